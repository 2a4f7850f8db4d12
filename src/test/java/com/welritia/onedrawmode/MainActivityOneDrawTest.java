/*
 * Checks that a new one-draw game starts at level 1 with a 10:00 clock, no splash screen and a
 * fresh deal, and that the clock counts down as the looper advances.
 */
package com.welritia.onedrawmode;

import static com.welritia.solitairecircus.Play.*;
import static org.junit.Assert.*;

import com.welritia.solitairecircus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainActivityOneDrawTest {

	@Test
	public void startsLevelOneDealtWithTheClockRunning() {
		MainActivityOneDraw activity = start(MainActivityOneDraw.class);
		SolitaireArrayManagerOneDraw manager = ((SolitaireOneDraw) game(activity)).Manager;

		assertEquals("Level: 1", text(activity, R.id.levelView));
		assertEquals("Time: 10:00", text(activity, R.id.timeView));
		assertFalse(shown(activity, R.id.splashscreen));
		for (int i = 0; i < 7; i++) {
			// Counter is the top card's index, so column i holds i+1 cards, and only the last of
			// them is face up.
			assertEquals(i, manager.deck[i].Counter);
			for (int j = 0; j <= i; j++) {
				assertEquals(j == i ? EngineOneDraw.OPENED : EngineOneDraw.CLOSED,
						manager.deck[i].card[j].status);
			}
		}
		// Index 23 means 24 stock cards: the 52 cards minus the 28 dealt to the columns.
		assertEquals(23, manager.deck[7].Counter);

		frames(1000);
		assertEquals("Time: 09:59", text(activity, R.id.timeView));
	}
}
