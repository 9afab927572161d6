/*
 * Checks the helpers that read lista.csv into Calciatore objects, turn club codes into names and
 * deal the fourteen letter keys for an answer. The CSV test wraps the app's resources so one image
 * lookup fails, proving that a row with no drawable is skipped.
 */
package com.melvanex.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.melvanex.quizcalcio.Calciatore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	@Test
	public void leggiFileDropsRowsWithoutDrawableAndConvertsClubAndPoints() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Resources res = app.getResources();
		// The same resources, with no drawable for "totti".
		Context senzaTotti = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				// A new Resources over the same assets, display metrics and configuration, so
				// every lookup except the overridden one answers as the app's own.
				return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public int getIdentifier(String name, String type, String pkg) {
						// Zero is Android's not-found identifier, so the totti row has no drawable
						// and leggiFile must drop it.
						return name.equals("totti") ? 0 : res.getIdentifier(name, type, pkg);
					}
				};
			}
		};
		ArrayList<Calciatore> lista = Utility.leggiFile(senzaTotti, "lista.csv");
		assertEquals(7, lista.size());
		Calciatore delPiero = lista.get(0);
		assertEquals("del piero", delPiero.getRisposta());
		assertEquals("JUVENTUS", delPiero.getIndizio());
		assertEquals(26, delPiero.getPunti());
		assertEquals("0", delPiero.getStato());
	}

	@Test
	public void convertiClubUppercasesUnknownCodes() {
		assertEquals("ROMA", Utility.convertiClub("rom"));
		assertEquals("BOLOGNA", Utility.convertiClub("bologna"));
	}

	@Test
	public void lettereCasualiKeepsTheAnswerLetters() {
		String lettere = Utility.getIstanza().lettereCasuali("Del Piero");
		assertEquals(14, lettere.length());
		assertTrue(lettere.matches("[A-Z]{14}"));
		// Removing one matching key per answer letter checks counts too: the two E of DELPIERO
		// need two E keys.
		List<String> tasti = new ArrayList<>(Arrays.asList(lettere.split("")));
		for (String c : "DELPIERO".split("")) {
			assertTrue(c + " in " + lettere, tasti.remove(c));
		}
	}
}
