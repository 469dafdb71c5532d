/*
 * Builds a fragment view whose content depends on what TimeCheck.CheckDate returns for a fixed
 * date string: either a plain layout, or a WebView loading a partner page with JavaScript, zoom
 * and wide viewport enabled. A nested WebViewClient keeps every navigation inside that WebView and
 * adds a channel parameter to one exact registration address. getSSID separately walks the Wi-Fi
 * scan results and logs each network.
 */
package com.torvivik.wifisignal;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvivik.wifisignal.util.TimeCheck;
import com.torvivik.wifisignal.util.WifiTools;

import java.util.ArrayList;

public class Find extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("tag", "Find Fragment --->>onCreateView()");
        View findView;
        if (!TimeCheck.CheckDate("2015-3-19 18:00:00")) {
            // Inflating with a null parent means the root's layout_* attributes are not applied
            // against the container.
            findView = inflater.inflate(R.layout.activity_find, null);
        } else {
            findView = inflater.inflate(R.layout.activity_find_ads, null);
            WebView wv_find_ads = (WebView) findView.findViewById(R.id.wv_find_ads);
            wv_find_ads.setWebViewClient(new webViewClient());
            wv_find_ads.getSettings().setJavaScriptEnabled(true);
            wv_find_ads.getSettings().setUseWideViewPort(true);
            wv_find_ads.getSettings().setLoadWithOverviewMode(true);
            wv_find_ads.getSettings().setBuiltInZoomControls(true);
            wv_find_ads.getSettings().setLoadsImagesAutomatically(true);
            wv_find_ads.getSettings().setBlockNetworkImage(false);
            wv_find_ads.getSettings().setSaveFormData(true);
            wv_find_ads.getSettings().setSupportZoom(true);
            // The channel query parameter is sent on the first page load; later links carry it
            // only through the rewrite in webViewClient.
            wv_find_ads.loadUrl("https://m.ads-partner.example?channel=55");
        }
        return findView;
    }

    @Override
    public void onDestroyView() {
        Log.d("tag", "Find Fragment --->>onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 遍历扫描到的wifi热点，按SSID打印有无密码的日志
     */
    public void getSSID() {
        WifiTools wifiTool = new WifiTools(getActivity());
        ArrayList<ScanResult> scanResultsList = wifiTool.getAllScanResult();
        for (ScanResult scanResult : scanResultsList) {
            // The bare and quoted forms are both checked because an SSID may arrive wrapped in
            // quotes. The open or secured label comes from this name match alone, not from
            // capabilities, so every other network is logged as having a password.
            if (scanResult.SSID.equals("CNC") || scanResult.SSID.equals("\"CNC\"")) {
                Log.d("tag", "无密码：SSID==" + scanResult.SSID + "-----" + scanResult.capabilities);
            }
            else {
                Log.d("tag", "有密码:SSID==" + scanResult.SSID + "-----" + scanResult.capabilities);
            }
        }
    }

    /**
     * Attached only in the ads branch of onCreateView, so it affects nothing when the plain layout
     * is shown.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("tag", "Url==" + url);
            // Only an exact string match is rewritten; the same address with a trailing slash or
            // any query passes unchanged.
            if (url.equals("https://m.ads-partner.example/register")) {
                url = "https://m.ads-partner.example/register?channel=55";
                Log.d("tag", "New URL!! ==" + url);
            }
            // Loading in the same view and returning true keeps every link inside this WebView
            // instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("tag", "URL=" + url + " page Finished!!!");
        }
    }
}
