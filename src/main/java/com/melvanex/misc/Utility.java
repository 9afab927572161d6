/*
 * Builds the player table's rows from the lista.csv asset. leggiFile parses each line into a
 * Calciatore, with lettereCasuali making its 14-letter tile string and convertiClub expanding the
 * club code. popolaDatabase then turns the kept players into ContentValues, which
 * caricamentoFigurine inserts in random order.
 */
package com.melvanex.misc;

import android.content.ContentValues;
import android.content.Context;

import com.melvanex.quizcalcio.Calciatore;
import com.melvanex.quizcalcio.DatabaseAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Utility {
	private static Utility istanza;

	private Utility(){}

	public static Utility getIstanza(){
		if(istanza==null) istanza=new Utility();
		return istanza;
	}

	public String letteraCasuale(){
		Random r = new Random();
		String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		return ""+alphabet.charAt(r.nextInt(alphabet.length()));
	}

	/**
	 * Returns exactly 14 shuffled letters: 14 minus the answer's length random letters, plus the
	 * answer's characters in capitals. For "pirlo" that is 9 random letters plus P, I, R, L, O. An
	 * answer longer than 14 contributes only its first 14 characters.
	 */
	public String lettereCasuali(String rispostaok) {
		Random r = new Random();
		String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String toReturn = "";
		List<String> lettere=new ArrayList<String>();
		int j=0;
		for(int i=0;i<14;i++){
			if(i<14-rispostaok.length()) lettere.add(""+alphabet.charAt(r.nextInt(alphabet.length())));
			else{
				lettere.add((""+rispostaok.charAt(j)).toUpperCase());
				j++;
			}
		}
		Collections.shuffle(lettere);
		for(String s:lettere){
			// A space from a two-word answer becomes a random letter, so "di natale" yields 5
			// random letters, its 8 letters and one more random letter.
			toReturn+=s.replaceAll(" ", letteraCasuale());
		}
		return toReturn;
	}

	public void popolaDatabase(Context context,DatabaseAdapter db) throws IOException{
		ArrayList<Calciatore> figurine=leggiFile(context,"lista.csv");
		ArrayList<ContentValues> lista=new ArrayList<ContentValues>();
		for(Calciatore f:figurine){
			lista.add(db.creaCalciatore(f));
		}
		caricamentoFigurine(lista,db);
	}

	/**
	 * Reads until a line containing ***FINE***; the asset must contain such a line, since readLine
	 * returns null at end of file. Each line is answer;club code;number.
	 */
	public static ArrayList<Calciatore> leggiFile(Context context,String file) throws IOException{
		ArrayList<Calciatore> toReturn=new ArrayList<Calciatore>();
		BufferedReader reader=new BufferedReader(new InputStreamReader(context.getAssets().open(file)));
		int i=0;
		while(true){
			String line=reader.readLine();
			if(line.contains("***FINE***")) break;
			i++;
			String campi[]=line.split(";");
			Calciatore f=new Calciatore();
			// The id counts lines read, including players dropped below, and creaCalciatore does
			// not store it.
			f.setId(""+i);
			f.setRisposta(campi[0].toLowerCase());
			f.setIndizio(convertiClub(campi[1]));
			// Points are 36 minus the third field, so a 10 gives 26.
			f.setPunti(36-Integer.parseInt(campi[2]));
			f.setIndizio1("");
			f.setStato("0");
			f.setLettere(getIstanza().lettereCasuali(campi[0]));
			// Image names are the answer in lower case with spaces as underscores, as "di natale"
			// gives di_natale; getIdentifier returns 0 when there is no such drawable.
			int identifier=context.getResources().getIdentifier(f.getRisposta().replace(" ","_").toLowerCase(), "drawable", context.getPackageName());
			// only players with an image in the drawables are kept
			if(identifier>0) toReturn.add(f);
		}
		reader.close();
		System.out.println("GIOCATORI CARICATI "+toReturn.size());
		return toReturn;
	}

	public void caricamentoFigurine(ArrayList<ContentValues> lista,DatabaseAdapter db){
		// Shuffling before insertion makes the autoincrement _id order random, and ExactActivity
		// steps between players in that order.
		Collections.shuffle(lista);
		for(ContentValues c:lista){
			db.inserisciCalciatore(c);
		}
	}
	
	/**
	 * Unknown codes come back in capitals, e.g. "xyz" gives "XYZ".
	 */
	public static String convertiClub(String indizio){		
			if(indizio.equals("ata")) return "ATALANTA";
			else if (indizio.equals("cag")) return "CAGLIARI";
			else if (indizio.equals("ces")) return "CESENA";
			else if (indizio.equals("chi")) return "CHIEVO";
			else if (indizio.equals("emp")) return "EMPOLI";
			else if (indizio.equals("fio")) return "FIORENTINA";
			else if (indizio.equals("gen")) return "GENOA";
			else if (indizio.equals("ver")) return "VERONA";
			else if (indizio.equals("int")) return "INTER";
			else if (indizio.equals("juv")) return "JUVENTUS";
			else if (indizio.equals("laz")) return "LAZIO";
			else if (indizio.equals("mil")) return "MILAN";
			else if (indizio.equals("nap")) return "NAPOLI";
			else if (indizio.equals("pal")) return "PALERMO";
			else if (indizio.equals("par")) return "PARMA";
			else if (indizio.equals("rom")) return "ROMA";
			else if (indizio.equals("sam")) return "SAMPDORIA";
			else if (indizio.equals("sas")) return "SASSUOLO";
			else if (indizio.equals("tor")) return "TORINO";
			else if (indizio.equals("udi")) return "UDINESE";
			else return indizio.toUpperCase();
	}
}
