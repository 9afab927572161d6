/*
 * Home screen: registers three sounds, shows guessed/total and score, seeds the score and guessed
 * tables with a zero row when empty, and saves the sound and vibration toggles to the "preferenze"
 * file, whose "vibra" key GridActivity also reads. Tapping the logo shows a progress dialog and
 * runs InsertTask, which fills the database in the background when needed, then opens GridActivity
 * and finishes this screen. Back asks for confirmation before closing.
 */
package com.melvanex.quizcalcio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melvanex.misc.SoundManager;
import com.melvanex.misc.Utility;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;

public class MainActivity extends Activity {

	ProgressDialog progressBar;
	DatabaseAdapter db;
	TextView licenze;
	ToggleButton vibra, suono;
	Vibrator vibrator;
	EasyTracker tracker;
	TextView testoGioca;
	TextView punteggio = null;
	SoundManager soundManager;

	@Override
	public void onCreate(Bundle arg) {
		super.onCreate(arg);
		setContentView(R.layout.activity_main);
		// Sound keys: 1 is ok, 2 is error, 3 is help; InsertTask plays 3 when loading ends.
		soundManager = SoundManager.getIstanza();
		soundManager.initSound(getBaseContext());
		soundManager.addSound(1, R.raw.ok);
		soundManager.addSound(2, R.raw.error);
		soundManager.addSound(3, R.raw.help);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		SharedPreferences pref = getSharedPreferences("preferenze", Context.MODE_PRIVATE);
		db = new DatabaseAdapter(getApplicationContext());
		/**
		 * INIZIALIZZO ALCUNI VALORI SE LA TABELLA PUNTEGGI O INDOVINATI SONO
		 * VUOTE NEL CASO FACCIAMO UN INSERIMENTO VUOTO
		 */
		TextView indovinati = (TextView) findViewById(R.id.indovinati);
		punteggio = (TextView) findViewById(R.id.punteggio);
		// Shows guessed over total cards, for example "3/120" with 3 guessed out of 120 rows from
		// getFigurine.
		indovinati.setText(db.getValoreIndovinati() + "/" + db.getFigurine().getCount());
		punteggio.setText(db.getPunteggio() + "");

		// Rows are only added to empty tables, so later launches reuse the existing score and
		// guessed rows.
		if (db.getPunteggi().getCount() == 0) {
			ContentValues valori = db.creaPunteggio(0);
			/**
			 * Inserisco punteggio
			 */
			db.inserisciPunteggio(valori);
		}
		if (db.getFigurine().getCount() == 0) {
			// With no cards stored, the "x/0" text is replaced by a plain "0".
			indovinati.setText("0");
		}
		if (db.getIndovinati().getCount() == 0) {
			ContentValues valoriIndovinati = db.creaIndovinati(0);
			db.inserisciIndovinati(valoriIndovinati);
		}
		ImageView gioca = (ImageView) findViewById(R.id.logo);
		gioca.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg) {
				progressBar = ProgressDialog.show(MainActivity.this, "Quiz Calcio",
						"Attendi mentre carico i calciatori...\nLa prima esecuzione potrebbe richiedere più tempo.");
				InsertTask popola = new InsertTask();
				popola.execute();
			}
		});

		suono = (ToggleButton) findViewById(R.id.suono);
		// Both settings default to on when never saved, the same default GridActivity uses for
		// "vibra".
		if (pref.getBoolean("suono", true)) {
			suono.setChecked(true);
		} else {
			suono.setChecked(false);
		}
		suono.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ToggleButton flips its state before onClick runs, so isChecked already holds the
				// new value; the short vibration fires whatever that value is.
				vibrator.vibrate(10);
				setPreferenza("suono", suono.isChecked());
			}
		});

		vibra = (ToggleButton) findViewById(R.id.vibrazione);
		if (pref.getBoolean("vibra", true)) {
			vibra.setChecked(true);
		} else {
			vibra.setChecked(false);
		}
		vibra.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrator.vibrate(10);
				setPreferenza("vibra", vibra.isChecked());
			}
		});
		licenze = (TextView) findViewById(R.id.licenze);
		licenze.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg) {
				Uri uri = Uri.parse("https://drive.google.com/file/d/LICENSE_FILE_ID/view?usp=sharing");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}

		});
	}

	@Override
	public void onBackPressed() {
		alertMessage();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		db.close();
	}

	public void alertMessage() {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only "Si" finishes the activity; "No" just lets the dialog close.
				switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						finish();
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						// No button clicked
						break;
				}
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Sei sicuro voler uscire?").setPositiveButton("Si", dialogClickListener)
				.setNegativeButton("No", dialogClickListener).show();

	}

	public void setPreferenza(String campo, Boolean valore) {
		SharedPreferences pref = getSharedPreferences("preferenze", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(campo, valore);
		// commit writes synchronously, so the value is on disk before another screen reads it.
		editor.commit();
	}

	@Override
	public void onStart() {
		super.onStart();
		tracker = EasyTracker.getInstance(this.getApplicationContext());
		tracker.activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		tracker.activityStop(this);
	}

	/**
	 * Inner class, so it reaches the activity's db, toggles and dialog directly; doInBackground
	 * runs off the UI thread and onPostExecute back on it.
	 */
	private class InsertTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			System.out.println("DATABASE HELPER " + DatabaseHelper.giocatori_caricati);
			System.out.println("GIOCATORI CARICATI " + db.getFigurine().getCount());
			// Population runs while the stored count is at or below
			// DatabaseHelper.giocatori_caricati; were that 100, a count of 100 still reloads while
			// 101 skips.
			if (db.getFigurine().getCount() <= DatabaseHelper.giocatori_caricati) {
				try {
					System.out.println("AGGIORNAMENTO!!!! PRIMA DEL CARICAMENTO" + db.getFigurine().getCount());
					Utility.getIstanza().popolaDatabase(getApplicationContext(), db);
				} catch (IOException e) {
					// The error is only printed and true is still returned, so the grid opens even
					// when population failed.
					e.printStackTrace();
				}
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean b) {
			// Reads the toggles' current state rather than the saved preferences.
			if (vibra.isChecked())
				vibrator.vibrate(10);

			if (suono.isChecked())
				soundManager.playSound(3);

			Intent intent = new Intent(getApplicationContext(), GridActivity.class);
			startActivity(intent);
			finish();
			if (progressBar.isShowing()) {
				progressBar.dismiss();
			}
		}
	}
}
