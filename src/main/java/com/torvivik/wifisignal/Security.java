/*
 * A tab page whose view is the inflated security layout, inflated without a parent, so the
 * layout's root gets no layout parameters from a container.
 */
package com.torvivik.wifisignal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Security extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_security, null);
	}
}
