package com.melvanex.quizcalcio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExactActivityTest {

	DatabaseAdapter db;

	@Before
	public void carica() throws Exception {
		db = Giocatori.carica();
	}

	/** Opens a screen for a player as the grid does, with the id extra. */
	static <T extends Activity> T apri(Class<T> classe, int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), classe);
		intent.putExtra(RuntimeEnvironment.getApplication().getPackageName() + "_id", id + "");
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	static void apre(Activity da, Class<?> classe, String id) {
		Intent intent = shadowOf(da).getNextStartedActivity();
		assertEquals(classe.getName(), intent.getComponent().getClassName());
		if (id != null) assertEquals(id, intent.getStringExtra(da.getPackageName() + "_id"));
	}

	@Test
	public void showsGuessedPlayerAndOpensNeighbours() {
		Calciatore c = db.getCalciatore("2");
		db.updateCalciatore(2, c.getRisposta(), c.getIndizio(), "", c.getLettere(), "1", c.getPunti());
		c = db.getCalciatore("3");
		db.updateCalciatore(3, c.getRisposta(), c.getIndizio(), "", c.getLettere(), "1", c.getPunti());
		db.updatePunteggio(55);
		db.updateIndovinati(2);
		ExactActivity exact = apri(ExactActivity.class, 2);
		assertEquals(db.getCalciatore("2").getRisposta().toUpperCase(), MainActivityTest.testo(exact, R.id.risposta));
		assertNotNull(((ImageView) exact.findViewById(R.id.daIndovinare)).getDrawable());
		assertEquals("55", MainActivityTest.testo(exact, R.id.punteggio));
		assertEquals("2", MainActivityTest.testo(exact, R.id.indovinati));

		exact.findViewById(R.id.precedente).performClick();
		apre(exact, CalciatoreActivity.class, "1");
		assertTrue(exact.isFinishing());
		exact = apri(ExactActivity.class, 2);
		exact.findViewById(R.id.conferma).performClick();
		apre(exact, ExactActivity.class, "3");
	}

	@Test
	public void neighbourButtonsAreHiddenAtTheEnds() {
		assertNotEquals(View.VISIBLE, apri(ExactActivity.class, 1).findViewById(R.id.precedente).getVisibility());
		assertEquals(View.VISIBLE, apri(ExactActivity.class, 1).findViewById(R.id.conferma).getVisibility());
		assertNotEquals(View.VISIBLE, apri(ExactActivity.class, 8).findViewById(R.id.conferma).getVisibility());
	}

	@Test
	public void homeOpensGridAndBackCloses() {
		ExactActivity exact = apri(ExactActivity.class, 1);
		exact.findViewById(R.id.home).performClick();
		apre(exact, GridActivity.class, null);
		assertTrue(exact.isFinishing());
		exact = apri(ExactActivity.class, 1);
		exact.onBackPressed();
		assertTrue(exact.isFinishing());
	}
}
