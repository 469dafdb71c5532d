/*
 * Shows a Wi-Fi status screen inside a support Fragment and plays a timed, multi-step "boost"
 * sequence on it. onCreateView picks one of three paths: an open-Wi-Fi button when the radio is
 * off, a switch to tab 1 when it is on but not connected, or the full status layout when
 * connected. Worker threads never touch views; they only post numbered messages to Handler
 * subclasses whose handleMessage updates the UI. Ten ForThread instances chained by join run the
 * boost steps one after another. Static fields carry the boost result across fragment instances so
 * onResume can redraw it.
 */
package com.torvivik.wifisignal;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvivik.wifisignal.util.StringTran;
import com.torvivik.wifisignal.util.TimeCheck;
import com.torvivik.wifisignal.util.WifiTools;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

public class Internet extends Fragment {
	private View view;

	/**
	 * Index-aligned with ll_arr and str_arr: entry i of all three belongs to the same boost step,
	 * and AnimationHandler wraps its index at 10, so each array must hold exactly ten entries.
	 */
	private ImageView[] iv_arr;// 每个步骤的状态图标集合
	private LinearLayout[] ll_arr;// 每个步骤的信息布局集合
	private String[] str_arr;// 记录每个步骤的文字描述
	LinearLayout ll_addsignal,// 已加速隐藏
			ll_noadd, // 未加速隐藏
			ll_add_completed;// 加速完成后所显示的内容
	private Button mBt_add;// 加速按钮
	private ImageView mIv_nring,// 未加速 的 圆环
			mIv_wring, mIv_signal;// 信号
	private TextView mTv_extra_statusinfo, // 额外显示的状态信息
			mTv_signal, // 显示信号
			mTv_conn_ssid; // 显示连接的SSID
	private LinearLayout mLl_showinfo1, mLl_showinfo2, mLl_showinfo3,
			mLl_showinfo4, mLl_showinfo5, mLl_showinfo6, mLl_showinfo7,
			mLl_showinfo8, mLl_showinfo9, mLl_showinfo10;// 信息布局
	private ImageView mIv_showinfo_status1,// 信息状态 成功 or 失败
			mIv_showinfo_status2, mIv_showinfo_status3, mIv_showinfo_status4,
			mIv_showinfo_status5, mIv_showinfo_status6, mIv_showinfo_status7,
			mIv_showinfo_status8, mIv_showinfo_status9, mIv_showinfo_status10;
	private TextView mTv_nadd_conn_status, // 未增强时显示的 连接状态
			mTv_nadd_security, // 安全性
			mTv_nadd_signal,// 信号
			mTv_nadd_conn_speed,// 连接速度
			mTv_nadd_ip,// IP地址
			mTv_nadd_wlym,// 子网掩码
			mTv_nadd_wg,// 网关
			mTv_nadd_dns1, // DNS 1
			mTv_nadd_dns2, // DNS 2
			mTv_nadd_macadd;// MAC地址

	private WifiInfo wifiInfo;

	/**
	 * Static, so the toggle survives fragment recreation; it starts false, which makes the first
	 * tap on the button run the refresh branch rather than the boost.
	 */
	private static boolean isAddSignal = false;
	private Animation animation_nring, // 未增强的环
			animation_wring;
	private AnimationDrawable animation_security_checksignal;
	private ImageButton iv_openWifi;
	private AnimationDrawable anim_openWifi;
	private WifiTools wifiTool;

	/**
	 * newSignal is the lowered figure shown after a boost; signal_rssi is the absolute RSSI
	 * captured on the refresh tap and is the starting value for TextMathHandler's countdown.
	 */
	private static int newSignal, signal_rssi;

	private static NumberFormat nf;// 格式化百分比

	/**
	 * Static together with add_bi, so a fragment created later still finds the completed state in
	 * onResume.
	 */
	private static boolean isAddCompleted = false;// 标记是否已增强
	/**
	 * Always formatted with Locale.US, so it uses a dot separator and can be read back with
	 * Float.parseFloat in AnimationHandler and TextMathHandler.
	 */
	private static String add_bi = "";// 增强强度

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		Log.d("tag-", "Intent Fragment --->>onCreateView()");
		wifiTool = new WifiTools(getActivity());
		// When Wi-Fi is connected, wifiInfo is captured once here; onResume and every later
		// computation use this snapshot.
		if (!wifiTool.isWifiOpen()) {
			noOpenWifiView(inflater);

		} else {
			if (!wifiTool.isConnectedWifi()) {
				Toast.makeText(getActivity(), "还未连接到WIFI哟,请连接!!",
						Toast.LENGTH_SHORT).show();
				// Only a toast and a tab switch happen here; no layout is inflated, and wifiInfo
				// stays null, so onResume skips all its view updates.
				MainActivity.setCurrentTab(1);
			} else {
				wifiInfo = wifiTool.getWifiInfo();
				openedWifiView(inflater);

			}

		}

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Guards against both the radio-off layout and the unconnected branch, where the status
		// views were never looked up.
		if (wifiInfo != null && wifiTool.isWifiOpen() && wifiTool.isConnectedWifi()) {
			Log.d("tag-co", "onResume()--->>" + isAddCompleted);
			if (isAddCompleted) {
				ll_noadd.setVisibility(View.GONE);
				ll_addsignal.setVisibility(View.GONE);
				ll_add_completed.setVisibility(View.VISIBLE);
				// Redraws the finished state from the static fields, e.g. add_bi "12.7" and
				// newSignal 48 give "已增强12.7%" and "48dm".
				mTv_extra_statusinfo.setText("已增强" + add_bi + "%");
				mTv_signal.setText(newSignal + "dm");
			} else {
				ll_noadd.setVisibility(View.VISIBLE);
				ll_addsignal.setVisibility(View.GONE);
				noAddSignalBusiness();
			}

			mIv_signal.setImageResource(R.drawable.big_signal_level_list);
			mTv_nadd_signal.setText(add_bi);
			// The drawable is a level list keyed on the absolute RSSI, e.g. -55 dBm selects level
			// 55.
			int bigSignalLevel = Math.abs(wifiInfo.getRssi());
			mIv_signal.setImageLevel(bigSignalLevel);

			mBt_add.setBackgroundResource(R.drawable.bt_add_fonts);
		}

		super.onResume();
	}

	private void setButtonListener() {
		mBt_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap alternates between the two branches; isAddCompleted is set only by the
				// boost branch and is never cleared here.
				if (isAddSignal) {
					ll_noadd.setVisibility(View.GONE);
					ll_addsignal.setVisibility(View.VISIBLE);

					setAnimation();
					mBt_add.setBackgroundResource(R.drawable.bt_add_fonts_an);
					addSignalBusiness();// 执行加速业务
					isAddSignal = !isAddSignal;
					isAddCompleted = true;
				} else {
					ll_noadd.setVisibility(View.VISIBLE);
					ll_addsignal.setVisibility(View.GONE);

					mIv_signal.setImageResource(R.drawable.big_signal_level_list);
					int bigSignalLevel = Math.abs(wifiInfo.getRssi());
					// This value seeds the countdown that TextMathHandler shows during the next
					// boost, so a refresh tap must precede the boost.
					signal_rssi = bigSignalLevel;
					mIv_signal.setImageLevel(bigSignalLevel);

					mBt_add.setBackgroundResource(R.drawable.bt_add_fonts);
					noAddSignalBusiness();// 执行未加速业务
					isAddSignal = !isAddSignal;
				}

			}
		});
	}

	private void setAnimation() {
		animation_nring = AnimationUtils.loadAnimation(getActivity(),
				R.anim.animation_ring);
		mIv_nring.startAnimation(animation_nring);

		animation_wring = AnimationUtils.loadAnimation(getActivity(),
				R.anim.animation_wring);
		mIv_wring.startAnimation(animation_wring);

	}

	private void setImageButtonOpenWifiListener() {
		iv_openWifi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The handler is created on the UI thread inside the click callback, so its
				// handleMessage runs there while the worker thread only posts messages.
				final OpenWifiHandler openHandler = new OpenWifiHandler();
				Thread openWifiThread = new Thread() {
					@Override
					public void run() {
						try {
							// Message 0 starts the spinner before openWifi is called; message 1
							// arrives after a fixed 5-second wait, not after confirmation that
							// Wi-Fi is on.
							openHandler.sendEmptyMessage(0);
							wifiTool.openWifi();
							Thread.sleep(5000);
							openHandler.sendEmptyMessage(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				};
				openWifiThread.start();
			}
		});
	}

	private void noOpenWifiView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.no_open_wifi, null);
		iv_openWifi = (ImageButton) view.findViewById(R.id.ib_openwifi);
		setImageButtonOpenWifiListener();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void openedWifiView(LayoutInflater inflater) {
		// Looks up every view used by onResume and the boost; all later methods depend on this
		// having run.
		view = inflater.inflate(R.layout.activity_m, null);
		ll_addsignal = (LinearLayout) view.findViewById(R.id.ll_addview);
		ll_noadd = (LinearLayout) view.findViewById(R.id.ll_noadd);
		ll_add_completed = (LinearLayout) view
				.findViewById(R.id.ll_add_completed);

		mBt_add = (Button) view.findViewById(R.id.bt_add_signal);

		mIv_nring = (ImageView) view.findViewById(R.id.iv_nring);
		mIv_wring = (ImageView) view.findViewById(R.id.iv_wring);
		mIv_signal = (ImageView) view.findViewById(R.id.iv_signal);

		mTv_signal = (TextView) view.findViewById(R.id.tv_show_signal);
		mTv_extra_statusinfo = (TextView) view
				.findViewById(R.id.tv_extra_statusinfo);
		mTv_conn_ssid = (TextView) view.findViewById(R.id.tv_show_conn_ssid);
		// 信息布局
		mLl_showinfo1 = (LinearLayout) view.findViewById(R.id.ll_showinfo1);
		mLl_showinfo2 = (LinearLayout) view.findViewById(R.id.ll_showinfo2);
		mLl_showinfo3 = (LinearLayout) view.findViewById(R.id.ll_showinfo3);
		mLl_showinfo4 = (LinearLayout) view.findViewById(R.id.ll_showinfo4);
		mLl_showinfo5 = (LinearLayout) view.findViewById(R.id.ll_showinfo5);
		mLl_showinfo6 = (LinearLayout) view.findViewById(R.id.ll_showinfo6);
		mLl_showinfo7 = (LinearLayout) view.findViewById(R.id.ll_showinfo7);
		mLl_showinfo8 = (LinearLayout) view.findViewById(R.id.ll_showinfo8);
		mLl_showinfo9 = (LinearLayout) view.findViewById(R.id.ll_showinfo9);
		mLl_showinfo10 = (LinearLayout) view.findViewById(R.id.ll_showinfo10);
		// 信息成功和失败状态展示
		mIv_showinfo_status1 = (ImageView) view
				.findViewById(R.id.iv_showinfo_status1);
		mIv_showinfo_status2 = (ImageView) view
				.findViewById(R.id.iv_showinfo_status2);
		mIv_showinfo_status3 = (ImageView) view
				.findViewById(R.id.iv_showinfo_status3);
		mIv_showinfo_status4 = (ImageView) view
				.findViewById(R.id.iv_showinfo_status4);
		mIv_showinfo_status5 = (ImageView) view
				.findViewById(R.id.iv_showinfo_status5);
		mIv_showinfo_status6 = (ImageView) view
				.findViewById(R.id.iv_showinfo_status6);
		mIv_showinfo_status7 = (ImageView) view
				.findViewById(R.id.iv_showinfo_status7);
		mIv_showinfo_status8 = (ImageView) view
				.findViewById(R.id.iv_showinfo_status8);
		mIv_showinfo_status9 = (ImageView) view
				.findViewById(R.id.iv_showinfo_status9);
		mIv_showinfo_status10 = (ImageView) view
				.findViewById(R.id.iv_showinfo_status10);
		// 未增强时的网络状态信息
		mTv_nadd_conn_status = (TextView) view
				.findViewById(R.id.tv_nadd_conn_status);
		mTv_nadd_security = (TextView) view.findViewById(R.id.tv_nadd_security);
		mTv_nadd_signal = (TextView) view.findViewById(R.id.tv_nadd_signal);
		mTv_nadd_conn_speed = (TextView) view
				.findViewById(R.id.tv_nadd_conn_speed);
		mTv_nadd_ip = (TextView) view.findViewById(R.id.tv_nadd_ip);
		mTv_nadd_wlym = (TextView) view.findViewById(R.id.tv_nadd_wlym);
		mTv_nadd_wg = (TextView) view.findViewById(R.id.tv_nadd_wg);
		mTv_nadd_dns1 = (TextView) view.findViewById(R.id.tv_nadd_dns1);
		mTv_nadd_dns2 = (TextView) view.findViewById(R.id.tv_nadd_dns2);
		mTv_nadd_macadd = (TextView) view.findViewById(R.id.tv_nadd_macadd);

		setButtonListener();
	}

	/*
	 * 增强前要做的业务
	 */
	private void noAddSignalBusiness() {
		// RSSI is negative in dBm, so its absolute value is shown, e.g. -55 gives "55dm".
		mTv_signal.setText(Math.abs(wifiInfo.getRssi()) + "dm");

		double addSignal = CalcaddSignal(wifiInfo.getRssi());// 获取增强的信号
		// Example: RSSI -55 gives CalcaddSignal 7, and 7 / 55 * 100 ≈ 12.727, which the
		// one-fraction-digit format turns into add_bi "12.7".
		double f = addSignal / Math.abs(wifiInfo.getRssi()) * 100;// 增强百分比
		// format 格式
		nf = NumberFormat.getNumberInstance(Locale.US);
		nf.setMaximumFractionDigits(1);
		add_bi = nf.format(f);

		Random rand = new Random();
		// Yields 0 or 1, so the estimate shown is either add_bi or one point lower, e.g. 12.7 or
		// 11.7.
		int wucha = rand.nextInt(10) % 2;
		mTv_extra_statusinfo.setText("预计增强" + nf.format(f - wucha) + "%");
		String ssid = wifiInfo.getSSID();

		mTv_conn_ssid.setText(ssid);

		mTv_nadd_conn_status.setText(wifiTool.isConnectedWifi() ? "已连接" : "未连接");

		mTv_nadd_conn_speed.setText(wifiInfo.getLinkSpeed() + "Mbps");

		mTv_nadd_ip.setText(wifiTool.intToIp(wifiInfo.getIpAddress()));

		WifiManager wm = (WifiManager) getActivity().getSystemService(
				Context.WIFI_SERVICE);
		DhcpInfo di = wm.getDhcpInfo();

		mTv_nadd_wg.setText(StringTran.longToIp(di.gateway));
		mTv_nadd_wlym.setText(StringTran.longToIp(di.netmask));
		mTv_nadd_dns1.setText(StringTran.intToIp(di.dns1));
		mTv_nadd_dns2.setText(StringTran.intToIp(di.dns2));
		mTv_nadd_macadd.setText(wifiInfo.getMacAddress());

	}

	/**
	 * 计算增强信号
	 */
	private int CalcaddSignal(int _oldSignal) {
		int oldSignal = Math.abs(_oldSignal);

		// For a non-negative input the result lies between 2 and 11, e.g. -67 gives 7 + 2 = 9.
		int addSignal = oldSignal % 10 + 2;

		return addSignal;
	}

	/**
	 * 增强业务
	 */
	private void addSignalBusiness() {
		// Reloads the handler's counters from the current static values, which its field
		// initializers read only once when the fragment was built.
		textMathHandler.reset();
		ll_arr = new LinearLayout[] { mLl_showinfo1, mLl_showinfo2,
				mLl_showinfo3, mLl_showinfo4, mLl_showinfo5, mLl_showinfo6,
				mLl_showinfo7, mLl_showinfo8, mLl_showinfo9, mLl_showinfo10 };
		iv_arr = new ImageView[] { mIv_showinfo_status1, mIv_showinfo_status2,
				mIv_showinfo_status3, mIv_showinfo_status4,
				mIv_showinfo_status5, mIv_showinfo_status6,
				mIv_showinfo_status7, mIv_showinfo_status8,
				mIv_showinfo_status9, mIv_showinfo_status10 };
		str_arr = new String[] { "系统性能收集...", "优化无线网络模块...", "测试分析DNS线路...",
				"优化路由...", "通信数据加密...", "优化网络协议...", "分析WIFI是否安全...",
				"优化WIFI配置...", "启动防火墙...", "关闭无用端口..." };

		// Example: RSSI -55 gives 55 - 7 = 48, so the label first reads "48dm(55)".
		newSignal = Math.abs(wifiInfo.getRssi())
				- CalcaddSignal(wifiInfo.getRssi());
		mTv_signal
				.setText(newSignal + "dm(" + Math.abs(wifiInfo.getRssi()) + ")");
		// Counting 55 down to 48 posts 8 messages, one every 500 ms. The handler shows its own
		// counter, starting from signal_rssi, so this thread only sets the pace and the number of
		// updates.
		TextMathThread textMathThread = new TextMathThread(
				Math.abs(wifiInfo.getRssi()), newSignal, false);
		textMathThread.start();
		mTv_conn_ssid.setText(wifiInfo.getSSID());

		// 每个线程等待前一个结束，依次显示各步骤
		ForThread thread1 = new ForThread();
		ForThread thread2 = new ForThread(thread1);
		ForThread thread3 = new ForThread(thread2);
		ForThread thread4 = new ForThread(thread3);
		ForThread thread5 = new ForThread(thread4);
		ForThread thread6 = new ForThread(thread5);
		ForThread thread7 = new ForThread(thread6);
		ForThread thread8 = new ForThread(thread7);
		ForThread thread9 = new ForThread(thread8);
		ForThread thread10 = new ForThread(thread9, true);
		thread1.start();
		thread2.start();
		thread3.start();
		thread4.start();
		thread5.start();
		thread6.start();
		thread7.start();
		thread8.start();
		thread9.start();
		thread10.start();

	}

	/**
	 * 启动每条信息之前所显示的动画
	 * 
	 * @param i
	 *            信息的下标值
	 */
	private void threadStartBeforeAnim(int i) {
		// Step i becomes visible with its caption, and its status icon starts an animation that
		// message 1 stops later.
		ll_arr[i].setVisibility(View.VISIBLE);
		mTv_extra_statusinfo.setText(str_arr[i]);
		iv_arr[i].setImageResource(R.anim.animation_security_check_signal);
		// Only the latest drawable is kept, which works because the join chain ensures that each
		// step's message 1 arrives before the next message 0.
		animation_security_checksignal = (AnimationDrawable) iv_arr[i]
				.getDrawable();
		animation_security_checksignal.start();
	}

	/*
	 * 用于显示状态信息的通知Handler
	 */
	class AnimationHandler extends Handler {
		/**
		 * Each boost sends ten message 1s, leaving i at 10; the modulo on the next message brings
		 * it back to 0 for a repeat run.
		 */
		private int i = 0;// 用于图标下标

		@Override
		public void handleMessage(Message msg) {
			i = i % 10;

			if (msg.what == 0) {// 启动每条信息之前所显示的动画
				threadStartBeforeAnim(i);
			} else if (msg.what == 1) {// 完成图标显示
				animation_security_checksignal.stop();
				iv_arr[i++].setImageResource(R.drawable.statused);

			} else if (msg.what == 2) {// 在做优化计算
				// Counts the percentage up from 0 to add_bi in 0.1 steps every 100 ms, e.g. about
				// 128 updates over roughly 13 s for 12.7.
				TextMathThread mathThread = new TextMathThread(0.0F,
						Float.parseFloat(add_bi), true);
				mathThread.start();

				// 改变优化按钮的背景
				mBt_add.setBackgroundResource(R.drawable.bt_add_fontsed);

				// 改变显示信号的imageview的背景
				mIv_signal
						.setBackgroundResource(R.drawable.big_signal_level_list);
				// Drops the level-list index by 11, which is at least as much as CalcaddSignal can
				// subtract.
				mIv_signal.setImageLevel(Math.abs(wifiInfo.getRssi()) - 11);

				// The popup thread is started only when TimeCheck.CheckDate returns true;
				// otherwise only a log line is written.
				if (TimeCheck.CheckDate("2015-3-19 18:00:00")) {
					Log.d("tag", "3S后有惊喜!");

					// 3S后启动弹窗
					PopThread popThread = new PopThread(mathThread);
					popThread.start();
				} else {
					Log.d("tag", "很遗憾时机未到");
				}
			} else if (msg.what == 3) {
				// Sent by PopThread after the counter thread has finished and a further 3 s have
				// passed.
				MainActivity.setCurrentTab(2);

			}

			super.handleMessage(msg);
		}
	}

	/**
	 * @title 启动线程
	 */
	class ForThread extends Thread {
		private ForThread beforeThread;
		private boolean isEnd;

		public ForThread() {
			beforeThread = null;
			isEnd = false;
		}

		public ForThread(ForThread beforeThread) {
			this.beforeThread = beforeThread;
			this.isEnd = false;
		}

		public ForThread(ForThread beforeThread, boolean isEnd) {
			this.beforeThread = beforeThread;
			this.isEnd = isEnd;
		}

		@Override
		public void run() {
			try {
				if (beforeThread != null) {
					beforeThread.join();
				}
				handler.sendEmptyMessage(0);// 先显示动画
				Random rand = new Random();
				int ran = rand.nextInt(3);
				// ran is 0 to 2, so each step lasts 1, 2 or 3 seconds, and a full run of ten steps
				// takes 10 to 30 seconds.
				long time = (ran + 1) * 1000;
				Thread.sleep(time);// 设置随机时间划过或停顿位置
				handler.sendEmptyMessage(1);// 显示完成状态
				if (isEnd) {// 如果是最后一条信息，则做优化计算
					handler.sendEmptyMessage(2);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	final AnimationHandler handler = new AnimationHandler();

	/**
	 * @title 文字自加/减
	 */
	class TextMathHandler extends Handler {
		private float fstartNum = 0;
		/**
		 * Read from the static field when the handler is constructed together with the fragment,
		 * so reset() is needed to pick up later values.
		 */
		private int startNum = signal_rssi;

		public TextMathHandler() {
		}

		public void reset() {// 重置，使静态变量有效
			fstartNum = 0;
			startNum = signal_rssi;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// Wraps back to signal_rssi instead of showing a negative count.
				if (startNum < 0) {
					startNum = signal_rssi;
				}
				mTv_signal.setText(startNum + "dm("
						+ Math.abs(wifiInfo.getRssi()) + ")");
				startNum--;
			} else {
				// Restarts at 0 once the counter passes the target percentage, keeping the display
				// within 0..add_bi.
				if (fstartNum > Float.parseFloat(add_bi)) {
					fstartNum = 0;
				}
				mTv_extra_statusinfo.setText("已增强" + nf.format(fstartNum) + "%");
				fstartNum += 0.1F;
			}
			super.handleMessage(msg);
		}

	}

	final TextMathHandler textMathHandler = new TextMathHandler();

	/**
	 * @title 文字自加/减 主题:用于显示文字自增/自减
	 */
	class TextMathThread extends Thread {
		/**
		 * Only the constructor that matches the call's argument types sets its pair of fields; the
		 * other pair stays 0, and isAdd selects which pair the loop reads.
		 */
		private int startNum;// 减数
		private float fstartNum;
		private float fendNum;
		private int endNum;
		private boolean isAdd; // 是否是自增数

		public TextMathThread(int startNum, int endNum, boolean isAdd) {
			this.startNum = startNum;
			this.endNum = endNum;
			this.isAdd = isAdd;
		}

		public TextMathThread(float fstartNum, float fendNum, boolean isAdd) {
			this.fstartNum = fstartNum;
			this.fendNum = fendNum;
			this.isAdd = isAdd;

		}

		@Override
		public void run() {
			if (!isAdd) {
				// Inclusive bounds, so counting from 55 to 48 sends 8 messages.
				while (startNum >= endNum) {
					textMathHandler.sendEmptyMessage(0);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					startNum--;
				}

			} else {
				// Accumulating 0.1F in float drifts slightly, so the number of messages near the
				// end value can differ by one.
				while (fstartNum <= fendNum) {
					textMathHandler.sendEmptyMessage(1);
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					fstartNum += 0.1F;
				}
			}

		}
	}

	class OpenWifiHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Messages 0 and 1 come from the same thread in that order, so anim_openWifi is
			// already set when message 1 stops it.
			if (msg.what == 0) {
				iv_openWifi.setImageResource(R.anim.animation_openwifiing);
				anim_openWifi = (AnimationDrawable) iv_openWifi.getDrawable();
				anim_openWifi.start();
			} else if (msg.what == 1) {
				anim_openWifi.stop();
				MainActivity.setCurrentTab(0);
			}
		}
	}

	/**
	 * @title 符合跳转条件启动弹窗
	 */
	class PopThread extends Thread {
		private Thread thread;

		/**
		 * With no thread given, run does nothing.
		 */
		public PopThread() {
		}

		public PopThread(Thread thread) {
			this.thread = thread;
		}

		@Override
		public void run() {
			if (thread != null) {
				try {
					// Waits for the percentage count-up to finish before the 3-second delay and
					// the tab switch.
					thread.join();
					Thread.sleep(3000);
					handler.sendEmptyMessage(3);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
