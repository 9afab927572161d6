package com.melvanex.quizcalcio;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.melvanex.misc.SoundManager;
import com.melvanex.misc.Utility;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/** Test helpers: the players of lista.csv loaded as the app loads them, and the sounds played. */
class Giocatori {

	/** Opens the start screen, which creates the score rows, then loads lista.csv. */
	static DatabaseAdapter carica() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		DatabaseAdapter db = new DatabaseAdapter(main.getApplicationContext());
		Utility.getIstanza().popolaDatabase(main.getApplicationContext(), db);
		return db;
	}

	static ShadowSoundPool suoni() throws Exception {
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(SoundManager.getIstanza()));
	}
}
