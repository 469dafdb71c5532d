/*
 * Exercises the Wi-Fi tab against the shadow WifiManager. It goes back to tab 0 when Wi-Fi is off,
 * and lists open and locked scan results under the connected network. Open networks are joined by
 * adding or re-enabling them, and locked ones through the password dialog.
 */
package com.torvivik.wifisignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.net.wifi.WifiConfiguration;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvivik.wifisignal.view.PwdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WifiTest {
	private MainActivity activity;

	private void startOnWifiTab() {
		activity = Phone.start(1);
	}

	private void tap(int list, int position) {
		// Simulates a tap on the row at position, running the list's click listener.
		shadowOf((ListView) activity.findViewById(list)).performItemClick(position);
	}

	private String ssids(int list) {
		ListView lv = (ListView) activity.findViewById(list);
		String ssids = "";
		for (int i = 0; i < lv.getCount(); i++) {
			// Builds each row afresh from the adapter with no recycled view, joining the SSIDs
			// with spaces.
			ssids += ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_lv_item_ssid)).getText() + " ";
		}
		return ssids.trim();
	}

	private WifiConfiguration lastEnabled() {
		// Looks up the configuration of the id most recently passed to enableNetwork.
		return shadowOf(Phone.wifi()).getWifiConfiguration(shadowOf(Phone.wifi()).getLastEnabledNetwork().first);
	}

	@Test
	public void wifiOffGoesBackToTab0() {
		Phone.wifi().setWifiEnabled(false);
		startOnWifiTab();
		assertEquals(0, ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).getCurrentTab());
	}

	@Test
	public void listsOpenAndLockedNetworksUnderTheConnectedOne() throws Exception {
		Phone.connect("Home", -55, 65, "aa:bb:cc:dd:ee:ff", "192.168.1.5", "192.168.1.1", "255.255.255.0", "8.8.8.8", "8.8.4.4");
		// Empty capabilities count as open and WEP as locked; each list keeps scan order.
		Phone.scan("CNC", "[ESS]", "-40", "Office", "[WPA2-PSK-CCMP][ESS]", "-60", "Free", "", "-70", "Old", "[WEP]", "-80");
		startOnWifiTab();
		assertEquals("\"Home\"", ((TextView) activity.findViewById(R.id.tv_showwifi_ssid)).getText().toString());
		assertEquals("CNC Free", ssids(R.id.lv_nopwd));
		assertEquals("Office Old", ssids(R.id.lv_havepwd));
	}

	@Test
	public void connectedViewHiddenWithoutConnection() {
		Phone.wifi().setWifiEnabled(true);
		Phone.scan();
		startOnWifiTab();
		assertEquals(View.GONE, activity.findViewById(R.id.ll_connectedview).getVisibility());
	}

	@Test
	public void openNetworkIsAddedOrEnabledWhileConnectingShows() throws Exception {
		Phone.wifi().setWifiEnabled(true);
		Phone.scan("CNC", "[ESS]", "-40", "Free", "", "-50");
		// Only CNC is saved, so tapping Free must add a configuration, while tapping CNC reuses
		// the saved id.
		int saved = Phone.save("CNC");
		startOnWifiTab();
		tap(R.id.lv_nopwd, 1);
		assertEquals("\"Free\"", lastEnabled().SSID);
		assertTrue(lastEnabled().allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		// The progress dialog appears through posted work, hence the wait of up to 2 s; it must
		// close on its own within 4 s.
		Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null, 2000);
		ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在连接wifi....", shadowOf(pd).getMessage().toString());
		Phone.waitFor(() -> !pd.isShowing(), 4000);
		assertFalse(pd.isShowing());

		tap(R.id.lv_nopwd, 0);
		assertEquals(saved, (int) shadowOf(Phone.wifi()).getLastEnabledNetwork().first);
		// The saved CNC plus the Free entry added by the first tap; the second tap added none.
		assertEquals(2, Phone.wifi().getConfiguredNetworks().size());
	}

	@Test
	public void lockedNetworkJoinsWithTheTypedPasswordOrCancels() {
		Phone.wifi().setWifiEnabled(true);
		Phone.scan("Office", "[WPA2-PSK-CCMP][ESS]", "-60");
		startOnWifiTab();
		tap(R.id.lv_havepwd, 0);
		PwdDialog dialog = (PwdDialog) ShadowDialog.getLatestDialog();
		// Cancel must close the dialog without saving any network.
		dialog.findViewById(R.id.bt_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(Phone.wifi().getConfiguredNetworks().isEmpty());

		tap(R.id.lv_havepwd, 0);
		dialog = (PwdDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.et_pwd)).setText("secret123");
		dialog.findViewById(R.id.bt_connect).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("\"Office\"", lastEnabled().SSID);
		// The typed password is stored in quotes with WPA-PSK key management, as CreateWifiInfo
		// builds for type 3.
		assertEquals("\"secret123\"", lastEnabled().preSharedKey);
		assertTrue(lastEnabled().allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
	}
}
