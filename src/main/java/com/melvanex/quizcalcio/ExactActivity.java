/*
 * Shows a player already guessed: its image, its answer in capitals, and the stored score and
 * guessed count. It is started with the player's _id as a string extra whose key is the package
 * name plus "_id". Its previous and next buttons open the player with the neighbouring _id, in
 * this activity again if that player's stato is "1" and in CalciatoreActivity otherwise. The home
 * button opens GridActivity, and each of these buttons also finishes this screen. The database
 * connection opened in onCreate is closed in onDestroy.
 */
package com.melvanex.quizcalcio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class ExactActivity extends Activity {
	DatabaseAdapter db=null;
	TextView risposta=null;
	Bitmap drawableImage=null;
	ImageView daIndovinare=null;
	LinearLayout conferma=null;
	LinearLayout precedente=null;
	TextView punteggio=null;
	TextView testoIndovinati=null;
	EasyTracker et;
	Vibrator vibrator;
	boolean suono;
	boolean vibra;
	int score;
	int indovinati;
	int _id; //id calciatore
	int posizione;
	int punti;
	String rispostaok="";
	String stato="";
	String indizio="";
	Calciatore f=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.exact);
		getWindow().setWindowAnimations(0);
		
		vibrator=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		// Sound and vibration settings default to on; only vibra is used here.
		SharedPreferences settings=getSharedPreferences("preferenze",Context.MODE_PRIVATE);
		suono=settings.getBoolean("suono",true);
		vibra=settings.getBoolean("vibra",true);
		db = new DatabaseAdapter(getApplicationContext());
		risposta=(TextView)findViewById(R.id.risposta);
		daIndovinare=(ImageView)findViewById(R.id.daIndovinare);
		conferma=(LinearLayout)findViewById(R.id.conferma);
		precedente=(LinearLayout)findViewById(R.id.precedente);
		
		Bundle bun=getIntent().getExtras();
		String pkg=this.getPackageName();
		// The extra must be present and numeric for parseInt to succeed.
		_id=Integer.parseInt(bun.getString(pkg+"_id"));
		f=db.getCalciatore(_id+"");
		rispostaok=f.getRisposta();
		indizio=f.getIndizio();
		stato=f.getStato();
		punti=f.getPunti();
		punteggio=(TextView)findViewById(R.id.punteggio);
		score=db.getPunteggio();
		punteggio.setText(score+"");
		testoIndovinati=(TextView)findViewById(R.id.indovinati);
		indovinati=db.getValoreIndovinati();
		testoIndovinati.setText(indovinati+"");
		
		// Same naming rule as Utility.leggiFile, which kept only players that have such a
		// drawable.
		int identifier=getResources().getIdentifier(rispostaok.replace(" ","_").toLowerCase(), "drawable", getPackageName());
		daIndovinare.setImageResource(identifier);
		risposta.setText(rispostaok.toUpperCase());

		// Hides a button when the neighbouring _id has no row; getCalciatore then returns a
		// Calciatore with a null id.
		if(db.getCalciatore((_id-1)+"").getId()==null) precedente.setVisibility(View.INVISIBLE);
		if(db.getCalciatore((_id+1)+"").getId()==null) conferma.setVisibility(View.INVISIBLE);

		precedente.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(vibra) vibrator.vibrate(10);
				Calciatore f=db.getCalciatore((_id-1)+"");
				String pkg=getPackageName();
				Intent intent;
				// A stato of "1" means already guessed, so the player is shown here again;
				// otherwise CalciatoreActivity gets the player.
				if(f.getStato().equals("1")) intent = new Intent(ExactActivity.this, ExactActivity.class);
				else intent = new Intent(ExactActivity.this, CalciatoreActivity.class);
				intent.putExtra(pkg+"_id", (_id-1)+"");
				// finish removes this screen, so stepping through players does not stack up one
				// activity per player.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent); 
				finish();
			}
		});

		conferma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(vibra) vibrator.vibrate(10);
				Calciatore f=db.getCalciatore((_id+1)+"");
				String pkg=getPackageName();
				Intent intent;
				// Same routing as the previous button, one _id higher.
				if(f.getStato().equals("1")) intent = new Intent(ExactActivity.this, ExactActivity.class);
				else intent = new Intent(ExactActivity.this, CalciatoreActivity.class);
				intent.putExtra(pkg+"_id", (_id+1)+"");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent); 
				finish();
			}
		});

		ImageView home=(ImageView)findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg) {
				if(vibra) vibrator.vibrate(10);
				Intent intent = new Intent(ExactActivity.this, GridActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override 
	public void onBackPressed() {		
		finish();
	}

	@Override
	public void onDestroy()	{
		super.onDestroy();
		db.close();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The tracker is fetched here and paired with activityStop in onStop for each visible
		// session.
		et=EasyTracker.getInstance(getApplicationContext());
		et.activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		et.activityStop(this);
	}
}
