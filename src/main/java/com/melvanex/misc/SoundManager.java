/*
 * Keeps one shared SoundPool (up to four streams at once, on the music stream) and a map from
 * caller-chosen indexes to loaded sample ids. initSound must run before addSound or playSound,
 * which use the pool, map and context it sets.
 */
package com.melvanex.misc;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {

	private static SoundManager istanza;
	private SoundPool soundPool;
	private HashMap mappaSuoni;
	private AudioManager audioManager;
	private Context context;

	public static SoundManager getIstanza(){
		if(istanza==null) istanza=new SoundManager();
		return istanza;
	}

	public void initSound(Context theContext){
		context=theContext;
		soundPool = new SoundPool(4,AudioManager.STREAM_MUSIC,0);
		mappaSuoni=new HashMap();
		audioManager=(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	}

	public  void addSound(int index,int soundId){
		mappaSuoni.put(index, soundPool.load(context, soundId, 1));}

	public void playSound(int index){
		float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Uses the music stream's current volume for both channels, with priority 1, no loop and
		// normal rate.
		soundPool.play((Integer) mappaSuoni.get(index), streamVolume, streamVolume, 1, 0, 1f);
	}
}
