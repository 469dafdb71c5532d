package com.torvivik.wifisignal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** Sets the phone's Wi-Fi (Robolectric's shadow WifiManager) for the start and the tests. */
public class Phone {
	public static WifiManager wifi() {
		return RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
	}

	/** Connects to ssid; addresses are dotted; the DHCP figures follow ip's order: gateway, netmask, dns1, dns2. */
	public static void connect(String ssid, int rssi, int speed, String mac, String ip, String... dhcp) throws Exception {
		wifi().setWifiEnabled(true);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(info).setRssi(rssi);
		shadowOf(info).setLinkSpeed(speed);
		// Network id 0, not -1, so isConnectedWifi reports a connection.
		shadowOf(info).setNetworkId(0);
		shadowOf(info).setMacAddress(mac);
		shadowOf(info).setInetAddress(InetAddress.getByName(ip));
		shadowOf(wifi()).setConnectionInfo(info);
		DhcpInfo di = new DhcpInfo();
		// DHCP addresses are ints with the first byte lowest, as the app reads them.
		di.gateway = address(dhcp[0]);
		di.netmask = address(dhcp[1]);
		di.dns1 = address(dhcp[2]);
		di.dns2 = address(dhcp[3]);
		shadowOf(wifi()).setDhcpInfo(di);
	}

	/** Starts MainActivity as the launcher would, with the intent's extra startFragment. */
	public static MainActivity start(int startFragment) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		return Robolectric.buildActivity(MainActivity.class, intent.putExtra("startFragment", startFragment)).setup().get();
	}

	/** Saves a network as the phone would have it after a join: returns its network id. */
	public static int save(String ssid) {
		WifiConfiguration conf = new WifiConfiguration();
		conf.SSID = "\"" + ssid + "\"";
		// Quoted as the phone stores it, so the quoted match in MarkHavePwdWifi finds it.
		return wifi().addNetwork(conf);
	}

	/** Lets the app's threads run, idling the main looper, until done says so or ms have passed. */
	public static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
		// The loop idles at least once even when ms is 0, and may overrun ms by one 100 ms step.
		long end = System.currentTimeMillis() + ms;
		do {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		} while (!done.getAsBoolean() && System.currentTimeMillis() < end);
	}

	/** A dotted address as the phone reports it: the first byte lowest. */
	public static int address(String dotted) throws Exception {
		byte[] b = InetAddress.getByName(dotted).getAddress();
		return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();
	}

	/** Sets the scan results: each network as its SSID, capabilities and level. */
	public static void scan(String... networks) {
		List<ScanResult> list = new ArrayList<ScanResult>();
		// Entries come in threes; an incomplete trailing group is dropped, and a call with no
		// arguments clears the results.
		for (int i = 0; i + 2 < networks.length; i += 3) {
			ScanResult r = new ScanResult();
			r.SSID = networks[i];
			r.capabilities = networks[i + 1];
			// The level must be an integer string, or parseInt throws.
			r.level = Integer.parseInt(networks[i + 2]);
			list.add(r);
		}
		shadowOf(wifi()).setScanResults(list);
	}
}
