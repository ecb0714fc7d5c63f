// Stand-in for the outside library's com.pririvia.hsexitapp.MoreAppActivity, the maker's
// list of other apps: a plain screen saying so.
package com.pririvia.hsexitapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MoreAppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("This screen stands in for the maker's list of other apps.");
		setContentView(text);
	}
}
