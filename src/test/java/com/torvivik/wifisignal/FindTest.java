/*
 * Runs the Find tab in Robolectric. It checks which ads page the WebView loads first and that its
 * WebViewClient loads clicked links itself, adding the channel parameter only to the register
 * page. It also checks that getSSID logs each scanned network as open or locked.
 */
package com.torvivik.wifisignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FindTest {
	private Find startOnFindTab() {
		// Phone.start(2) opens the activity on the third tab, whose fragment has tag 2.
		return (Find) Phone.start(2).getSupportFragmentManager().findFragmentByTag("2");
	}

	@Test
	public void loadsTheAdsPageAndKeepsLinksWithTheChannelOnRegister() {
		WebView wv = (WebView) startOnFindTab().getView().findViewById(R.id.wv_find_ads);
		assertEquals("https://m.ads-partner.example?channel=55", shadowOf(wv).getLastLoadedUrl());
		WebViewClient client = shadowOf(wv).getWebViewClient();
		// True means the client loaded the page itself instead of leaving it to the WebView.
		assertTrue(client.shouldOverrideUrlLoading(wv, "https://m.ads-partner.example/news"));
		assertEquals("https://m.ads-partner.example/news", shadowOf(wv).getLastLoadedUrl());
		client.shouldOverrideUrlLoading(wv, "https://m.ads-partner.example/register");
		assertEquals("https://m.ads-partner.example/register?channel=55", shadowOf(wv).getLastLoadedUrl());
	}

	@Test
	public void getSSIDLogsEachNetworkAsOpenOrLocked() {
		// Triples of SSID, capabilities and level: [ESS] alone is open, the WPA2 entry is locked.
		Phone.scan("CNC", "[ESS]", "-40", "Office", "[WPA2-PSK-CCMP]", "-60");
		Find find = startOnFindTab();
		// Clearing first keeps logs from start-up out of the check.
		ShadowLog.clear();
		find.getSSID();
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tag")) {
			logged.add(item.msg);
		}
		assertEquals(Arrays.asList("无密码：SSID==CNC-----[ESS]", "有密码:SSID==Office-----[WPA2-PSK-CCMP]"), logged);
	}
}
