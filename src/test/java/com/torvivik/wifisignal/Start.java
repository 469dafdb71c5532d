/*
 * Runs the app headless in Robolectric. run() sets the shadow Wi-Fi, starts MainActivity and hands
 * each step to take(), which acts and then calls report(). report() turns the current tab, the
 * phone's Wi-Fi state and every visible view into keyed lines. It compares them with the previous
 * snapshot kept in shown, and toasts counts the toasts already printed.
 */
package com.torvivik.wifisignal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app in Robolectric as the phone would. It sets the phone's Wi-Fi from -D properties
 * (see README.md), starts MainActivity, then takes the steps of -Dsteps (by default the tabs 0 to 3 in turn).
 * On each new tab it prints the tab, its fragment and each visible view; else only what changed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private MainActivity activity;
	private FragmentTabHost host;
	/**
	 * The last snapshot, keyed by view id plus a #n suffix; insertion order keeps the printing
	 * order stable.
	 */
	private Map<String, String> shown = new LinkedHashMap<String, String>();
	private int toasts = 0;

	@Test
	public void run() throws Exception {
		WifiManager wm = Phone.wifi();
		// Without ssid the phone has no connection; with it, any address property that is not set
		// becomes 0.0.0.0.
		if (System.getProperty("ssid") != null) {
			Phone.connect(System.getProperty("ssid"), Integer.parseInt(System.getProperty("rssi", "-55")),
					Integer.parseInt(System.getProperty("speed", "65")), System.getProperty("mac", "02:00:00:00:00:00"),
					get("ip"), get("gateway"), get("netmask"), get("dns1"), get("dns2"));
		}
		// This comes after connect, which turns Wi-Fi on, so wifi=off still wins; any other value,
		// or none, leaves it on.
		wm.setWifiEnabled(!"off".equals(System.getProperty("wifi")));
		// Both ; and / split, and Phone.scan reads the parts as SSID, capabilities, level triples,
		// so A;[ESS];-40/B;[WEP];-60 gives two networks; an empty property gives none.
		Phone.scan(System.getProperty("scan", "").split("[;/]"));
		for (String ssid : System.getProperty("saved", "").split(";")) {
			// Splitting an empty string yields one empty entry, which is skipped like the gap
			// between doubled semicolons.
			if (!ssid.isEmpty()) {
				Phone.save(ssid);
			}
		}

		activity = Phone.start(Integer.parseInt(System.getProperty("startFragment", "0")));
		host = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
		report("started");
		// With the default 0 1 2 3 the tabs are visited in order; 0 +2 1 shows tab 0, waits two
		// seconds, then shows tab 1.
		for (String step : System.getProperty("steps", "0 1 2 3").trim().split("\\s+")) {
			take(step);
		}
	}

	/** A step: N selects tab N; +S waits S seconds; id clicks that view; id:N clicks item N of a list; id=text types. */
	private void take(String step) throws Exception {
		// Only a single digit counts, so tabs 0 to 9 can be named.
		if (step.matches("\\d")) {
			host.setCurrentTab(Integer.parseInt(step));
		} else if (step.startsWith("+")) {
			// Fractions work: +1.5 waits 1500 ms, reporting after each 100 ms slice so changes
			// print as they happen.
			long end = System.currentTimeMillis() + (long) (Double.parseDouble(step.substring(1)) * 1000);
			while (System.currentTimeMillis() < end) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
				report(step);
			}
		} else if (step.contains(":")) {
			ListView lv = (ListView) find(step.split(":")[0]);
			shadowOf(lv).performItemClick(Integer.parseInt(step.split(":")[1]));
		} else if (step.contains("=")) {
			((TextView) find(step.split("=")[0])).setText(step.substring(step.indexOf('=') + 1));
		} else {
			find(step).performClick();
		}
		// Idling runs the work the step posted, so the report sees its result.
		shadowOf(Looper.getMainLooper()).idle();
		report(step);
	}

	private View find(String name) {
		// A showing dialog that holds a view with this id takes precedence over the activity.
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
			return dialog.findViewById(id);
		}
		return activity.findViewById(id);
	}

	private static String get(String name) {
		return System.getProperty(name, "0.0.0.0");
	}

	/** Prints the current tab and all it shows when the tab is new, else the lines that changed. */
	private void report(String step) {
		Map<String, String> now = new LinkedHashMap<String, String>();
		Fragment f = activity.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
		now.put("tab", "current tab " + host.getCurrentTab() + ": " + f.getClass().getSimpleName());
		WifiManager wm = Phone.wifi();
		List<String> saved = new ArrayList<String>();
		for (WifiConfiguration conf : wm.getConfiguredNetworks()) {
			// The key is shown only for configurations that carry one.
			saved.add(conf.networkId + " " + conf.SSID + (conf.preSharedKey != null ? " key " + conf.preSharedKey : ""));
		}
		now.put("phone", "wifi " + (wm.isWifiEnabled() ? "on" : "off") + ", saved " + saved + ", last enabled "
				+ (shadowOf(wm).getLastEnabledNetwork() == null ? "none" : shadowOf(wm).getLastEnabledNetwork().first));
		collect(f.getView(), now);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), now);
		}
		// A new fragment or tab index counts as a new tab; clearing shown then makes every line
		// print.
		boolean newTab = !now.get("tab").equals(shown.get("tab"));
		if (newTab) {
			System.out.println("== " + step + ", " + now.get("tab"));
			shown.clear();
		}
		// Only the latest toast prints, even if several appeared during one step.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (Map.Entry<String, String> e : now.entrySet()) {
			if (!e.getKey().equals("tab") && !e.getValue().equals(shown.get(e.getKey()))) {
				// The #n suffix is dropped for display, so repeated ids print under one name.
				System.out.println((newTab ? "" : "(" + step + ") ") + "  " + e.getKey().replaceAll("#\\d+$", "") + ": "
						+ e.getValue());
			}
		}
		// Lines that have vanished print as gone; after a new tab shown is empty, so nothing
		// prints here.
		for (String key : shown.keySet()) {
			if (!now.containsKey(key)) {
				System.out.println("(" + step + ")   " + key.replaceAll("#\\d+$", "") + ": (gone)");
			}
		}
		shown = now;
	}

	private static void collect(View v, Map<String, String> lines) {
		// An invisible view is skipped together with its whole subtree.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "text";
		String line = null;
		// Buttons and edit fields are TextViews too, so their text is recorded.
		if (v instanceof TextView) {
			line = ((TextView) v).getText().toString();
		} else if (v instanceof ImageView && v.getId() > 0) {
			Drawable image = ((ImageView) v).getDrawable();
			int res = image == null ? 0 : shadowOf(image).getCreatedFromResId();
			line = res > 0 ? v.getResources().getResourceEntryName(res) : "(no image)";
		} else if (v instanceof WebView) {
			line = shadowOf((WebView) v).getLastLoadedUrl();
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), lines);
			}
		}
		if (line != null) {
			// Takes the first free suffix: two views without an id give text#0 and text#1 in
			// traversal order.
			int n = 0;
			while (lines.containsKey(id + "#" + n)) {
				n++;
			}
			lines.put(id + "#" + n, line);
		}
	}
}
