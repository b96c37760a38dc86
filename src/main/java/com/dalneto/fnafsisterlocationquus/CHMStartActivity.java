package com.dalneto.fnafsisterlocationquus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONException;
import org.json.JSONObject;

public class CHMStartActivity extends Activity {
	public static String PACKAGE_NAME;
	public static String wv_url = "none";
	public static String banner_go = "none";
	public static String banner_img = "";
	public static String banner_url = "";
	public static String banner_in_out = "";
	public static String inter_go = "none";
	public static String inter_img = "";
	public static String inter_url = "";
	public static String inter_in_out = "";
	public static String install_go = "none";
	public static String install_app_name = "";
	public static String install_app_img = "";
	public static String install_app_id = "";
	public static String admob_go = "none";
	public static String admob_app_id = "";
	public static String admob_interst_id = "";
	public InterstitialAd mInterstitialAd;
	private Handler mDelayHandler = new Handler();
	
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.chm_start);
		PACKAGE_NAME = getApplicationContext().getPackageName();
		final Handler handler = new Handler()
			{
				public void handleMessage(Message msg)
				{
					//Здесь грузим рекламу, если она нужна.
					if(admob_go.equals("go")) {
						MobileAds.initialize(CHMStartActivity.this, admob_app_id);
						mInterstitialAd = new InterstitialAd(CHMStartActivity.this);
						mInterstitialAd.setAdUnitId(admob_interst_id);
						mInterstitialAd.loadAd(new AdRequest.Builder().build());
					}
					//Handler задержки таймера, пока идёт показ рекламы.
					mDelayHandler.postDelayed(
						new Runnable() {
							public void run() {
								if(admob_go.equals("go")) {
									mInterstitialAd.setAdListener(new AdListener() {
										@Override
										public void onAdLoaded() {
											mInterstitialAd.show();
										}
										@Override
										public void onAdClosed() {
											Intent localIntent = new Intent(CHMStartActivity.this, SVNFirstActivity.class);
											startActivity(localIntent);
											finish();
										}
										@Override
										public void onAdFailedToLoad(int errorCode) {
											Intent localIntent = new Intent(CHMStartActivity.this, SVNFirstActivity.class);
											startActivity(localIntent);
											finish();
										}
									});
									if (mInterstitialAd.isLoaded()) {
										mInterstitialAd.show();
									} else {
										Log.d("TAG", "The interstitial wasn't loaded yet.");
										if (!mInterstitialAd.isLoading()) {
											Intent localIntent = new Intent(CHMStartActivity.this, SVNFirstActivity.class);
											startActivity(localIntent);
											finish();
										}
									}
								} else {
									Intent localIntent = new Intent(CHMStartActivity.this, SVNFirstActivity.class);
									startActivity(localIntent);
									finish();
								}
							}
						},
						5000);
				}
			};
			Runnable UrlThread = new Runnable(){
				public void run() {
					Message msg = handler.obtainMessage();
					Bundle b = new Bundle();
					try {
						Context ctx = getApplicationContext();
						ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
						byte[] link64byte = Base64.decode("aHR0cDovL2Fway1hcmNoaXZlLnJ1L2dvb2dsZXBsYXlhcHBzL2NoZWNrL281L2luZGV4LnBocD9pbXNpPQ==", Base64.DEFAULT);
						String ssilka_na_sayt = new String(link64byte);
						String respond = CHMNew_request.GetResponse(ssilka_na_sayt + "imsi&app=" + PACKAGE_NAME + "&device=" + getDeviceName());
						if(!respond.equals("none")) {
							try {
								JSONObject jsonObject = new JSONObject(respond);
								wv_url = jsonObject.getString("wv_url");
								banner_go = jsonObject.getString("banner_go");
								banner_img = jsonObject.getString("banner_img");
								banner_url = jsonObject.getString("banner_url");
								banner_in_out = jsonObject.getString("banner_in_out");
								inter_go = jsonObject.getString("inter_go");
								inter_img = jsonObject.getString("inter_img");
								inter_url = jsonObject.getString("inter_url");
								inter_in_out = jsonObject.getString("inter_in_out");
								install_go = jsonObject.getString("install_go");
								install_app_name = jsonObject.getString("install_app_name");
								install_app_img = jsonObject.getString("install_app_img");
								install_app_id = jsonObject.getString("install_app_id");
								admob_go = jsonObject.getString("admob_go");
								admob_app_id = jsonObject.getString("admob_app_id");
								admob_interst_id = jsonObject.getString("admob_interst_id");
							}
							catch (JSONException e){
							}
						}
						b.putString("Key",wv_url);
						msg.setData(b);
						handler.sendMessage(msg);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}
			};
			Thread uthread = new Thread(UrlThread);
			uthread.start();
		
  }
	protected void onDestroy() {
		mDelayHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	public String getDeviceName() {
		String deviceName = Build.FINGERPRINT;
		return deviceName;
	}
}
