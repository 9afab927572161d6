package com.melvanex.quizcalcio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvanex.misc.SoundManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;
import java.util.TreeMap;

/**
 * Screen for guessing one player, chosen by the id passed in the intent. Keys are taken from 14
 * letter keys into one answer cell per character of the answer. Stato drives what has been bought:
 * "0" nothing, "1" guessed, "2" club bought, "3" first letter bought, "4" both; the transitions
 * are in compraAiuto, compraLettera and controlloRisposta.
 */
public class CalciatoreActivity extends Activity {
	
	// Valore del moltiplicatore dei punti per l'aiuto.
	double                    valore					= 5.0;
	// Inizializzazione della mappa dei risposte.
	Map<Integer, TextView>			mappaTasti        		= new TreeMap<Integer, TextView>();
	Map<Integer, TextView>			mappaRisposta	   		= new TreeMap<Integer, TextView>();
	
	DatabaseAdapter                         db                      = null;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
	
	private InterstitialAd		    		interstitial;
	private AdView			        		adView;
	LinearLayout             layoutRisposta			= null;
	LinearLayout             layoutRisposta2			= null;
	int score, indovinati, punti_necessari, punti;
	int posizione;
	long _id;
	Bitmap drawableImage = null;
	// Inizializzazione degli attributi comuni ad ogni figurina. Vengono settati automaticamente
	// a seconda dell'id della figurina passato dall'intent chiamante.
	TextView t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13,t14;
	EditText risposta		= null;
	TextView punteggio	= null;
	TextView testoIndovinati	= null;
	ImageView daIndovinare	= null;
	ImageView left			= null;
	ImageView right			= null;
	Button conferma		= null;
	ImageView pulsanteIndizio	= null;
	ImageView pulsanteLettera			= null;
	ImageView facebook		= null;
	ImageView cancella		= null;
	String rispostaok				= "", stato = "" ;
	String indizio                  = "", lettere = "";
	Calciatore calciatore			= null;
	
	Vibrator vibrator;
	
	// Inizializzazione degli attributi per la gestione dei suoni e delle vibrazioni.
	boolean vibra;
	boolean suono;
	SharedPreferences settings;
	SoundManager soundManager;
	
	// Analytics
	EasyTracker tracker;
	
	/**
	 * One listener serves both the keys and the answer cells, telling them apart by view id. A key
	 * moves its letter into the answer and an answer cell gives its letter back to the keys. Both
	 * maps must stay keyed 1..size with no gaps, or get(i) returns null.
	 */
	OnClickListener gestore = new OnClickListener() {	
		public void onClick(View view) {
			for(int i = 1 ; i<= mappaTasti.size() ; i++){
				if (view.getId() == mappaTasti.get(i).getId()){
					premiTasto(mappaTasti.get(i));
					break;}
			}
			for(int i = 1 ; i<= mappaRisposta.size() ; i++){
			if (view.getId() == mappaRisposta.get(i).getId()){
					cancellaTasto(mappaRisposta.get(i));
					break;
			}
			}
		}
	};
	
	  /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calciatore);
        
    	// Pubblicità 
        interstitial = new InterstitialAd(this);
    	interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
    	AdRequest adRequestInterstitial = new AdRequest.Builder().build();
    	interstitial.loadAd(adRequestInterstitial);
    	
    	// Shown only after a correct answer. Closing it opens ExactActivity for the current _id in
    	// place of the navigation done in controlloRisposta.
    	interstitial.setAdListener(new AdListener() {
		    @Override
		    public void onAdClosed() {		    	
		        Intent i = new Intent (getApplicationContext(),ExactActivity.class);
	        	// The id travels as a String under package name + "_id", because onCreate reads it
	        	// back with getString and parseInt.
	        	i.putExtra(getPackageName()+"_id", _id+"");
	            startActivity(i);
	            finish();
		    }
		});
    	
    	adView = new AdView(this);
    	adView.setAdSize(AdSize.SMART_BANNER);
    	adView.setAdUnitId(AD_UNIT_ID);
            
        //Istanziare la vista della pubblicità 
    	LinearLayout layout = (LinearLayout)findViewById(R.id.pub);
        //Aggiungere la vista al layout 
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
    	adView.loadAd(adRequest);
 
        // Disabilito le animazioni per l'activity.
		getWindow().setWindowAnimations(0);
        
		// Importo le preferenze dell'utente per i suoni e le vibrazioni.
		settings = getSharedPreferences("preferenze", Context.MODE_PRIVATE);
		suono 	= settings.getBoolean("suono", true);
		vibra	= settings.getBoolean("vibra", true);
		// Setto i suoni.
		soundManager = SoundManager.getIstanza();
		soundManager.initSound(getBaseContext());
		soundManager.addSound(1, R.raw.ok);
		soundManager.addSound(2, R.raw.error);
		soundManager.addSound(3, R.raw.help);
		
	    // Setting vibrazione.
	    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Importo e inizializzo il database.
        db = new DatabaseAdapter(getApplicationContext());
        
        daIndovinare 	= (ImageView) this.findViewById(R.id.daIndovinare);
        left			= (ImageView) this.findViewById(R.id.left);
        right			= (ImageView) this.findViewById(R.id.right);
        pulsanteIndizio	= (ImageView) this.findViewById(R.id.club);
        pulsanteLettera			= (ImageView) this.findViewById(R.id.lettera);
        cancella         = (ImageView) this.findViewById(R.id.cancella);
        
        layoutRisposta = (LinearLayout) findViewById(R.id.lris);
        layoutRisposta2 = (LinearLayout) findViewById(R.id.lris2);
        
        // Estraggo l'id della figurina da associare all'activity.
        Bundle bun = getIntent().getExtras();
        String pkg = getPackageName();
        // The extra must be present and numeric; parseInt throws otherwise.
        _id = Integer.parseInt(bun.getString(pkg+"_id"));
        
        // Setto gli attributi del Calciatore grazie all'id passato in input.
        calciatore = db.getCalciatore(_id+"");
        rispostaok = calciatore.getRisposta();
        indizio = calciatore.getIndizio();
        stato = calciatore.getStato();
        punti = calciatore.getPunti();
        lettere = calciatore.getLettere();
        // Club and first letter cost the same amount. For example punti 10 with valore 5.0 needs
        // 50 points.
        punti_necessari = (int) (punti * valore);
        
        // Istanzio i 14 tasti e li inserisco all'interno della mappa TASTI.
        t1 = (TextView) this.findViewById(R.id.t1);
		t2 = (TextView) this.findViewById(R.id.t2);
		t3 = (TextView) this.findViewById(R.id.t3);
		t4 = (TextView) this.findViewById(R.id.t4);
		t5 = (TextView) this.findViewById(R.id.t5);
		t6 = (TextView) this.findViewById(R.id.t6);
		t7 = (TextView) this.findViewById(R.id.t7);
		t8 = (TextView) this.findViewById(R.id.t8);
		t9 = (TextView) this.findViewById(R.id.t9);
		t10 = (TextView) this.findViewById(R.id.t10);
		t11 = (TextView) this.findViewById(R.id.t11);
		t12 = (TextView) this.findViewById(R.id.t12);
		t13 = (TextView) this.findViewById(R.id.t13);
		t14 = (TextView) this.findViewById(R.id.t14);
		
		creaMappe();
		
        // Inserisco il punteggio all'interno della cella dedicata.
		punteggio = (TextView) this.findViewById(R.id.punteggio);
		score = db.getPunteggio();
		punteggio.setText(score+"");
		
		// Inserisco il valore del numero di calciatori indovinati all'interno della cella dedicata.
		testoIndovinati = (TextView) this.findViewById(R.id.indovinati);
		indovinati = db.getValoreIndovinati();
	    testoIndovinati.setText(indovinati+"");
	    
	    // Setto l'immagine della figurina da indovinare identificandola grazie al nome.
	    int identifier = this.getResources().getIdentifier(rispostaok.replace(" ", "_").toLowerCase(), "drawable", this.getPackageName());
	    daIndovinare.setImageResource(identifier);
      
	      
        if(stato.equals("1")){    	
        	findViewById(R.id.risposta1).setVisibility(View.INVISIBLE);
        	findViewById(R.id.risposta2).setVisibility(View.INVISIBLE);
        	// Rendo invisibili i pulsanti e i suggerimenti dato che la figurina si trova gia
        	// indovinata.
           	pulsanteLettera.setVisibility(View.INVISIBLE);
        	pulsanteIndizio.setVisibility(View.INVISIBLE);
        }
        if(stato.equals("3")){
        	// The bought first letter is removed from the keyboard string, replaced by a space so
        	// later keys keep their positions. The edit is made only in memory here; a later club
        	// purchase from state 3 saves this edited string with state 4.
        	String lettera = (rispostaok.charAt(0)+"").toUpperCase();
        	lettere = lettere.replaceFirst(lettera, " ");
        	pulsanteLettera.setVisibility(View.INVISIBLE);
        	// Scrivo all'interno della cella della lettera iniziale quest'ultima.
        	mappaRisposta.get(1).setEnabled(false);
        	mappaRisposta.get(1).setText((rispostaok.charAt(0)+"").toUpperCase());
        }
        if(stato.equals("4")){
        	// Rendo inattivi i pulsanti dato che la lettera è gia stata comprata.
        	pulsanteLettera.setVisibility(View.INVISIBLE);
        	// Scrivo all'interno della cella della lettera iniziale quest'ultima.
        	mappaRisposta.get(1).setEnabled(false);
        	mappaRisposta.get(1).setText((rispostaok.charAt(0)+"").toUpperCase());
        }
	    settaLettere();
	    settaRisposta();
	    
	    
	    // Se è il primo giocatore disabilito il tasto left.
	    if(db.getCalciatore((_id-1)+"").getId()==null){
	        left.setVisibility(View.INVISIBLE);
	    }
	    // Se è l'ultimo giocatore disabilito il tasto right.
	    if(db.getCalciatore((_id+1)+"").getId()==null){
	        right.setVisibility(View.INVISIBLE);
	    }
        // Attribuisco il clic ai tasti.
        settaClic();
        
        // Lancio l'activity della figurina con 1 id in meno.
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {  
            	if(vibra) vibrator.vibrate(10);
        		
        		// Controllo se il giocatore è stato indovinato. In tal caso lancio EXACT activity
        		// altrimenti lancio CALCIATORE activity.
        		Calciatore adiacente = db.getCalciatore((_id-1)+"");
        		
        		Intent intent;
        		
        		String pkg = getPackageName();
        		
                if(adiacente.getStato().equals("1")){
                    intent = new Intent(CalciatoreActivity.this , ExactActivity.class);
                }
                else{
                    intent = new Intent(CalciatoreActivity.this , CalciatoreActivity.class);
                }
                intent.putExtra(pkg+"_id", (_id-1)+"");
                // Together with finish() this replaces the current screen rather than stacking
                // another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        // Lancio l'activity della figurina con 1 id in piu.
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	if(vibra) vibrator.vibrate(10);
        		
        		// Controllo se il giocatore è stato indovinato. In tal caso lancio EXACT activity
        		// altrimenti lancio CALCIATORE activity.
        		Calciatore adiacente = db.getCalciatore((_id+1)+"");
        		
        		Intent intent;
        		
        		String pkg = getPackageName();
        		
                if(adiacente.getStato().equals("1")){
                    intent = new Intent(CalciatoreActivity.this , ExactActivity.class);
                }
                else{
                    intent = new Intent(CalciatoreActivity.this , CalciatoreActivity.class);
                }
                intent.putExtra(pkg+"_id", (_id+1)+"");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        pulsanteIndizio.setOnClickListener(new OnClickListener() {

        	@Override
        	public void onClick(View arg0) {        			
                // In states 2 and 4 the club is already paid for and is shown for free. In states
                // 0 and 3 it is sold. State 1 does nothing.
                if(stato.equals("2") || stato.equals("4")){
                	// Mostro il club di appartenenza della figurina
                	Toast.makeText(CalciatoreActivity.this, "Club: "+indizio, Toast.LENGTH_LONG).show(); 
                }
                else if(score >= punti_necessari && (stato.equals("0") || stato.equals("3"))){
                	if(vibra) vibrator.vibrate(100);
                	compraAiuto();
                }
                else if(score < punti_necessari && (stato.equals("0") || stato.equals("3"))){	
            		Toast.makeText(CalciatoreActivity.this, "Punti insufficienti per l'aiuto. ("+punti_necessari+")", Toast.LENGTH_LONG).show();
                }
        	}
        });
        
        pulsanteLettera.setOnClickListener(new OnClickListener() {

        	@Override
        	public void onClick(View arg) {
                if(vibra) vibrator.vibrate(100);
        		// Individuo lo stato della figurina per capire se la lettera è stata o no
        		// comprata.
                if(score >= punti_necessari && (stato.equals("0") || stato.equals("2"))){
                    compraLettera();
                }else{
                    Toast.makeText(getApplicationContext(), "Per acquistare una lettera hai bisogno "
                            + "di almeno "+punti_necessari+" punti.", Toast.LENGTH_LONG).show();
                }
        	}
        });
        

        cancella.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg) {
				
				// Clears every filled answer cell back to the keys. Hyphen cells are skipped, and
				// so is cell 1 when the first letter was bought (states 3 and 4).
				for(int i = 1 ; i<= mappaRisposta.size() ; i++){
					// Eccezione per la prima lettera.
					if(i==1 && (stato.equals("3") || stato.equals("4"))) i++;
					if (!mappaRisposta.get(i).getText().toString().equals("") && !mappaRisposta.get(i).getText().toString().contains("-")) {
						// Vibrazione.
						if(vibra) vibrator.vibrate(100);
						cancellaTasto(mappaRisposta.get(i));
					}	
				}
					
			}
		});
        
        // Clic logo homepage.
        ImageView home = (ImageView) this.findViewById(R.id.home);
        home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg) {
				//Vibrazione
				if(vibra) vibrator.vibrate(10);
				// Apro l'activity GRID Activity.
				Intent intent = new Intent(CalciatoreActivity.this,GridActivity.class);
				startActivity(intent);
				finish();
			}
		}
        );
    }
	
	
    @Override
   	public void onBackPressed() {
    		// Only closes this screen; no other activity is started.
    		finish();
   	}
    
    // Chiudo il database quando l'activity viene distrutta.
	@Override
	public void onDestroy()
	{
	    super.onDestroy();
	    // Closes the adapter opened in onCreate and releases the banner.
	    this.db.close();
	    adView.destroy();
	}
	
	/**
	 * Asks for confirmation, then moves stato 0 to 2 or 3 to 4 and charges punti_necessari. The
	 * charge is taken from the score read in onCreate. The activity is then restarted so onCreate
	 * rebuilds the screen for the new stato.
	 */
	public void compraAiuto(){
        // Acquisto il suggerimento dopo aver chiesto conferma.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    if(suono) soundManager.playSound(3);
                    // Acquisto il club
                    if(stato.equals("3")){
	                    db.updateCalciatore(_id, rispostaok, indizio,"", lettere, "4", punti);
	                }
                    if(stato.equals("0")){
                        db.updateCalciatore(_id, rispostaok, indizio,"", lettere, "2", punti);
                    }  
                    // Sottraggo i punti pagati al database.
                    db.updatePunteggio(score - punti_necessari);
                    punteggio.setText(db.getPunteggio()+"");
					// Mostro il club di appartenenza della figurina
					Toast.makeText(getApplicationContext(), "Club: "+indizio, Toast.LENGTH_LONG).show();
					// Ricarico l'activity.
                    Intent intent = getIntent();
                    String pkg = getPackageName();
                    // onCreate reads this with getString, so the id must be put as a String.
                    intent.putExtra(pkg+"_id", calciatore.getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Vuoi scoprire il club in cui milita il calciatore per "+ punti_necessari +" punti?").setPositiveButton("Si", dialogClickListener)
            .setNegativeButton("No", dialogClickListener).show();       
        }
	/**
	 * Same flow as compraAiuto for the first letter: stato 0 goes to 3 and 2 goes to 4.
	 */
	public void compraLettera(){
        // Acquisto la lettera dopo aver chiesto conferma.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    if(suono) soundManager.playSound(3);
                    // Acquistare la lettera
                    if(stato.equals("2")){
                        db.updateCalciatore(_id, rispostaok, indizio,"", lettere.replaceFirst((rispostaok.charAt(0)+"").toUpperCase(), " "), "4", punti);
                    }
                    if(stato.equals("0")){
                    	db.updateCalciatore(_id, rispostaok, indizio,"", lettere, "3", punti);
                    }
                    // Sottraggo i punti pagati al database.
                    db.updatePunteggio(score - punti_necessari);
                    punteggio.setText(db.getPunteggio()+"");
                    // Ricarico l'activity.
                    Intent intent = getIntent();
                    String pkg = getPackageName();
                    intent.putExtra(pkg+"_id", calciatore.getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Sei sicuro di acquistare una lettera per "+punti_necessari+" punti?").setPositiveButton("Si", dialogClickListener)
            .setNegativeButton("No", dialogClickListener).show();        
        }
	
	
	/**
	 * Keys 1..14 map to t1..t14. Answer cell i gets view id i, so it carries the same number as
	 * its map key. Cells 1 to 7 go in the first row, and from the 8th on they go in the second row
	 * with the dash shown.
	 */
	public void creaMappe(){
		mappaTasti.put(1, t1);
	    mappaTasti.put(2, t2);
	    mappaTasti.put(3, t3);
	    mappaTasti.put(4, t4);
	    mappaTasti.put(5, t5);
	    mappaTasti.put(6, t6);
	    mappaTasti.put(7, t7);
	    mappaTasti.put(8, t8);
	    mappaTasti.put(9, t9);
	    mappaTasti.put(10, t10);
	    mappaTasti.put(11, t11);
	    mappaTasti.put(12, t12);
	    mappaTasti.put(13, t13);
	    mappaTasti.put(14, t14);

			
		// Creo una cella della risposta per ogni carattere della risposta esatta.
	    for(int i = 1; i<= rispostaok.length(); i++){
	    	LinearLayout.LayoutParams layoutParams = 
	    	        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
	    	        		LinearLayout.LayoutParams.WRAP_CONTENT,17);
	    	 layoutRisposta.setLayoutParams(layoutParams);
	        layoutRisposta.setGravity(Gravity.CENTER);
	        layoutRisposta2.setLayoutParams(layoutParams);
	        layoutRisposta2.setGravity(Gravity.CENTER);
	    	 
	    	final TextView lettera = new TextView(this);
	    	LinearLayout.LayoutParams paramsLettera = new LinearLayout.LayoutParams(dp(40),dp(40));
	    	paramsLettera.setMargins(dp(2), dp(2), dp(2), dp(2));
	    	lettera.setGravity(Gravity.CENTER);
			lettera.setLayoutParams(paramsLettera);
			lettera.setText("");
			lettera.setPadding(dp(2), dp(2), dp(2), dp(2));
			lettera.setBackgroundColor(Color.BLACK);
			lettera.setTextColor(Color.WHITE);
			lettera.setTextSize(22);
			lettera.setTypeface(null,Typeface.BOLD);
			lettera.setId(i);
			
			// Se la lunghezza della risposta è maggiore di 7 cominciamo a scrivere nella seconda riga.
			TextView trattino = (TextView)findViewById(R.id.trattino); 
			if(i<=7){ layoutRisposta.addView(lettera);}
			else{ layoutRisposta2.addView(lettera); trattino.setVisibility(View.VISIBLE);}
			mappaRisposta.put(i, lettera);
		}
	}
	
	/**
	 * Key i shows character i-1 of lettere, so lettere needs at least 14 characters.
	 */
	public void settaLettere(){
		for(int i = 1 ; i<= mappaTasti.size() ; i++){
			mappaTasti.get(i).setText(lettere.charAt(i-1)+"");
		}
	}
	/**
	 * A space in the answer becomes a disabled "-" cell. Because it is not empty, it is never
	 * offered as a free cell. controlloRisposta turns it back into a space.
	 */
	public void settaRisposta(){
		for(int i = 0 ; i< rispostaok.length() ; i++){
			if((rispostaok.charAt(i)+"").equals(" ")){
				mappaRisposta.get(i+1).setText("-");
				mappaRisposta.get(i+1).setBackgroundColor(Color.TRANSPARENT);
				mappaRisposta.get(i+1).setTextColor(Color.WHITE);
				mappaRisposta.get(i+1).setEnabled(false);
			}
		}
	}
	
	public void settaClic(){
			for(int i = 1 ; i<= mappaTasti.size() ; i++){
				mappaTasti.get(i).setOnClickListener(gestore);
				}
			for(int i = 1 ; i<= mappaRisposta.size() ; i++){
				mappaRisposta.get(i).setOnClickListener(gestore);
				}
	}
	
	/**
	 * Fills the leftmost empty answer cell and checks the answer after every letter. Nothing
	 * happens when the key is empty or blank, or the answer is full.
	 */
	public void premiTasto(TextView tasto){
		if(!tasto.getText().toString().trim().equals("") && cellaDisponibileRisposta()!=null){
			// Vibrazione.
			if(vibra) vibrator.vibrate(10);
			cellaDisponibileRisposta().setText(tasto.getText().toString());
			tasto.setText("");
			controlloRisposta();
		}
	}
	/**
	 * The removed letter goes to the first empty key, which is not necessarily the key it came
	 * from.
	 */
	public void cancellaTasto(TextView tasto){
		String lettera = tasto.getText().toString();
		if(!lettera.equals("")){
			if(vibra) vibrator.vibrate(10);
			tasto.setText("");
			TextView cella = cellaDisponibileTasto();
			cella.setText(lettera);
		}
	}
	
	
	/**
	 * Returns null when every cell is filled.
	 */
	public TextView cellaDisponibileRisposta(){
		for(int i = 1 ; i<= mappaRisposta.size() ; i++){
			if(mappaRisposta.get(i).getText().toString().equals("")){
				return mappaRisposta.get(i);
			}
		}
		return null;	
	}
	public TextView cellaDisponibileTasto(){
		for(int i = 1 ; i<= mappaTasti.size() ; i++){
			if(mappaTasti.get(i).getText().toString().equals("")){
				return mappaTasti.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Joins the cells into the typed answer and compares it once every cell holds a character. A
	 * match is only possible if rispostaok is stored in lowercase.
	 */
	public void controlloRisposta(){
		String inserita = "";
		for(int i = 1 ; i<= mappaRisposta.size() ; i++){
			inserita += mappaRisposta.get(i).getText().toString();
			}
		// Spaces must be stripped before hyphens become spaces, or the word breaks would be lost.
		// For example cells D,E,L,-,P,I,E,R,O give "del-piero" and then "del piero".
		inserita = inserita.replaceAll(" ","");
		inserita = inserita.toLowerCase();
		inserita = inserita.replaceAll("-", " ");
		if(inserita.length()== rispostaok.length()){
			if(inserita.equals(rispostaok)){
                if(suono) soundManager.playSound(1);
                    
                // Vibrazione.      
		        if (vibra) { vibrator.vibrate(500); }
		        
                // Marks the player guessed and adds punti to the score, both based on values
                // loaded in onCreate.
                db.updateCalciatore(_id, rispostaok, indizio, "", lettere, "1", punti);               
                // Aggiorno il numero di indovinati e il punteggio nel database.
                db.updateIndovinati(indovinati + 1);
                db.updatePunteggio(score + punti);
                
                // The ad is shown only when it has already loaded. Its close handler then does the
                // navigation.
                if(isOnline() && interstitial.isLoaded()) {
                	interstitial.show();
            	} else {
	                // Se tutti i giocatori sono stati indovinati torno alla MAIN Activity.
	                Intent intent;
	                // Read after the update above, so guessing the last player leads to
	                // MainActivity.
	                if(db.getValoreIndovinati() == db.getFigurine().getCount()){       
	                    intent = new Intent(this , MainActivity.class);
	                } else {
	                    // Altrimenti mostro la figurina indovinata in EXACT Activity.
	                    intent = new Intent(this , ExactActivity.class);
			            String pkg = getPackageName();
	                    intent.putExtra(pkg +"_id", _id+"");
	                }
	                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(intent);
	                finish();
            	}
            }		
		
			if(!inserita.equals(rispostaok)) {			
				Toast.makeText(getApplicationContext(), "Risposta Sbagliata. Riprova", Toast.LENGTH_SHORT).show();
				// Suono.
		        if(suono) soundManager.playSound(2);	
		        // Vibrazione.      
		        if(vibra) vibrator.vibrate(1000);
			}
		}	
	}	
	@Override
	public void onStart()
	{
		super.onStart();
	    // Get an Analytics tracker to report app starts & uncaught exceptions etc.
	    tracker = EasyTracker.getInstance(getApplicationContext());
	    // Paired with activityStop in onStop.
	    tracker.activityStart(this);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
// 	Stop the analytics tracking
	    tracker.activityStop(this);
	}
	
	/**
	 * Rounds to the nearest pixel. At density 2.0, dp(40) gives 80; at 1.5 it gives 60.
	 */
	public int dp(int dp) { 
        float scale = getApplicationContext().getResources().getDisplayMetrics().density; 
        return (int) (dp * scale + 0.5f);
	}
	
    public boolean isOnline() {
    	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo netInfo = cm.getActiveNetworkInfo();
    	// Also true while a connection is still being set up.
    	return netInfo != null && netInfo.isConnectedOrConnecting();
	}
}
