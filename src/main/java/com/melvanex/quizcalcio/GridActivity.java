/*
 * Shows the stored player cards as a grid, with the score and guessed count above it.
 * aggiornaActivity rebuilds the Calciatore list from DatabaseAdapter, then either creates the
 * GridAdapter or pushes the new list into the existing one. onResume repeats this so the grid
 * reflects changes made on the screens a card opens. Home and back both return to MainActivity.
 */
package com.melvanex.quizcalcio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

public class GridActivity extends Activity {
	GridView gridView;
	GridAdapter adapter;
	/**
	 * Read only in onCreate, so a change to the setting made elsewhere takes effect the next time
	 * this activity is created.
	 */
	boolean vibra;
	TextView punteggio = null;
	TextView indovinati = null;
	ArrayList<Calciatore> figurine = null;
	Vibrator vibrator = null;
	EasyTracker tracker;
	DatabaseAdapter db;


	@Override
	public void onCreate(Bundle arg) {
		super.onCreate(arg);
		setContentView(R.layout.activity_grid);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		SharedPreferences pref = getSharedPreferences("preferenze", Context.MODE_PRIVATE);
		vibra = pref.getBoolean("vibra", true);
		db = new DatabaseAdapter(getApplicationContext());
		aggiornaActivity(db);
		ImageView home = (ImageView) findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg) {
				if (vibra) {
					vibrator.vibrate(10);
				}
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		// onResume also runs right after onCreate, so on first display the grid is filled by
		// onCreate's call and then refreshed once more through the adapter's aggiorna path.
		aggiornaActivity(db);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		db.close();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}

	public void aggiornaActivity(DatabaseAdapter db) {
		if (db == null) {
			// Only the local parameter is replaced; the db field is left untouched, so this
			// adapter serves just this call.
			db = new DatabaseAdapter(getApplicationContext());
		}
		punteggio = (TextView) findViewById(R.id.punteggio);
		punteggio.setText(db.getPunteggio() + "");

		indovinati = (TextView) findViewById(R.id.indovinati);
		indovinati.setText(db.getValoreIndovinati() + "");

		figurine = new ArrayList<>();
		Cursor c = db.getFigurine();
		while (c.moveToNext()) {
			figurine.add(db.getCalciatore(c.getString(0)));
		}
		c.close();
		gridView = (GridView) findViewById(R.id.griglia);
		// The first call creates the adapter; later calls keep it and replace its contents in
		// place, so the grid and the click listener below see the same order.
		if (gridView.getAdapter() == null) {
			adapter = new GridAdapter(this, R.layout.item_grid, figurine);
			gridView.setAdapter(adapter);
		} else {
			adapter = (GridAdapter) gridView.getAdapter();
			adapter.aggiorna(figurine);
		}
		// Implement On Item click listener
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView< ? > adattatore, View componente, int posizione, long id) {
				if (vibra) {
					vibrator.vibrate(10);
				}
				Calciatore f = figurine.get(posizione);
				String pkg = getPackageName();
				Intent intent = null;
				// Cards in state "1", which GridAdapter badges as "OK", open ExactActivity; any
				// other state opens CalciatoreActivity.
				if (f.getStato().equals("1")) {
					intent = new Intent(getApplicationContext(), ExactActivity.class);
				} else {
					intent = new Intent(getApplicationContext(), CalciatoreActivity.class);
				}
				// The id is passed as a string under the package name plus "_id", e.g.
				// "com.melvanex.quizcalcio_id".
				intent.putExtra(pkg + "_id", f.getId() + "");
				startActivity(intent);
			}
		});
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
}
