/*
 * Checks the screen for a guessed player: it shows the answer in capitals, the image, the score
 * and the guessed count, and its two buttons open the neighbouring players. A neighbour opens on
 * the guessing screen or on this one, depending on whether its stato is 1.
 */
package com.melvanex.quizcalcio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExactActivityTest {

	DatabaseAdapter db;

	@Before
	public void carica() throws Exception {
		db = Giocatori.carica();
	}

	@Test
	public void showsGuessedPlayerAndOpensNeighbours() {
		Giocatori.stato(db, 2, "1");
		Giocatori.stato(db, 3, "1");
		db.updatePunteggio(55);
		db.updateIndovinati(2);
		ExactActivity exact = Giocatori.apri(ExactActivity.class, 2);
		assertEquals(db.getCalciatore("2").getRisposta().toUpperCase(), Giocatori.testo(exact, R.id.risposta));
		assertNotNull(((ImageView) exact.findViewById(R.id.daIndovinare)).getDrawable());
		assertEquals("55", Giocatori.testo(exact, R.id.punteggio));
		assertEquals("2", Giocatori.testo(exact, R.id.indovinati));

		exact.findViewById(R.id.precedente).performClick();
		// Player 1 is not guessed, so precedente opens the guessing screen for it and closes this
		// one.
		Giocatori.apre(exact, CalciatoreActivity.class, "1");
		assertTrue(exact.isFinishing());
		exact = Giocatori.apri(ExactActivity.class, 2);
		exact.findViewById(R.id.conferma).performClick();
		// Player 3 is guessed, so conferma opens this screen again for it.
		Giocatori.apre(exact, ExactActivity.class, "3");
	}

	@Test
	public void neighbourButtonsAreHiddenAtTheEnds() {
		// Player 1 has no previous player, and player 8, the last, has no next one.
		assertNotEquals(View.VISIBLE, Giocatori.apri(ExactActivity.class, 1).findViewById(R.id.precedente).getVisibility());
		assertEquals(View.VISIBLE, Giocatori.apri(ExactActivity.class, 1).findViewById(R.id.conferma).getVisibility());
		assertNotEquals(View.VISIBLE, Giocatori.apri(ExactActivity.class, 8).findViewById(R.id.conferma).getVisibility());
	}

	@Test
	public void homeOpensGridAndBackCloses() {
		ExactActivity exact = Giocatori.apri(ExactActivity.class, 1);
		exact.findViewById(R.id.home).performClick();
		Giocatori.apre(exact, GridActivity.class, null);
		assertTrue(exact.isFinishing());
		exact = Giocatori.apri(ExactActivity.class, 1);
		exact.onBackPressed();
		assertTrue(exact.isFinishing());
	}
}
