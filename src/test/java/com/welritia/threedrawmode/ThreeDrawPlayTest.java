/*
 * Plays three-draw moves through touch events on a board that each test lays out. Deck 7 is the
 * stock and 9 to 12 are the foundations. A stock tap spreads up to three cards over decks 8, 13
 * and 14, and hides the waste cards dealt before. Drags from the waste always start at deck 8's
 * spot, so the visible waste card there is played first.
 */
package com.welritia.threedrawmode;

import static com.welritia.solitairecircus.Play.*;
import static org.junit.Assert.*;

import com.welritia.solitairecircus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Three-draw played by touch on a board laid out by the test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ThreeDrawPlayTest {
	private MainActivityThreeDraw activity;
	private SolitaireArrayManagerThreeDraw board;

	@Before
	public void clearBoard() {
		activity = start(MainActivityThreeDraw.class);
		board = ((SolitaireThreeDraw) game(activity)).Manager;
		for (DeckThreeDraw deck : board.deck) {
			deck.Counter = -1;
		}
	}

	private CardThreeDraw card(int color, int value) {
		for (CardThreeDraw card : board.card) {
			if (card.Color == color && card.Value == value) {
				return card;
			}
		}
		throw new AssertionError();
	}

	/** Lays the cards in the deck, the first closed ones face down. */
	private void lay(int deck, int closed, CardThreeDraw... cards) {
		board.deck[deck].Counter = -1;
		// closeCounter is the index of the last face-down card; closed 0 sets it to -1, so lay(8,
		// 0) with no cards just empties deck 8.
		board.deck[deck].closeCounter = closed - 1;
		for (CardThreeDraw card : cards) {
			board.deck[deck].insertCard(card);
		}
	}

	private CardThreeDraw top(int deck) {
		DeckThreeDraw d = board.deck[deck];
		return d.Counter < 0 ? null : d.card[d.Counter];
	}

	private void dropOn(int to, float fromX, float fromY) {
		DeckThreeDraw target = board.deck[to];
		// The drop lands at mid-height of the target's top card, or of its starting slot when the
		// target is empty.
		float toY = target.Counter < 0 ? target.startingy : top(to).y;
		drag(activity, fromX, fromY, target.posx + board.width / 2f, toY + board.height / 2f);
	}

	/** Drags the top card of a deck onto the top of another. */
	private void move(int from, int to) {
		CardThreeDraw card = top(from);
		// Presses 95% of a card height above the top card's y, in y-up game coordinates.
		dropOn(to, card.x + board.width / 2f, card.y + board.height * 0.95f);
	}

	/** Drags from where the waste's top card lies. */
	private void moveFromWaste(int to) {
		DeckThreeDraw waste = board.deck[8];
		// Presses on deck 8's slot, whichever waste deck holds the card that will move.
		dropOn(to, waste.posx + board.width / 2f, waste.startingy + board.height / 2f);
	}

	private void tapStock() {
		DeckThreeDraw stock = board.deck[7];
		tap(activity, stock.posx + board.width / 2f, stock.startingy + board.height / 2f);
		frames(1000);
	}

	@Test
	public void stockTapHidesTheOldWasteAndDealsUpToThreeAndTheEmptyStockTakesAllBack() {
		CardThreeDraw a = card(1, 1), b = card(1, 2), c = card(1, 3), d = card(1, 4), e = card(1, 5);
		lay(7, 0, a, b, c, d, e);

		// e goes to deck 8, d to 13 and c to 14, leaving a and b in the stock at index 1.
		tapStock();
		assertSame(e, top(8));
		assertSame(d, top(13));
		assertSame(c, top(14));
		assertEquals(1, board.deck[7].Counter);

		tapStock();
		assertSame(b, top(8));
		assertSame(a, top(13));
		// Only two cards were left, so deck 14 still holds c; the previous three stay in their
		// decks but are hidden, and only b and a show.
		assertSame(c, top(14));
		assertEquals(-1, board.deck[7].Counter);
		assertFalse(e.isVisible || d.isVisible || c.isVisible);
		assertTrue(b.isVisible && a.isVisible);

		// Tapping the empty stock takes all five cards back (index 4), empties the three waste
		// decks and shows every card again.
		tapStock();
		assertEquals(4, board.deck[7].Counter);
		assertNull(top(8));
		assertNull(top(13));
		assertNull(top(14));
		assertTrue(e.isVisible && d.isVisible && c.isVisible);

		lay(7, 0, card(2, 1));
		lay(8, 0);
		lay(13, 0);
		lay(14, 0);
		// With a single card in the stock, only deck 8 gets one, and decks 13 and 14 stay empty.
		tapStock();
		assertSame(card(2, 1), top(8));
		assertEquals(-1, board.deck[13].Counter);
		assertEquals(-1, board.deck[14].Counter);
	}

	@Test
	public void onlyTheTopVisibleWasteCardPlaysFirstDeckEightThenThirteenThenFourteen() {
		lay(7, 0, card(2, 9), card(3, 1), card(2, 1), card(1, 5));
		lay(8, 0, card(4, 4));
		lay(13, 0, card(4, 12));
		lay(14, 0, card(4, 11));
		lay(0, 0, card(3, 6));
		// The tap deals the 5 onto deck 8 and the two aces to decks 13 and 14, hiding the waste
		// cards laid there before.
		tapStock();

		moveFromWaste(9); // the 5 on top is played first, not the 1 under it
		assertEquals(-1, board.deck[9].Counter);
		moveFromWaste(0);
		assertSame(card(1, 5), top(0));
		// With the 5 gone, deck 8's top card is hidden, so the drag plays deck 13's ace, then deck
		// 14's.
		moveFromWaste(9);
		assertSame(card(2, 1), top(9));
		moveFromWaste(10);
		assertSame(card(3, 1), top(10));
		assertEquals("Score: 75", text(activity, R.id.scoreView));

		moveFromWaste(0); // the waste hidden by the tap stays put
		assertSame(card(1, 5), top(0));
		assertEquals("Score: 75", text(activity, R.id.scoreView));
	}

	@Test
	public void movesScoreOpenTheCardLeftBehindAndBadDropsSnapBack() {
		CardThreeDraw hidden = card(4, 9), five = card(1, 5);
		lay(0, 1, hidden, five);
		lay(1, 0, card(2, 6));
		lay(2, 0, card(3, 6));
		lay(3, 0, card(1, 2));
		lay(9, 0, card(2, 1));
		lay(5, 0, card(3, 2), card(1, 1));
		lay(11, 0, card(3, 1));
		// Saved so the test can check that refused drops put the 5 back exactly where it was.
		int x = five.x, y = five.y;

		move(0, 1); // same colour group
		move(0, 4); // empty column takes only a 13
		move(3, 9); // other Color
		// Pressed on the 2 that has an ace on it, so the whole pile must move, and the foundation
		// refuses it.
		dropOn(11, card(3, 2).x + board.width / 2f, card(3, 2).y + board.height * 0.95f); // a run
		assertSame(card(3, 1), top(11));
		assertEquals(x, five.x);
		assertEquals(y, five.y);
		assertSame(card(1, 2), top(3));

		// The 5 is accepted onto the other-group 6, and the 9 beneath it opens.
		move(0, 2);
		assertSame(five, top(2));
		assertEquals(EngineThreeDraw.OPENED, hidden.status);

		// An ace moved to an empty foundation is accepted; the score stays at the 25 from the 5's
		// move.
		move(9, 10);
		assertSame(card(2, 1), top(10));
		assertEquals("Score: 25", text(activity, R.id.scoreView));
	}

	@Test
	public void theLastKingOnTheFoundationsEndsTheLevelAndNextStartsTheFollowingOne() {
		// Colour 4 stops at 12, leaving one 13 to finish the foundations.
		for (int color = 1; color <= 4; color++) {
			for (int value = 1; value <= (color < 4 ? 13 : 12); value++) {
				board.deck[8 + color].insertCard(card(color, value));
			}
		}
		lay(0, 0, card(4, 13));
		assertFalse(board.GameUp());

		move(0, 12);

		// The bonus check needs more than 890 of the 900 seconds left.
		assertLevelUpThenNext(activity, 890);
	}
}
