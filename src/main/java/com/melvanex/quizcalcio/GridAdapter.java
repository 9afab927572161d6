/*
 * Renders each Calciatore as a grid cell with an image and a status badge, using a RecordHolder
 * kept in the row's tag so recycled rows skip findViewById.
 */
package com.melvanex.quizcalcio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridAdapter extends ArrayAdapter<Calciatore> {

	private Context context;
	private int layoutId;
	/**
	 * The same list is handed to the superclass, so editing it in aggiorna also changes what
	 * getCount reports.
	 */
	private final ArrayList<Calciatore> listaFigurine;

	public GridAdapter(Context context, int layoutId, ArrayList<Calciatore> listaFigurine) {
		super(context, layoutId, listaFigurine);
		this.context = context;
		this.layoutId = layoutId;
		this.listaFigurine = listaFigurine;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;
		if (row == null) {
			// The context must be an Activity, since its inflater is taken through a cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);
			holder = new RecordHolder();
			holder.txtStato = (TextView) row.findViewById(R.id.stato);
			holder.imageItem = (ImageView) row.findViewById(R.id.immagine);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}
		Calciatore f = listaFigurine.get(position);
		// The drawable name comes from the answer with spaces turned to underscores and
		// lowercased, so "Due Parole" looks up drawable "due_parole".
		int identifier = context.getResources().getIdentifier(f.getRisposta().replace(" ", "_").toLowerCase(), "drawable",
				context.getPackageName());
		holder.imageItem.setImageResource(identifier);
		String stato = "";
		if (f.getStato().equals("1")) {
			stato = "OK";
			holder.txtStato.setBackgroundColor(Color.rgb(0, 176, 255));
			holder.txtStato.setTextColor(Color.WHITE);
		}
		if (f.getStato().equals("0")) {
			holder.txtStato.setBackgroundColor(Color.GRAY);
			holder.txtStato.setTextColor(Color.WHITE);
			stato = "?";
		}
		// A state outside "0" to "4" leaves the text empty and keeps whatever colors the recycled
		// row had.
		if (f.getStato().equals("2") || f.getStato().equals("3") || f.getStato().equals("4")) {
			holder.txtStato.setBackgroundColor(Color.rgb(247, 147, 30));
			holder.txtStato.setTextColor(Color.WHITE);
			stato = "?";
		}
		holder.txtStato.setText(stato);
		return row;
	}

	public void aggiorna(ArrayList<Calciatore> lista) {
		// lista must not be this adapter's own list, since clear would empty it before the copy.
		listaFigurine.clear();
		listaFigurine.addAll(lista);
		this.notifyDataSetChanged();
	}

	public static class RecordHolder {
		TextView txtStato;
		ImageView imageItem;
	}
}
