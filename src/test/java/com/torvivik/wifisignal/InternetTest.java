/*
 * Drives the Internet tab, the start tab of MainActivity, against Wi-Fi states set through Phone.
 * It covers opening Wi-Fi with its animation, the toast and the jump to the Wi-Fi tab when there
 * is no connection, and the figures of a connection. It also covers the stepwise boost that ends
 * on the Find tab. Before each test, two static flags of Internet are reset and the scan list is
 * emptied, since static state outlives a single activity.
 */
package com.torvivik.wifisignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InternetTest {
	private MainActivity activity;

	@Before
	public void notBoosted() throws Exception {
		// The flags are private and static, so reflection sets them with a null receiver.
		for (String name : new String[] { "isAddSignal", "isAddCompleted" }) {
			Field f = Internet.class.getDeclaredField(name);
			f.setAccessible(true);
			f.setBoolean(null, false);
		}
		Phone.scan();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int image(View v) {
		// Images are compared by the resource they were created from, as recorded by Robolectric's
		// shadow.
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	private int currentTab() {
		return ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).getCurrentTab();
	}

	@Test
	public void wifiOffTapOpensWifiWithAnimation() throws Exception {
		Phone.wifi().setWifiEnabled(false);
		// setup() runs create, start and resume; the controller is kept so the test can pause and
		// resume later.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		ImageButton ib = (ImageButton) activity.findViewById(R.id.ib_openwifi);
		ib.performClick();
		// The tap's effect comes through posted work, so the test polls up to 2 s, idling the main
		// looper every 100 ms.
		Phone.waitFor(() -> ib.getDrawable() != null, 2000);
		assertEquals(R.anim.animation_openwifiing, image(ib));
		assertTrue(((AnimationDrawable) ib.getDrawable()).isRunning());
		// The opening animation must stop on its own within 7 s, after which Wi-Fi has to be on.
		Phone.waitFor(() -> !((AnimationDrawable) ib.getDrawable()).isRunning(), 7000);
		assertFalse(((AnimationDrawable) ib.getDrawable()).isRunning());
		assertTrue(Phone.wifi().isWifiEnabled());
		// connected meanwhile, back to the app: the page stays as it was made
		Phone.connect("Home", -55, 65, "aa:bb:cc:dd:ee:ff", "192.168.1.5", "192.168.1.254", "255.255.255.0", "8.8.8.8",
				"114.114.114.114");
		controller.pause().resume();
		assertEquals(View.VISIBLE, ib.getVisibility());
	}

	@Test
	public void notConnectedToastsAndOpensWifiTab() {
		Phone.wifi().setWifiEnabled(true);
		activity = Robolectric.setupActivity(MainActivity.class);
		// Wi-Fi is on, but Phone.connect is never called here.
		assertEquals("还未连接到WIFI哟,请连接!!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, currentTab());
	}

	@Test
	public void connectedShowsTheNetworksFigures() throws Exception {
		Phone.connect("Home", -55, 65, "aa:bb:cc:dd:ee:ff", "192.168.1.5", "192.168.1.254", "255.255.255.0", "8.8.8.8",
				"114.114.114.114");
		activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("\"Home\"", text(R.id.tv_show_conn_ssid));
		// An RSSI of -55 shows without its sign.
		assertEquals("55dm", text(R.id.tv_show_signal));
		// The pattern accepts either 11.7% or 12.7%.
		assertTrue(text(R.id.tv_extra_statusinfo).matches("预计增强1[12].7%"));
		assertEquals("已连接", text(R.id.tv_nadd_conn_status));
		assertEquals("65Mbps", text(R.id.tv_nadd_conn_speed));
		// Phone.connect packed the addresses low byte first, so they read back in order only if
		// the app unpacks them the same way.
		assertEquals("192.168.1.5", text(R.id.tv_nadd_ip));
		assertEquals("192.168.1.254", text(R.id.tv_nadd_wg));
		assertEquals("255.255.255.0", text(R.id.tv_nadd_wlym));
		assertEquals("8.8.8.8", text(R.id.tv_nadd_dns1));
		assertEquals("114.114.114.114", text(R.id.tv_nadd_dns2));
		assertEquals("aa:bb:cc:dd:ee:ff", text(R.id.tv_nadd_macadd));
	}

	@Test
	@Config(qualifiers = "de")
	public void secondTapBoostsStepByStepThenOpensFindTab() throws Exception {
		// Starts from -90, the value the boosted figures are compared with.
		Phone.connect("Home", -90, 65, "aa:bb:cc:dd:ee:ff", "192.168.1.5", "192.168.1.1", "255.255.255.0", "8.8.8.8",
				"8.8.4.4");
		activity = Robolectric.setupActivity(MainActivity.class);
		View button = activity.findViewById(R.id.bt_add_signal);
		// The first tap leaves the not-boosted panel showing; only the second starts the steps.
		button.performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_noadd).getVisibility());
		button.performClick();
		// Waits for the first step's status text, then checks that only the first progress row
		// shows, with its checking animation.
		Phone.waitFor(() -> text(R.id.tv_extra_statusinfo).equals("系统性能收集..."), 2000);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_noadd).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_showinfo1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_showinfo2).getVisibility());
		assertEquals(R.anim.animation_security_check_signal, image(activity.findViewById(R.id.iv_showinfo_status1)));

		TextView signal = (TextView) activity.findViewById(R.id.tv_show_signal);
		TextView status = (TextView) activity.findViewById(R.id.tv_extra_statusinfo);
		View step10 = activity.findViewById(R.id.iv_showinfo_status10);
		// The steps take real time, so the wait for the switch to the Find tab allows a minute.
		Phone.waitFor(() -> currentTab() == 2, 60000);
		assertEquals(2, currentTab());
		assertEquals(R.drawable.statused, image(step10));
		// The boosted signal reads 88 with the starting 90 in brackets, and 2.2% agrees with (90 -
		// 88) / 90.
		assertEquals("88dm(90)", signal.getText().toString());
		assertEquals("已增强2.2%", status.getText().toString());

		((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(0);
		// Idling lets the tab change finish before the Internet tab's views are read.
		shadowOf(Looper.getMainLooper()).idle();
		// Back on tab 0, the completed panel keeps the boosted figures, without the bracketed
		// start value.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_add_completed).getVisibility());
		assertEquals("88dm", text(R.id.tv_show_signal));
		assertEquals("已增强2.2%", text(R.id.tv_extra_statusinfo));
	}
}
