/*
 * Names the figurine table and its columns for DatabaseHelper's schema and DatabaseAdapter's
 * queries.
 */
package com.melvanex.quizcalcio;

import android.provider.BaseColumns;

public interface CalciatoreTable extends BaseColumns {
/**
 * Same order as the created table, so cursors from getFigurine hold _id at index 0 through punti
 * at index 6.
 */
public static final String[] COLUMNS= {CalciatoreTable._ID,CalciatoreTable.RISPOSTA
    ,CalciatoreTable.INDIZIO,CalciatoreTable.INDIZIO1,CalciatoreTable.LETTERE,CalciatoreTable.STATO,CalciatoreTable.PUNTI};
public static String TABLE_NAME ="figurine";
public static String RISPOSTA="risposta";
public static String INDIZIO="indizio";
public static String INDIZIO1="indizio1";
public static String LETTERE="lettere";
public static String STATO="stato";
public static String PUNTI="punti";

}
