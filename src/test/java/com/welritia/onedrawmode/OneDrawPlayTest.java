/*
 * Plays one-draw moves through touch events on a board that each test lays out itself. clearBoard
 * starts a dealt game and empties every deck, and lay stacks chosen cards into one deck. move and
 * tap then aim drags at the positions the game gave those cards and decks. The moves show deck 7
 * as the stock, 8 as the waste, 0 to 6 as columns and 9 to 12 as foundations. Each test checks
 * which cards end on top, their status and the score label.
 */
package com.welritia.onedrawmode;

import static com.welritia.solitairecircus.Play.*;
import static org.junit.Assert.*;

import com.welritia.solitairecircus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One-draw played by touch on a board laid out by the test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OneDrawPlayTest {
	private MainActivityOneDraw activity;
	private SolitaireArrayManagerOneDraw board;

	@Before
	public void clearBoard() {
		activity = start(MainActivityOneDraw.class);
		board = ((SolitaireOneDraw) game(activity)).Manager;
		// Counter -1 marks a deck empty without moving its cards, so every test starts from empty
		// decks.
		for (DeckOneDraw deck : board.deck) {
			deck.Counter = -1;
		}
	}

	/**
	 * Color and Value are Byte, so == unboxes them and compares numbers; if no card matches, the
	 * test fails.
	 */
	private CardOneDraw card(int color, int value) {
		for (CardOneDraw card : board.card) {
			if (card.Color == color && card.Value == value) {
				return card;
			}
		}
		throw new AssertionError();
	}

	/** Lays the cards in the deck, the first closed ones face down. */
	private void lay(int deck, int closed, CardOneDraw... cards) {
		board.deck[deck].Counter = -1;
		// closeCounter is the index of the last face-down card, so lay(0, 1, a, b) leaves a face
		// down and b face up.
		board.deck[deck].closeCounter = closed - 1;
		for (CardOneDraw card : cards) {
			board.deck[deck].insertCard(card);
		}
	}

	private CardOneDraw top(int deck) {
		DeckOneDraw d = board.deck[deck];
		return d.Counter < 0 ? null : d.card[d.Counter];
	}

	/** Drags the card at index from its deck and drops it on the top of another deck. */
	private void move(int from, int index, int to) {
		// The press lands 95% of a card height above the card's y (y points up). The drop lands at
		// mid-height of the target's top card, or of its starting slot when the target is empty.
		CardOneDraw card = board.deck[from].card[index];
		DeckOneDraw target = board.deck[to];
		float toY = target.Counter < 0 ? target.startingy : top(to).y;
		drag(activity, card.x + board.width / 2f, card.y + board.height * 0.95f,
				target.posx + board.width / 2f, toY + board.height / 2f);
	}

	private void move(int from, int to) {
		move(from, board.deck[from].Counter, to);
	}

	@Test
	public void stockTapSlidesTheTopCardOverAndTheEmptyStockTakesThePileBack() {
		CardOneDraw first = card(1, 4), second = card(3, 9);
		lay(7, 0, first, second);
		DeckOneDraw stock = board.deck[7];

		tap(activity, stock.posx + board.width / 2f, stock.startingy + board.height / 2f);
		// The top card is already sliding right of the stock, but it reaches deck 8 only after the
		// slide's frames run.
		assertTrue(second.x > stock.posx);
		assertEquals(-1, board.deck[8].Counter);
		frames(1000);
		assertEquals(0, stock.Counter);
		assertSame(second, top(8));

		tap(activity, stock.posx + board.width / 2f, stock.startingy + board.height / 2f);
		frames(1000);
		assertEquals(-1, stock.Counter);
		assertSame(first, top(8));

		// The empty stock takes the whole waste back in one tap, in its laid order, so the card
		// drawn first is on top again.
		tap(activity, stock.posx + board.width / 2f, stock.startingy + board.height / 2f);
		assertEquals(-1, board.deck[8].Counter);
		assertSame(first, stock.card[0]);
		assertSame(second, stock.card[1]);
	}

	@Test
	public void cardMovedToAColumnScoresAndOpensTheCardLeftBehind() {
		CardOneDraw hidden = card(2, 8);
		lay(0, 1, hidden, card(1, 5));
		lay(1, 0, card(3, 6));

		// A colour 1 card goes onto a colour 3 card one higher: the move scores 25 and opens the
		// face-down 8 left on top.
		move(0, 1);

		assertSame(card(1, 5), top(1));
		assertEquals(0, board.deck[0].Counter);
		assertEquals(EngineOneDraw.OPENED, hidden.status);
		assertEquals("Score: 25", text(activity, R.id.scoreView));
	}

	@Test
	public void aKingRunGoesToAnEmptyColumnAndOnlyTheLastClosedCardOpens() {
		CardOneDraw underKing = card(2, 8), underSeven = card(2, 9);
		lay(0, 1, underKing, card(4, 13), card(1, 12));
		lay(1, 1, underSeven, card(3, 7), card(1, 6));
		lay(3, 0, card(4, 7));

		// Grabbing index 1 carries the 13 and the 12 on it into empty column 2. The second move
		// takes only the 6, so only the card under the king opens; at 25 each, the two moves give
		// 50.
		move(0, 1, 2);
		move(1, 2, 3);

		assertSame(card(4, 13), board.deck[2].card[0]);
		assertSame(card(1, 12), top(2));
		assertSame(card(1, 6), top(3));
		assertEquals(EngineOneDraw.OPENED, underKing.status);
		assertEquals(EngineOneDraw.CLOSED, underSeven.status);
		assertEquals("Score: 50", text(activity, R.id.scoreView));
	}

	@Test
	public void dropsThatBreakTheRulesPutTheCardsBack() {
		CardOneDraw five = card(1, 5);
		lay(0, 0, five);
		lay(1, 0, card(2, 6));
		lay(2, 0, card(3, 7));
		lay(3, 0, card(4, 2));
		lay(5, 1, card(2, 13), card(3, 5));
		lay(6, 0, card(3, 2), card(1, 1));
		lay(11, 0, card(3, 1));
		// Saved so the test can check that each refused drop puts the 5 back exactly where it was.
		int x = five.x, y = five.y;

		move(0, 1); // same colour group
		move(0, 2); // not one lower
		move(0, 4); // empty column takes only a 13
		move(0, 9); // empty foundation takes only a 1
		move(3, 10); // a 2 on nothing
		move(5, 0, 4); // a face-down card
		move(6, 0, 11); // a run on a foundation
		drag(activity, x + board.width / 2f, y + board.height / 2f, 5, 5); // on no deck

		assertSame(five, top(0));
		assertEquals(x, five.x);
		assertEquals(y, five.y);
		assertEquals(-1, board.deck[4].Counter);
		assertEquals(-1, board.deck[9].Counter);
		assertEquals(1, board.deck[5].Counter);
		assertEquals(1, board.deck[6].Counter);
		assertSame(card(3, 1), top(11));
		assertEquals("Score: 0", text(activity, R.id.scoreView));
	}

	@Test
	public void foundationsBuildUpInOneColorAndMovesBetweenThemScoreNothing() {
		lay(0, 0, card(2, 1));
		lay(8, 0, card(2, 2));
		lay(1, 0, card(1, 2));

		// The ace and then the same-colour 2 score 25 each; the other-colour 2 is refused.
		move(0, 9);
		move(1, 9); // other Color
		move(8, 9);
		assertSame(card(2, 2), top(9));
		assertSame(card(1, 2), top(1));
		assertEquals("Score: 50", text(activity, R.id.scoreView));

		lay(11, 0, card(3, 1));
		// An ace moved between foundations is accepted but scores nothing.
		move(11, 10);
		assertSame(card(3, 1), top(10));
		assertEquals("Score: 50", text(activity, R.id.scoreView));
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

		// The time bonus check needs more than 590 of the 600 seconds left.
		assertLevelUpThenNext(activity, 590);
	}
}
