/*
 * Checks the tab setup of MainActivity: four tabs tagged 0 to 3 holding Internet, Wifi, Find and
 * Security, and a start on tab 1 when the intent asks for it.
 */
package com.torvivik.wifisignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsWithFourTabsEachShowingItsFragment() throws Exception {
		Phone.connect("Home", -55, 65, "aa:bb:cc:dd:ee:ff", "192.168.1.5", "192.168.1.1", "255.255.255.0", "8.8.8.8", "8.8.4.4");
		Phone.scan();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		FragmentTabHost host = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
		assertEquals(0, host.getCurrentTab());
		Class<?>[] fragments = { Internet.class, Wifi.class, Find.class, Security.class };
		for (int i = 0; i < 4; i++) {
			assertNotNull(shadowOf(host).getSpecByTag("" + i));
			host.setCurrentTab(i);
			// A tab change commits its fragment through posted work, so the looper is idled before
			// the fragment is looked up.
			shadowOf(Looper.getMainLooper()).idle();
			Fragment f = activity.getSupportFragmentManager().findFragmentByTag("" + i);
			assertSame(fragments[i], f.getClass());
			// Each fragment's view must sit directly in realtabcontent.
			assertSame(activity.findViewById(R.id.realtabcontent), f.getView().getParent());
		}
	}

	@Test
	public void startFragmentOneToastsAndOpensWifiTab() {
		Phone.wifi().setWifiEnabled(true);
		Phone.scan();
		MainActivity activity = Phone.start(1);
		// Wi-Fi is on without a connection; this text differs from the toast shown when starting
		// on tab 0, and the tab stays at 1.
		assertEquals("没有连接到wifi,请连接到wifi", ShadowToast.getTextOfLatestToast());
		FragmentTabHost host = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
		assertEquals(1, host.getCurrentTab());
		assertSame(Wifi.class, activity.getSupportFragmentManager().findFragmentByTag("1").getClass());
	}
}
