/*
 * Checks that MarkHavePwdWifi sorts scan results by capabilities. A scanned network whose SSID is
 * saved must be marked with its network id, and each list keeps scan order.
 */
package com.torvivik.wifisignal.util;

import static org.junit.Assert.assertEquals;

import com.torvivik.wifisignal.Phone;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarkHavePwdWifiTest {
	private static String describe(ArrayList<MyWifiInfo> list) {
		String s = "";
		for (MyWifiInfo info : list) {
			// flag 1 reads as new; otherwise the saved id is shown.
			s += info.SSID + (info.flag == 1 ? " new, " : " saved " + info.netWorkId + ", ");
		}
		return s;
	}

	@Test
	public void sortsByPasswordAndMarksSavedNetworks() {
		// Other is saved but not scanned, so it appears in neither list.
		Phone.save("Other");
		int saved = Phone.save("Cafe");
		int savedWpa = Phone.save("Office");
		// Cafe has empty capabilities and counts as open; the WEP, WPA2 and EAP entries count as
		// locked.
		Phone.scan("Open", "[ESS]", "-40", "Cafe", "", "-45", "Wep", "[WEP]", "-50", "Office", "[WPA2-PSK-CCMP]", "-60",
				"Eap", "[EAP]", "-70");
		MarkHavePwdWifi mark = new MarkHavePwdWifi(RuntimeEnvironment.getApplication());
		assertEquals("Open new, Cafe saved " + saved + ", ", describe(mark.getNoHavePwdWifi()));
		assertEquals("Wep new, Office saved " + savedWpa + ", Eap new, ", describe(mark.haveWifiInfoList));
	}
}
