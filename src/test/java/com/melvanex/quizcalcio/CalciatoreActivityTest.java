/*
 * Drives the guessing screen through Robolectric: each test loads the players fresh, opens a
 * player's screen with its id extra and checks the keys, the answer cells, the stored stato, the
 * score, the guessed count and which screen is started next. The key and cell helpers read and
 * click views by id, so letters are typed the way a user would. Hint purchases go through a
 * confirm dialog and then restart the screen, which riapri reproduces from the started intent.
 */
package com.melvanex.quizcalcio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalciatoreActivityTest {

	DatabaseAdapter db;

	@Before
	public void carica() throws Exception {
		db = Giocatori.carica();
	}

	/**
	 * Scans ids upward from 1 until the stored answer matches, so the answer must exist in the
	 * loaded list.
	 */
	int id(String risposta) {
		for (int i = 1; ; i++) {
			if (db.getCalciatore(i + "").getRisposta().equals(risposta)) return i;
		}
	}

	static CalciatoreActivity apri(int id) {
		return Giocatori.apri(CalciatoreActivity.class, id);
	}

	static TextView tasto(CalciatoreActivity a, int i) {
		// Keys are looked up by resource name, t1 to t14, one for each of the fourteen letters
		// dealt per player.
		return a.findViewById(a.getResources().getIdentifier("t" + i, "id", a.getPackageName()));
	}

	static String tasti(CalciatoreActivity a) {
		String tasti = "";
		for (int i = 1; i <= 14; i++) tasti += tasto(a, i).getText();
		return tasti;
	}

	/** Clicks, for each letter, the first key that shows it. */
	static void digita(CalciatoreActivity a, String lettere) {
		for (char c : lettere.toCharArray()) {
			// The letter must be on some key; a key already used shows no letter and is passed
			// over.
			for (int i = 1; ; i++) {
				if (tasto(a, i).getText().toString().equals(c + "")) {
					tasto(a, i).performClick();
					break;
				}
			}
		}
	}

	static String cella(CalciatoreActivity a, int i) {
		// Answer cells use their position, counted from 1, as their view id.
		return ((TextView) a.findViewById(i)).getText().toString();
	}

	/** Opens the screen that a purchase restarts, as Android would. */
	static CalciatoreActivity riapri(CalciatoreActivity a) {
		// The intent the purchase started is first checked to target this screen, then launched as
		// a new activity, as a restart would be.
		Intent intent = Giocatori.apre(a, CalciatoreActivity.class, null);
		return Robolectric.buildActivity(CalciatoreActivity.class, intent).setup().get();
	}

	static void si() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the click posted before the test reads the database.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithImageKeysAndAnswerCells() {
		int id = id("del piero");
		CalciatoreActivity a = apri(id);
		assertNotNull(((ImageView) a.findViewById(R.id.daIndovinare)).getDrawable());
		assertEquals(db.getCalciatore(id + "").getLettere(), tasti(a));
		// Of del piero's nine cells, seven go in the first row and two in the second; cell 4 holds
		// the space, shown as a disabled dash.
		assertEquals(7, ((LinearLayout) a.findViewById(R.id.lris)).getChildCount());
		assertEquals(2, ((LinearLayout) a.findViewById(R.id.lris2)).getChildCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.trattino).getVisibility());
		assertEquals("-", cella(a, 4));
		assertFalse(a.findViewById(4).isEnabled());

		CalciatoreActivity corto = apri(id("totti"));
		assertEquals(5, ((LinearLayout) corto.findViewById(R.id.lris)).getChildCount());
		assertNotEquals(View.VISIBLE, corto.findViewById(R.id.trattino).getVisibility());

		// A guessed player opens with the answer, the keys and the hint buttons hidden.
		Giocatori.stato(db, id, "1");
		CalciatoreActivity indovinato = apri(id);
		assertNotEquals(View.VISIBLE, indovinato.findViewById(R.id.risposta2).getVisibility());
		assertNotEquals(View.VISIBLE, indovinato.findViewById(R.id.club).getVisibility());
	}

	@Test
	public void keysFillCellsAndCellsGiveLettersBack() {
		CalciatoreActivity a = apri(id("totti"));
		String prima = tasti(a);
		String lettera = tasto(a, 3).getText().toString();
		tasto(a, 3).performClick();
		// A key moves its letter into the first empty cell and goes blank; clicking the cell sends
		// the letter back and restores the keys exactly.
		assertEquals(lettera, cella(a, 1));
		assertEquals("", tasto(a, 3).getText().toString());
		a.findViewById(1).performClick();
		assertEquals("", cella(a, 1));
		assertEquals(prima, tasti(a));

		digita(a, "TOT");
		// cancella empties every cell and returns all letters, so the key string keeps its length.
		a.findViewById(R.id.cancella).performClick();
		assertEquals("", cella(a, 1) + cella(a, 2) + cella(a, 3));
		assertEquals(prima.length(), tasti(a).length());
	}

	@Test
	public void wrongAnswerIsRejectedAndSavesNothing() throws Exception {
		int id = id("totti");
		CalciatoreActivity a = apri(id);
		// Five letters fill all five cells, which checks the answer at once, and TOTIT is wrong.
		digita(a, "TOTIT");
		assertEquals("Risposta Sbagliata. Riprova", ShadowToast.getTextOfLatestToast());
		assertTrue(Giocatori.suoni().wasResourcePlayed(R.raw.error));
		assertEquals("0", db.getCalciatore(id + "").getStato());
		assertEquals(0, db.getPunteggio());
		assertEquals(0, db.getValoreIndovinati());

		// With sound switched off on the start screen, no sound plays.
		Giocatori.avvia().findViewById(R.id.suono).performClick();
		digita(apri(id), "TOTIT");
		assertFalse(Giocatori.suoni().wasResourcePlayed(R.raw.error));
	}

	@Test
	public void rightAnswerWithSpaceIsSavedAndOpensGuessedScreen() {
		int id = id("del piero");
		CalciatoreActivity a = apri(id);
		// Typed without the space, since the space cell is fixed; the score rises by the player's
		// 26 points.
		digita(a, "DELPIERO");
		assertEquals("1", db.getCalciatore(id + "").getStato());
		assertEquals(1, db.getValoreIndovinati());
		assertEquals(26, db.getPunteggio());
		Giocatori.apre(a, ExactActivity.class, id + "");
		assertTrue(a.isFinishing());
	}

	@Test
	public void lastRightAnswerOpensStartScreen() {
		int id = id("totti");
		for (int i = 1; i <= 8; i++) {
			// Seven of the eight players are marked guessed and the count is set to 7, so totti is
			// the last one left.
			if (i != id) Giocatori.stato(db, i, "1");
		}
		db.updateIndovinati(7);
		CalciatoreActivity a = apri(id);
		digita(a, "TOTTI");
		Giocatori.apre(a, MainActivity.class, null);
	}

	@Test
	public void clubIsSoldForPointsThenShownFree() {
		int id = id("del piero");
		db.updatePunteggio(200);
		CalciatoreActivity a = apri(id);
		// With 200 points the club hint costs 130, leaving 70, and sets stato 2.
		a.findViewById(R.id.club).performClick();
		si();
		assertEquals("2", db.getCalciatore(id + "").getStato());
		assertEquals(70, db.getPunteggio());
		assertEquals("Club: JUVENTUS", ShadowToast.getTextOfLatestToast());

		a = riapri(a);
		ShadowToast.reset();
		// Once bought, the club is shown again at no charge.
		a.findViewById(R.id.club).performClick();
		assertEquals("Club: JUVENTUS", ShadowToast.getTextOfLatestToast());
		assertEquals(70, db.getPunteggio());

		a.findViewById(R.id.lettera).performClick();
		assertEquals("Per acquistare una lettera hai bisogno di almeno 130 punti.", ShadowToast.getTextOfLatestToast());

		// Bought after the club, the first letter leaves the keys too.
		String prima = tasti(a);
		// With 130 points the letter is bought on top of the club, and stato becomes 4 for both
		// hints.
		db.updatePunteggio(130);
		a = apri(id);
		a.findViewById(R.id.lettera).performClick();
		si();
		assertEquals("4", db.getCalciatore(id + "").getStato());
		a = riapri(a);
		assertEquals("D", cella(a, 1));
		// The bought D fills cell 1, and exactly one D leaves the keys.
		assertEquals(prima.replaceAll("[^D]", "").length() - 1, tasti(a).replaceAll("[^D]", "").length());
	}

	@Test
	public void clubNeedsEnoughPoints() {
		CalciatoreActivity a = apri(id("totti"));
		a.findViewById(R.id.club).performClick();
		// A fresh load has 0 points, so the club is refused before any dialog opens.
		assertEquals("Punti insufficienti per l'aiuto. (130)", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void firstLetterIsBoughtAndStaysThroughCancella() {
		int id = id("totti");
		db.updatePunteggio(150);
		CalciatoreActivity a = apri(id);
		a.findViewById(R.id.lettera).performClick();
		si();
		assertEquals("3", db.getCalciatore(id + "").getStato());
		// 150 minus 130 leaves 20; stato 3 marks the letter hint alone.
		assertEquals(20, db.getPunteggio());

		a = riapri(a);
		assertEquals("T", cella(a, 1));
		assertFalse(a.findViewById(1).isEnabled());
		String stored = db.getCalciatore(id + "").getLettere();
		assertEquals(stored.replaceAll("[^T]", "").length() - 1, tasti(a).replaceAll("[^T]", "").length());
		// The key that gave up the bought letter shows a space, and clicking it fills no cell.
		tasto(a, tasti(a).indexOf(' ') + 1).performClick();
		assertEquals("", cella(a, 2));
		digita(a, "OT");
		// cancella clears the typed O and T but keeps the bought T in cell 1.
		a.findViewById(R.id.cancella).performClick();
		assertEquals("T", cella(a, 1));
		assertEquals("", cella(a, 2) + cella(a, 3));
		digita(a, "OTTI");
		assertEquals("1", db.getCalciatore(id + "").getStato());
	}

	@Test
	public void arrowsOpenNeighboursAndAreHiddenAtTheEnds() {
		Giocatori.stato(db, 3, "1");
		// With player 3 guessed, the right arrow from 2 opens its guessed screen, while the left
		// arrow opens the guessing screen for 1.
		CalciatoreActivity a = apri(2);
		a.findViewById(R.id.left).performClick();
		Giocatori.apre(a, CalciatoreActivity.class, "1");
		assertTrue(a.isFinishing());
		a = apri(2);
		a.findViewById(R.id.right).performClick();
		Giocatori.apre(a, ExactActivity.class, "3");

		assertNotEquals(View.VISIBLE, apri(1).findViewById(R.id.left).getVisibility());
		// Player 1 has no left arrow, and player 8, the last, has no right one.
		assertNotEquals(View.VISIBLE, apri(8).findViewById(R.id.right).getVisibility());
	}

	@Test
	public void homeOpensGridBackClosesAndBannerIsShown() {
		CalciatoreActivity a = apri(1);
		LinearLayout pub = a.findViewById(R.id.pub);
		assertTrue(pub.getChildAt(0) instanceof AdView);
		a.findViewById(R.id.home).performClick();
		Giocatori.apre(a, GridActivity.class, null);
		assertTrue(a.isFinishing());
		a = apri(1);
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}
}
