// Stand-in for Baidu's auto-update SDK: there is no update server here, so no update is ever found.
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.util.Log;

public class BDAutoUpdateSDK {
	public static void silenceUpdateAction(Context context) {
		Log.d("tag", "BDAutoUpdateSDK: no update server, no update");
	}
}
