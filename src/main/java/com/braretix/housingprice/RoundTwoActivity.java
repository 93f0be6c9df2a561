/*
 * Displays the activity_round_two layout and nothing else; it holds no fields, listeners or data.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.os.Bundle;

public class RoundTwoActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_round_two);
	}

}
