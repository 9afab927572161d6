/*
 * Checks the start screen: the score and guessed count it shows, the play button that loads the
 * players in a background task and opens the grid, the sound and vibration toggles kept in
 * preferences, the licence link and the exit confirmation. Later starts must neither reset the
 * score rows nor load the players twice.
 */
package com.melvanex.quizcalcio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void freshInstallShowsEmptyStartScreen() {
		MainActivity main = Giocatori.avvia();
		assertEquals("0", Giocatori.testo(main, R.id.punteggio));
		assertEquals("0", Giocatori.testo(main, R.id.indovinati));
	}

	@Test
	public void playLoadsPlayersOnceAndOpensGrid() throws Exception {
		PausedExecutorService executor = new PausedExecutorService();
		// The paused executor holds the background load, so the progress dialog can be seen before
		// the task runs.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		MainActivity main = Giocatori.avvia();
		main.findViewById(R.id.logo).performClick();
		assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
		executor.runAll();
		// runAll does the load, and idling the main looper then runs the task's completion, which
		// opens the grid.
		shadowOf(Looper.getMainLooper()).idle();

		Giocatori.apre(main, GridActivity.class, null);
		assertTrue(main.isFinishing());
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
		assertTrue(Giocatori.suoni().wasResourcePlayed(R.raw.help));
		assertEquals(8, new DatabaseAdapter(main).getFigurine().getCount());

		MainActivity again = Giocatori.avvia();
		// Once the players are loaded, the guessed count shows guessed over total, here 0 of 8.
		assertEquals("0/8", Giocatori.testo(again, R.id.indovinati));
		again.findViewById(R.id.logo).performClick();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		// A second play adds no rows, so the count stays 8.
		assertEquals(8, new DatabaseAdapter(main).getFigurine().getCount());
	}

	@Test
	public void scoreAndGuessedRowsAreKeptOnLaterStarts() {
		DatabaseAdapter db = new DatabaseAdapter(Giocatori.avvia());
		db.updatePunteggio(70);
		db.updateIndovinati(2);
		MainActivity main = Giocatori.avvia();
		assertEquals("70", Giocatori.testo(main, R.id.punteggio));
		// The second start keeps the stored 70 and leaves one row each for the score and the
		// guessed count.
		assertEquals(1, db.getPunteggi().getCount());
		assertEquals(1, db.getIndovinati().getCount());
	}

	@Test
	public void togglesAreStoredAndShownOnNextStart() {
		MainActivity main = Giocatori.avvia();
		main.findViewById(R.id.suono).performClick();
		// Each toggle stores false when switched off; true is the default read back, so false
		// proves a write.
		assertFalse(main.getSharedPreferences("preferenze", Context.MODE_PRIVATE).getBoolean("suono", true));
		main.findViewById(R.id.vibrazione).performClick();
		assertFalse(main.getSharedPreferences("preferenze", Context.MODE_PRIVATE).getBoolean("vibra", true));

		MainActivity next = Giocatori.avvia();
		assertFalse(((ToggleButton) next.findViewById(R.id.suono)).isChecked());
		assertFalse(((ToggleButton) next.findViewById(R.id.vibrazione)).isChecked());
	}

	@Test
	public void licenceOpensItsAddress() {
		MainActivity main = Giocatori.avvia();
		main.findViewById(R.id.licenze).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Only the action and the https scheme are checked, not the address.
		assertEquals("https", intent.getData().getScheme());
	}

	@Test
	public void backAsksBeforeClosing() {
		MainActivity main = Giocatori.avvia();
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sei sicuro voler uscire?", shadowOf(dialog).getMessage().toString());
		// No keeps the screen open; Yes finishes it.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
