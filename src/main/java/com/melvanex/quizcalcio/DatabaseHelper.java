/*
 * Creates the quiz_calcio database the first time it is opened, with the player table and the
 * one-column punteggio and indovinati tables; DatabaseAdapter gets its connection here.
 */
package com.melvanex.quizcalcio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "quiz_calcio";
	private static final int DATABASE_VERSION = 8;
	/**
	 * risposta is unique, so a second player with the same answer is not inserted;
	 * SQLiteDatabase.insert reports this by returning -1.
	 */
	private static final String DATABASE_CREATE = "create table if not exists " + CalciatoreTable.TABLE_NAME + " ("
			+  CalciatoreTable._ID+ " integer primary key autoincrement, "
			+CalciatoreTable.RISPOSTA+ " text not null unique, "
			+CalciatoreTable.INDIZIO+" text not null, "
			+CalciatoreTable.INDIZIO1+" text not null, "
			+CalciatoreTable.LETTERE+" text not null, "
			+CalciatoreTable.STATO+" text not null, "
			+CalciatoreTable.PUNTI+" integer);";
	private static final String DATABASE_PUNTEGGIO="create table if not exists punteggio ("+"punteggio"+" integer);";
	private static final String DATABASE_INDOVINATI="create table if not exists indovinati ("+"indovinati"+" integer);";
	public static final int giocatori_caricati=236;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);                 
	}
 
	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
		database.execSQL(DATABASE_PUNTEGGIO);
		database.execSQL(DATABASE_INDOVINATI);
	}
	    
	/**
	 * Leaves existing tables and rows as they are when DATABASE_VERSION changes.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}

}
