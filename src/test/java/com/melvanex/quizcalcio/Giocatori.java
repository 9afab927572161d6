package com.melvanex.quizcalcio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.widget.TextView;

import com.melvanex.misc.SoundManager;
import com.melvanex.misc.Utility;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/** Test helpers: screens opened as the app opens them, the players of lista.csv loaded as the app
 * loads them, and the sounds played. */
class Giocatori {

	static MainActivity avvia() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static String testo(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens a screen for a player as the grid does, with the id extra. */
	static <T extends Activity> T apri(Class<T> classe, int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), classe);
		intent.putExtra(RuntimeEnvironment.getApplication().getPackageName() + "_id", id + "");
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	/** Checks the screen that da started next, and the id it was given; returns its intent. */
	static Intent apre(Activity da, Class<?> classe, String id) {
		Intent intent = shadowOf(da).getNextStartedActivity();
		assertEquals(classe.getName(), intent.getComponent().getClassName());
		if (id != null) assertEquals(id, intent.getStringExtra(da.getPackageName() + "_id"));
		return intent;
	}

	/** Opens the start screen, which creates the score rows, then loads lista.csv. */
	static DatabaseAdapter carica() throws Exception {
		MainActivity main = avvia();
		DatabaseAdapter db = new DatabaseAdapter(main.getApplicationContext());
		Utility.getIstanza().popolaDatabase(main.getApplicationContext(), db);
		return db;
	}

	/** Stores a player's stato, keeping its other columns. */
	static void stato(DatabaseAdapter db, int id, String stato) {
		Calciatore c = db.getCalciatore(id + "");
		db.updateCalciatore(id, c.getRisposta(), c.getIndizio(), "", c.getLettere(), stato, c.getPunti());
	}

	static ShadowSoundPool suoni() throws Exception {
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(SoundManager.getIstanza()));
	}
}
