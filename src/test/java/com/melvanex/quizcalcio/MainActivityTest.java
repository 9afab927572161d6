package com.melvanex.quizcalcio;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void freshInstallShowsEmptyStartScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("0", ((TextView) main.findViewById(R.id.punteggio)).getText().toString());
		assertEquals("0", ((TextView) main.findViewById(R.id.indovinati)).getText().toString());
	}
}
