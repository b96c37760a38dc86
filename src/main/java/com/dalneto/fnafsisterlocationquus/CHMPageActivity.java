package com.dalneto.fnafsisterlocationquus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CHMPageActivity extends Activity {
	int resource;
	String page;
	public InterstitialAd mInterstitialAd;
	
	LinearLayout llMain;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	Bundle extras = getIntent().getExtras();
	if (extras != null) {
		page = extras.getString("page");
	}
	LinearLayout llMain2 = new LinearLayout(this);
	llMain2.setBackgroundColor(getResources().getColor(R.color.colorWhite));
	llMain2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	llMain2.setOrientation(LinearLayout.VERTICAL);
	
	llMain = new LinearLayout(this);
	llMain.setOrientation(LinearLayout.VERTICAL);
	llMain.setBackgroundColor(getResources().getColor(R.color.bg));
	llMain.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
	
	RelativeLayout rll = new RelativeLayout(this);
	RelativeLayout.LayoutParams rllparams = new RelativeLayout.LayoutParams(
	RelativeLayout.LayoutParams.MATCH_PARENT,
	RelativeLayout.LayoutParams.WRAP_CONTENT);
	rll.setLayoutParams(rllparams);
	
	Button rbt1 = new Button(this);
	rbt1.setText("Back");
	rbt1.setLayoutParams(new RelativeLayout.LayoutParams(
	RelativeLayout.LayoutParams.WRAP_CONTENT,
	RelativeLayout.LayoutParams.WRAP_CONTENT));
	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rbt1.getLayoutParams();
	params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	rbt1.setLayoutParams(params);
	rbt1.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
	rll.addView(rbt1);
	
	Button rbt2 = new Button(this);
	rbt2.setText("Next");
	rbt2.setLayoutParams(new RelativeLayout.LayoutParams(
	RelativeLayout.LayoutParams.WRAP_CONTENT,
	RelativeLayout.LayoutParams.WRAP_CONTENT));
	RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rbt2.getLayoutParams();
	params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	rbt2.setLayoutParams(params2);
	rbt2.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
	rll.addView(rbt2);
	
	View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent newpage = new Intent(CHMPageActivity.this, CHMPageActivity.class);
			switch(page) {
			case "page1":
				newpage.putExtra("page","page4");
				break;
			case "page2":
				newpage.putExtra("page","page1");
				break;
			case "page3":
				newpage.putExtra("page","page2");
				break;
			case "page4":
				newpage.putExtra("page","page3");
				break;
			}
			startActivity(newpage);
			finish();
		}
	};
	View.OnClickListener nextListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent newpage = new Intent(CHMPageActivity.this, CHMPageActivity.class);
			switch(page) {
			case "page1":
				newpage.putExtra("page","page2");
				break;
			case "page2":
				newpage.putExtra("page","page3");
				break;
			case "page3":
				newpage.putExtra("page","page4");
				break;
			case "page4":
				newpage.putExtra("page","page1");
				break;
			}
			startActivity(newpage);
			finish();
		}
	};
	rbt1.setOnClickListener(backListener);
	rbt2.setOnClickListener(nextListener);
	
	llMain2.addView(rll);
	switch(page) {
		case "page1":
			resource = R.xml.p1;
		break;
		case "page2":
			resource = R.xml.p2;
		break;
		case "page3":
			resource = R.xml.p3;
		break;
		case "page4":
			resource = R.xml.p4;
		break;
	}
	XmlPullParser parser = getResources().getXml(resource);
	try {
		while (parser.getEventType()!= XmlPullParser.END_DOCUMENT){
			switch(parser.getEventType()){           
				case XmlPullParser.START_TAG:
				String xml_name = parser.getName();
				if(xml_name.equals("t")) {
					parser.next();
					write_text(parser.getText());
				}
				if(xml_name.equals("b")) {
					parser.next();
					write_title(parser.getText());
				}
				if(xml_name.equals("img")) {
					parser.next();
					write_img(parser.getText());
				}
				break;
			}
			parser.next();
		}
	} catch (XmlPullParserException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	ScrollView sv = new ScrollView(this);
	sv.addView(llMain);
	llMain2.addView(sv);
	setContentView(llMain2);
	}
	
	private void write_text(String text) {  
		TextView tv = new TextView(this);  
		tv.setText(text);
		tv.setGravity(Gravity.LEFT);
		tv.setTextColor(getResources().getColor(R.color.color3));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen1));
		llMain.addView(tv);
	} 
	
	private void write_title(String text) {  
		TextView tv = new TextView(this);  
		tv.setText(text);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen2));
		llMain.addView(tv);
	} 
	
	private void write_img(String link) {
		ImageView im1 = new ImageView(this); 
		im1.setImageResource(getResources().getIdentifier(link,"drawable",getPackageName()));
		im1.setAdjustViewBounds(true);
		im1.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		llMain.addView(im1);
	}
}
