/*
 * Feeds a ListView with one row per network, showing its SSID and an icon. The constructor flag
 * picks one icon for every row. The same class can serve both the open list and the locked list,
 * but a single adapter never mixes icons.
 */
package com.torvivik.wifisignal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivik.wifisignal.R;
import com.torvivik.wifisignal.util.MyWifiInfo;

import java.util.ArrayList;

/**
 * wifi列表的Adapter
 */
public class NoPwdAdapter extends BaseAdapter {
	private ArrayList<MyWifiInfo> list;
	private Context context;
	private boolean havePwd;// 是否需要密码

	public NoPwdAdapter(ArrayList<MyWifiInfo> list, Context context, boolean havePwd) {
		this.list = list;
		this.context = context;
		this.havePwd = havePwd;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only a missing one is inflated; both paths set the text and
		// the icon again, so a reused row shows no stale data.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.simple_lv_wifi_item, null);
		}
		TextView tv_lv_item_ssid = (TextView) convertView.findViewById(R.id.tv_lv_item_ssid);
		ImageView iv_wifi_item_icon = (ImageView) convertView.findViewById(R.id.iv_wifi_item_icon);
		tv_lv_item_ssid.setText(list.get(position).SSID);
		iv_wifi_item_icon.setImageResource(havePwd ? R.drawable.wifi_item_icon_lock : R.drawable.wifi_item_icon);
		return convertView;
	}
}
