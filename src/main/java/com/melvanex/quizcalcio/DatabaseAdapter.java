/*
 * Wraps one writable SQLite connection, opened in the constructor and closed by close, over three
 * tables: the player table and the single-value punteggio and indovinati tables. Rows are read
 * back by column position, so the code depends on the column order in DatabaseHelper's create
 * statement. The punteggio and indovinati tables need one inserted row before their update methods
 * have any effect.
 */
package com.melvanex.quizcalcio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseAdapter {
	Context context;
	DatabaseHelper dbHelper;
	SQLiteDatabase database;

	public DatabaseAdapter(Context context) {
		this.context = context;
		dbHelper = new DatabaseHelper(context);
		open();
	}                  

	public void open() {
		database = dbHelper.getWritableDatabase();
	}                    

	public void close() {
		database.close();
	}

	/**
	 * Neither overload sets _id, so an insert gets the next autoincrement id.
	 */
	public ContentValues creaCalciatore(String risposta, String indizio,String indizio1,String lettere,
			String stato,int punti) {                      
		ContentValues v = new ContentValues();
		v.put(CalciatoreTable.RISPOSTA, risposta);
		v.put(CalciatoreTable.INDIZIO, indizio);
		v.put(CalciatoreTable.INDIZIO1, indizio1);
		v.put(CalciatoreTable.LETTERE, lettere);
		v.put(CalciatoreTable.STATO, stato);
		v.put(CalciatoreTable.PUNTI, punti);
		return v;
	}

	public ContentValues creaCalciatore(Calciatore f) {
		ContentValues v = new ContentValues();
		v.put(CalciatoreTable.RISPOSTA, f.getRisposta());
		v.put(CalciatoreTable.INDIZIO, f.getIndizio());
		v.put(CalciatoreTable.INDIZIO1, f.getIndizio1());
		v.put(CalciatoreTable.LETTERE, f.getLettere());
		v.put(CalciatoreTable.STATO, f.getStato());
		v.put(CalciatoreTable.PUNTI, f.getPunti());
		return v;
	}

	public void inserisciCalciatore(ContentValues valori) {
		database.insert(CalciatoreTable.TABLE_NAME, null, valori);
	}

	public void updateCalciatore(long _id, String risposta,String indizio,String indizio1,
			String lettere,String stato,int punti) {
		ContentValues values = creaCalciatore(risposta, indizio, indizio1, lettere, stato, punti);
		// Rewrites every column except _id for the matching row.
		database.update(CalciatoreTable.TABLE_NAME, values, "_id = ?",
				new String[] { String.valueOf(_id) });
	}

	public boolean deleteCalciatore(long ID) {
		// True only when at least one row was deleted.
		return database.delete(CalciatoreTable.TABLE_NAME,
				CalciatoreTable._ID + "=" + ID, null) > 0;
	}

	/**
	 * When no row matches, returns a Calciatore with null strings and punti 0, never null;
	 * ExactActivity relies on that null id to find the first and last players.
	 */
	public Calciatore getCalciatore(String id) {
		String columns[] = { "*" };
		String selection =  "_ID = ?";
		String selectionArgs[] = { id };
		Cursor c = database.query(CalciatoreTable.TABLE_NAME, columns,
				selection, selectionArgs, null, null, null);
		Calciatore figurina=new Calciatore();
		// Indexes 0 to 6 follow the table's column order because columns is *.
		while (c.moveToNext()) {
			figurina.setId(c.getString(0));
			figurina.setRisposta(c.getString(1));
			figurina.setIndizio(c.getString(2));
			figurina.setIndizio1(c.getString(3));
			figurina.setLettere(c.getString(4));
			figurina.setStato(c.getString(5));
			figurina.setPunti(c.getInt(6));
		}
		c.close();
		return figurina;
	}
	
	/**
	 * Finds the nearest player not yet guessed before or after id. With segno "<" and id 5 the
	 * query is _id<5 ordered by _id DESC, so it returns row 4 if its stato is not 1, else the next
	 * lower row. Returns null when none is left. segno is written into the SQL text, and only "<"
	 * or ">" set an ordering.
	 */
	public Calciatore getCalciatoreDaIndovinare(int id,String segno) {
		String ordine="";
		if(segno.equals("<")) ordine="_id DESC";
		if(segno.equals(">")) ordine="_id ASC";
		String query = 					
			      	"SELECT * FROM figurine " +
			        "WHERE stato!=1 AND _id"+segno+id+" "+
			        "ORDER BY " + ordine + " "+
			        "LIMIT 0,1";
		Cursor c = database.rawQuery(query,null);
		Calciatore figurina=null;
		while (c.moveToNext()) {
			figurina=new Calciatore();
			figurina.setId(c.getString(0));
			figurina.setRisposta(c.getString(1));
			figurina.setIndizio(c.getString(2));
			figurina.setIndizio1(c.getString(3));
			figurina.setLettere(c.getString(4));
			figurina.setStato(c.getString(5));
			figurina.setPunti(c.getInt(6));
		}
		c.close();
		return figurina;
	}

	/**
	 * da and quanti become the LIMIT offset and count, e.g. "20" and "10" give the 21st to 30th
	 * rows SQLite returns.
	 */
	public Cursor getFigurine(String da, String quanti) {
		return database.query(CalciatoreTable.TABLE_NAME, CalciatoreTable.COLUMNS,
				null, null, null, null, null, da + "," + quanti);
	}
	
	public Cursor getFigurine() {
		return database.query(CalciatoreTable.TABLE_NAME, CalciatoreTable.COLUMNS,
				null, null, null, null, null);
	}

	public ContentValues creaPunteggio(int punteggio) {                      
		ContentValues v = new ContentValues();
		v.put("punteggio", punteggio);
		return v;
	}
	
	public void inserisciPunteggio(ContentValues valori) {
		database.insert("punteggio", null, valori);
	}
	
	public Cursor getPunteggi() {
		return database.query("punteggio", new String[]{"punteggio"},
				null, null, null, null, null);
	}
	
	/**
	 * Returns the value from the last row read, or 0 when the table is empty.
	 */
	public int getPunteggio()
	{
		int punteggio=0;
		String columns[] = { "punteggio" };
		Cursor c = database.query("punteggio", columns,
				null, null, null, null, null);
		while (c.moveToNext()) {
			punteggio= c.getInt(0);
		}
		c.close();
		return punteggio;
	}
	
	/**
	 * Updates every row and returns how many changed, which is 0 until inserisciPunteggio has
	 * added a row.
	 */
	public int updatePunteggio(int punteggio) {   
	    ContentValues values = creaPunteggio(punteggio);
	    return database.update("punteggio", values, null, null);
	}
	
	public ContentValues creaIndovinati(int indovinati) {                      
		ContentValues v = new ContentValues();
		v.put("indovinati", indovinati);
		return v;
	}
	
	public void inserisciIndovinati(ContentValues valori) {
		database.insert("indovinati", null, valori);
	}
	
	public Cursor getIndovinati() {
		return database.query("indovinati", new String[]{"indovinati"},
				null, null, null, null, null);
	}
	
	/**
	 * Like getPunteggio: the last row's value, or 0 for an empty table.
	 */
	public int getValoreIndovinati()
	{
		int indovinati=0;
		String columns[] = { "indovinati" };
		Cursor c = database.query("indovinati", columns,
				null, null, null, null, null);
		while (c.moveToNext()) {
			indovinati= c.getInt(0);
		}
		c.close();
		return indovinati;
	}
	
	/**
	 * Same as updatePunteggio, for the indovinati table.
	 */
	public int updateIndovinati(int indovinati) {   
	    ContentValues values = creaIndovinati(indovinati);
	    return database.update("indovinati", values, null, null);
	}

}
