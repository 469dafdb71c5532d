/*
 * Wraps the WifiManager taken in the constructor to read Wi-Fi state, list scan results and build,
 * add and enable configurations. A new network is joined by building a configuration with
 * CreateWifiInfo and handing it to addNetWork; a saved one is joined by id through connectNetWork.
 */
package com.torvivik.wifisignal.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;

/**
 * wifi操作工具类
 */
public class WifiTools {
	private WifiManager mWifiManager;

	public WifiTools(Context context) {
		mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	public boolean isWifiOpen() {
		return mWifiManager.isWifiEnabled();
	}

	/**
	 * 是否已连接到wifi
	 */
	public boolean isConnectedWifi() {
		WifiInfo wifiInfo = getWifiInfo();
		// A network id of -1 means no network is associated.
		return wifiInfo != null && wifiInfo.getNetworkId() != -1;
	}

	public WifiInfo getWifiInfo() {
		return mWifiManager.getConnectionInfo();
	}

	public void openWifi() {
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
	}

	public String intToIp(int i) {
		return StringTran.intToIp(i);
	}

	public ArrayList<ScanResult> getAllScanResult() {
		// Copies the scan list into a new ArrayList for the caller.
		return new ArrayList<ScanResult>(mWifiManager.getScanResults());
	}

	/**
	 * @param type
	 *            1:无密码 3:WPA
	 */
	public WifiConfiguration CreateWifiInfo(String ssid, String pwd, int type) {
		WifiConfiguration config = new WifiConfiguration();
		// SSID and key take the double quotes WifiConfiguration uses for plain-text values; a type
		// other than 1 or 3 sets no key management.
		config.SSID = "\"" + ssid + "\"";
		if (type == 1) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (type == 3) {
			config.preSharedKey = "\"" + pwd + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		}
		return config;
	}

	/**
	 * 添加并连接wifi
	 */
	public void addNetWork(WifiConfiguration conf) {
		connectNetWork(mWifiManager.addNetwork(conf));
	}

	public void connectNetWork(int netId) {
		// Passing true asks the system to disable the other networks so this one is tried.
		mWifiManager.enableNetwork(netId, true);
	}
}
