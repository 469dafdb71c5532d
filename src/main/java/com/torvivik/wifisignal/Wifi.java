/*
 * Wifi tab fragment: it lists nearby networks split into ones without and with a password, shows
 * the connected network's SSID, and connects when an entry is tapped. When wifi is off it switches
 * back to tab 0. A tap on an open network connects directly, while a background thread and
 * CloseHandler show a progress dialog for a fixed 2.5 seconds. A tap on a password network opens a
 * PwdDialog whose connect button calls back into playConnect, which reads the remembered list
 * position.
 */
package com.torvivik.wifisignal;

import android.app.ProgressDialog;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvivik.wifisignal.adapter.NoPwdAdapter;
import com.torvivik.wifisignal.util.MarkHavePwdWifi;
import com.torvivik.wifisignal.util.MyWifiInfo;
import com.torvivik.wifisignal.util.WifiTools;
import com.torvivik.wifisignal.view.PwdDialog;

import java.util.ArrayList;

public class Wifi extends Fragment implements PwdDialog.ButtonConnect{
	private WifiTools wifiTool;
	private ListView lv_nopwd;
	private ListView lv_havepwd;
	private NoPwdAdapter nopwd_adapter;
	private NoPwdAdapter havepwd_adapter;
	private ArrayList<MyWifiInfo> nopwd_wifiList;
	private CloseHandler closeHandler;
	private ProgressDialog pd;
	private MarkHavePwdWifi markHavePwdWifi;//有密码的wifiList
	private PwdDialog dialog;//连接密码输入对话框
	/**
	 * Position of the last tapped password entry. It is -1 until an item is tapped, so playConnect
	 * relies on that click having run first.
	 */
	private int havePwdListposition = -1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		wifiTool = new WifiTools(getActivity());
		View view = inflater.inflate(R.layout.activity_wifi,null);
		// With wifi off, no list, adapter or handler is created, and the bare layout is still
		// returned.
		if(!wifiTool.isWifiOpen()){
			MainActivity.setCurrentTab(0);
		}else{
			LinearLayout ll_connectedview = (LinearLayout)view.findViewById(R.id.ll_connectedview);//已连接wifi信息
			lv_nopwd = (ListView)view.findViewById(R.id.lv_nopwd);
			lv_havepwd = (ListView)view.findViewById(R.id.lv_havepwd);
			if(!wifiTool.isConnectedWifi()){
				ll_connectedview.setVisibility(View.GONE);
			}else{
				TextView tv_showwifi_ssid = (TextView)view.findViewById(R.id.tv_showwifi_ssid);
				tv_showwifi_ssid.setText(wifiTool.getWifiInfo().getSSID());
			}
			markHavePwdWifi = new MarkHavePwdWifi(getActivity());
			// The password adapter below is built on the helper's haveWifiInfoList field, which
			// playConnect also indexes by position.
			nopwd_wifiList = markHavePwdWifi.getNoHavePwdWifi();
			
			nopwd_adapter = new NoPwdAdapter(nopwd_wifiList,getActivity(),false);//不需要密码的wifi列表
			lv_nopwd.setAdapter(nopwd_adapter);
			havepwd_adapter = new NoPwdAdapter(markHavePwdWifi.haveWifiInfoList, getActivity(), true);//需要密码的wifi列表
			lv_havepwd.setAdapter(havepwd_adapter);
			// It is created on the main thread, so its messages run there and can touch the
			// progress dialog.
			closeHandler = new CloseHandler();
			setNoPwdLvListener();
			setHavePwdLvListener();
		}
		return view;
	}
	private void setNoPwdLvListener(){
		lv_nopwd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Message 1 shows the dialog and message 0 dismisses it 2500 ms later. The timer
				// does not wait for the connection result.
				new Thread(){
					public void run() {
						try {
							closeHandler.sendEmptyMessage(1);
							Thread.sleep(2500);
							closeHandler.sendEmptyMessage(0);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					};
				}.start();
				// A flag of 1 marks a network with no saved configuration, so a new open
				// configuration is added. Otherwise the saved network id is reused.
				if(nopwd_wifiList.get(position).flag==1){//wifi未连接过
					WifiConfiguration wifiConf = wifiTool.CreateWifiInfo(nopwd_wifiList.get(position).SSID, "", 1);//开放无密码wifi
					wifiTool.addNetWork(wifiConf);
				}else{//wifi以前连接过
					wifiTool.connectNetWork(nopwd_wifiList.get(position).netWorkId);
				}
				// Index 1 is this fragment's own tab in MainActivity's tab order.
				MainActivity.setCurrentTab(1);
			}
		});
	}
	private void setHavePwdLvListener(){
		lv_havepwd.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				dialog = new PwdDialog(getActivity());
				dialog.setIbuttonConnect(Wifi.this);
				havePwdListposition = position;
				dialog.showDialog();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	class CloseHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0){
				pd.dismiss();
			}else if(msg.what == 1){
				pd = ProgressDialog.show(getActivity(), "", "正在连接wifi....", true, false);
			}
			super.handleMessage(msg);
		}
		
	}
	@Override
	public void playConnect() {
		// Builds a configuration from the typed password and the SSID at the remembered position,
		// passing type 3 where the open case passes 1.
		String Pwd = dialog.getEditTextPwd();
		String Ssid = markHavePwdWifi.haveWifiInfoList.get(havePwdListposition).SSID;
		WifiConfiguration havePwdWifiConf = wifiTool.CreateWifiInfo(Ssid, Pwd, 3);
		wifiTool.addNetWork(havePwdWifiConf);
	}
}
