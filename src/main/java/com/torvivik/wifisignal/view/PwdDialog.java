/*
 * A password dialog: connect calls the registered ButtonConnect and then closes, and cancel only
 * closes. The typed text stays readable through getEditTextPwd, so the callback can fetch it.
 */
package com.torvivik.wifisignal.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torvivik.wifisignal.R;

/**
 * wifi密码输入对话框
 */
public class PwdDialog extends Dialog {
	private EditText et_pwd;
	private ButtonConnect mButtonConnect;

	public interface ButtonConnect {
		void playConnect();
	}

	public PwdDialog(Context context) {
		super(context);
		setContentView(R.layout.pwd_dialog);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		Button bt_connect = (Button) findViewById(R.id.bt_connect);
		Button bt_cancel = (Button) findViewById(R.id.bt_cancel);
		bt_connect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setIbuttonConnect has to come before a tap, since the listener is called
				// unconditionally; it runs before dismiss.
				mButtonConnect.playConnect();
				dismiss();
			}
		});
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setIbuttonConnect(ButtonConnect buttonConnect) {
		mButtonConnect = buttonConnect;
	}

	public void showDialog() {
		show();
	}

	public String getEditTextPwd() {
		return et_pwd.getText().toString();
	}
}
