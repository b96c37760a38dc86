/*
 * Builds, in code, a centred screen holding one green Start button that opens CHMPageActivity at
 * its first page.
 */
package com.dalneto.fnafsisterlocationquus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class SVNFirstActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	LinearLayout llMain = new LinearLayout(this);
	llMain.setBackgroundColor(getResources().getColor(R.color.bg));
	llMain.setGravity(Gravity.CENTER);
	
	Button rbt1 = new Button(this);
	rbt1.setText("Start");
	rbt1.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
	rbt1.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// CHMPageActivity reads the "page" extra to choose what it shows; AppTest checks that
			// this button sends "page1". This screen is not finished here, so it stays below the
			// page on the back stack.
			Intent newpage = new Intent(SVNFirstActivity.this, CHMPageActivity.class);
			newpage.putExtra("page","page1");
			startActivity(newpage);
		}
	});
	llMain.addView(rbt1);
	setContentView(llMain);
	}
}
