/*
 * Hosts the app's four tabs, and on creation loads an interstitial ad that is shown once its data
 * arrives, starts a silent update check, and reports resume and pause to the analytics SDK. The
 * tab host is kept in a static field so fragments can switch tabs through setCurrentTab, which
 * works only after onCreate has set the host up. The starting tab comes from the launching
 * intent's startFragment extra.
 */
package com.torvivik.wifisignal;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.appx.BDInterstitialAd;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends FragmentActivity {

	/**
	 * Static so the static setCurrentTab can reach it; it holds the host of the most recently
	 * created instance.
	 */
	private static FragmentTabHost mTabHost;
	private BDInterstitialAd appxInterstitialAdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		appxInterstitialAdView = new BDInterstitialAd(this, "YOUR_APP_KEY", "YOUR_AD_PLACE_ID");
		if(appxInterstitialAdView == null){
			return;
		}
		appxInterstitialAdView.setAdListener(new BDInterstitialAd.InterstitialAdListener() {
			
			@Override
			public void onAdvertisementViewWillStartNewIntent() {
				Log.e("tag", "new Intent");
			}
			
			@Override
			public void onAdvertisementViewDidShow() {
				Log.e("tag", "on show");
			}
			
			@Override
			public void onAdvertisementViewDidHide() {
				Log.e("tag", "on Hide");
			}
			
			@Override
			public void onAdvertisementViewDidClick() {
				Log.e("tag", "on click");
			}
			
			@Override
			public void onAdvertisementDataDidLoadSuccess() {
				Log.e("tag", "load success");
				// The ad is shown from the load-success callback, so it appears only after loading
				// finishes, and a failed load shows nothing.
				MainActivity.this.appxInterstitialAdView.showAd();
			}
			
			@Override
			public void onAdvertisementDataDidLoadFailure() {
				Log.e("tag", "load failure");
				
			}
		});
		appxInterstitialAdView.loadAd();
		BDAutoUpdateSDK.silenceUpdateAction(this);
		// Defaults to 0, the first tab, when the extra is absent; the valid values 0 to 3 match
		// the tab indexes added below.
		int startFragment  = getIntent().getIntExtra("startFragment", 0);
		Log.d("tag", "MainActivity--onCreate()---startFragment=="+startFragment);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		if(mTabHost != null)
			mTabHost.setup(this,getSupportFragmentManager(),
				R.id.realtabcontent);
		
		View v0 = View.inflate(this, R.layout.tab0, null);
		View v1 = View.inflate(this, R.layout.tab1, null);
		View v2 = View.inflate(this, R.layout.tab2, null);
		View v3 = View.inflate(this, R.layout.tab3, null);
		// The order of these calls fixes the indexes used by setCurrentTab: 0 Internet, 1 Wifi, 2
		// Find, 3 Security.
		mTabHost.addTab(mTabHost.newTabSpec("0").setIndicator(v0),
				Internet.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("1").setIndicator(v1),
				Wifi.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("2").setIndicator(v2),
				Find.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("3").setIndicator(v3),
				Security.class, null);
		// Starting on index 1 also shows a short toast asking the user to connect to wifi.
		if(startFragment == 1){
			Toast.makeText(getApplication(), "没有连接到wifi,请连接到wifi", Toast.LENGTH_SHORT).show();
		}
		mTabHost.setCurrentTab(startFragment);
	}
	public static void setCurrentTab(int i){
		mTabHost.setCurrentTab(i);
	}
	@Override
    public void onResume() {
	  super.onResume();
	  MobclickAgent.onResume(this);
    }
     
    @Override
    public void onPause() {
	  super.onPause();
	  MobclickAgent.onPause(this);
    } 
}
