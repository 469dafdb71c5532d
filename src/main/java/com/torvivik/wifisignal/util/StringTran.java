/*
 * Each octet is cut out by shift and 0xFF mask, lowest first: 0x0501A8C0 gives 192.168.1.5.
 */
package com.torvivik.wifisignal.util;

/**
 * 把系统给出的地址(低位在前)转换为点分格式
 */
public class StringTran {
	public static String longToIp(long ip) {
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}

	/**
	 * A negative int, from a last octet of 128 or more, still converts, because only the low eight
	 * bits of each shift are kept.
	 */
	public static String intToIp(int ip) {
		return longToIp(ip);
	}
}
