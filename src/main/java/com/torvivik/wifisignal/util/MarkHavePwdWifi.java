/*
 * Splits the current scan results into networks that need a key and open ones, and marks which of
 * them the phone has saved. All the work runs once in the constructor, so both lists reflect the
 * scan results and saved configurations of that moment.
 */
package com.torvivik.wifisignal.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 把扫描到的wifi分为有密码和无密码两类
 */
public class MarkHavePwdWifi {
	public ArrayList<MyWifiInfo> haveWifiInfoList = new ArrayList<MyWifiInfo>();
	private ArrayList<MyWifiInfo> noHaveWifiInfoList = new ArrayList<MyWifiInfo>();

	public MarkHavePwdWifi(Context context) {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		List<WifiConfiguration> confList = wm.getConfiguredNetworks();
		for (ScanResult scanResult : new WifiTools(context).getAllScanResult()) {
			MyWifiInfo info = new MyWifiInfo();
			info.SSID = scanResult.SSID;
			info.flag = 1;
			for (WifiConfiguration conf : confList) {
				// Saved SSIDs are kept in double quotes, so the scanned SSID is wrapped before
				// comparing; with no break, the last matching saved entry sets netWorkId.
				if (conf.SSID != null && conf.SSID.equals("\"" + scanResult.SSID + "\"")) {
					info.flag = 0;
					info.netWorkId = conf.networkId;
				}
			}
			String cap = scanResult.capabilities;
			// Any capability string mentioning WEP, WPA or EAP counts as locked; an empty string
			// or a plain [ESS] goes to the open list.
			if (cap.contains("WEP") || cap.contains("WPA") || cap.contains("EAP")) {
				haveWifiInfoList.add(info);
			} else {
				noHaveWifiInfoList.add(info);
			}
		}
	}

	public ArrayList<MyWifiInfo> getNoHavePwdWifi() {
		return noHaveWifiInfoList;
	}
}
