/*
 * Opens a fixed hik live stream as soon as the activity is created. The URI is parsed,
 * PlayerFactory builds a Player2 for it, and this activity registers as its data and message
 * callback. Both callbacks have empty bodies, so any stream data or messages delivered to them are
 * dropped.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.mobile.player2.DataAndMessageCallback;
import com.mobile.player2.Player2;
import com.mobile.player2.PlayerFactory;

import galrafen.com.blastbigdata.R;

public class DNetSDKActivity  extends Activity implements DataAndMessageCallback {
	private static final String logTag = null;
	private Player2 player;
	private Uri streamUri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dnetsdk_activity);

		openStream();

	}

	private void openStream() {
		streamUri = Uri.parse("hik://172.9.4.222:8000/live/main/ch01?userId=1&channelNo=0&streamType=1");
		if (streamUri == null) {
			Log.e(logTag, "Uri is null!");
		} else {
			player =  PlayerFactory.create(streamUri);
			player.setDataAndMessageCallback(this);
		}
	}
	
	@Override
	public void onMessage(int msgId, byte[] strMsg, int msgSize) {
	
		
	}

	@Override
	public void onStreamData(int BufSize, int DataType, byte[] OutBuf) {
		
	}
	
}
