/*
 * A plain holder for one scanned network as sorted by MarkHavePwdWifi.
 */
package com.torvivik.wifisignal.util;

public class MyWifiInfo {
	public String SSID;
	public int flag;// 1:未连接过
	public int netWorkId;// 连接过的wifi的networkId
}
