/*
 * Checks the grid of all eight players: each cell shows the image and a label whose text and
 * colour follow the stored stato, and the header shows the score and guessed count, all reloaded
 * on resume. Clicking a cell opens the guessed or the guessing screen, and both home and back
 * start the start screen.
 */
package com.melvanex.quizcalcio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {

	DatabaseAdapter db;

	@Before
	public void carica() throws Exception {
		db = Giocatori.carica();
	}

	static View cella(GridView griglia, int posizione) {
		// Builds a fresh cell through the adapter, with no view to reuse, so it reflects the data
		// at call time.
		return griglia.getAdapter().getView(posizione, null, griglia);
	}

	static void etichetta(View cella, String testo, int colore) {
		TextView stato = cella.findViewById(R.id.stato);
		assertEquals(testo, stato.getText().toString());
		assertEquals(colore, ((ColorDrawable) stato.getBackground()).getColor());
	}

	@Test
	public void gridShowsEachPlayerWithItsStateAndRefreshesOnResume() {
		Giocatori.stato(db, 1, "1");
		Giocatori.stato(db, 2, "3");
		db.updatePunteggio(40);
		db.updateIndovinati(1);
		ActivityController<GridActivity> controller = Robolectric.buildActivity(GridActivity.class).setup();
		GridActivity grid = controller.get();
		GridView griglia = grid.findViewById(R.id.griglia);
		assertEquals(8, griglia.getAdapter().getCount());
		assertEquals("40", Giocatori.testo(grid, R.id.punteggio));
		assertEquals("1", Giocatori.testo(grid, R.id.indovinati));
		assertNotNull(((ImageView) cella(griglia, 0).findViewById(R.id.immagine)).getDrawable());
		etichetta(cella(griglia, 0), "OK", Color.rgb(0, 176, 255));
		// Stato 1 gives OK on blue; stato 3, a bought letter, still gives ? but on orange; stato 0
		// gives ? on grey.
		etichetta(cella(griglia, 1), "?", Color.rgb(247, 147, 30));
		etichetta(cella(griglia, 2), "?", Color.GRAY);

		Giocatori.stato(db, 3, "1");
		db.updateIndovinati(2);
		// Pausing and resuming makes the grid read the database again, so player 3 now shows as
		// guessed.
		controller.pause().resume();
		etichetta(cella(griglia, 2), "OK", Color.rgb(0, 176, 255));
		assertEquals("2", Giocatori.testo(grid, R.id.indovinati));
	}

	@Test
	public void cellOpensGuessingOrGuessedScreen() {
		Giocatori.stato(db, 1, "1");
		GridActivity grid = Robolectric.buildActivity(GridActivity.class).setup().get();
		GridView griglia = grid.findViewById(R.id.griglia);
		// Position 0 is player 1, who is guessed, so it opens the guessed screen; position 1 is
		// player 2, not guessed, so it opens the guessing screen.
		griglia.performItemClick(cella(griglia, 0), 0, 0);
		Giocatori.apre(grid, ExactActivity.class, "1");

		griglia.performItemClick(cella(griglia, 1), 1, 1);
		Giocatori.apre(grid, CalciatoreActivity.class, "2");
	}

	@Test
	public void homeAndBackOpenNewStartScreen() {
		GridActivity grid = Robolectric.buildActivity(GridActivity.class).setup().get();
		grid.findViewById(R.id.home).performClick();
		Giocatori.apre(grid, MainActivity.class, null);
		assertTrue(grid.isFinishing());

		grid = Robolectric.buildActivity(GridActivity.class).setup().get();
		grid.onBackPressed();
		Giocatori.apre(grid, MainActivity.class, null);
		assertTrue(grid.isFinishing());
	}
}
