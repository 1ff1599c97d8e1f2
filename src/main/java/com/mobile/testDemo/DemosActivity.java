/*
 * Routes to one of three player screens: onClick maps the live, VOD and file button ids to
 * LivePlayerActivity, VodPlayerActivity and FilePlayerActivity, and ignores any other view.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import galrafen.com.blastbigdata.R;

//演示级：路由界面(demo)
public class DemosActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demos_activity);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.demo_live_button:
			openLivePlayer();
			break;
			
		case R.id.demo_vod_button:
			openVodPlayer();
			break;
			
		case R.id.demo_file_button:
			openFilePlayer();
			break;
			
		default:
			break;
		}
	}

	private void openLivePlayer() {
		// Each launcher uses an explicit Intent with no extras, so the started player gets no
		// stream address from this screen, and this activity stays on the back stack.
		Intent intent = new Intent();
		intent.setClass(this, LivePlayerActivity.class);
		startActivity(intent);
	}
	
	private void openVodPlayer() {
		Intent intent = new Intent();
		intent.setClass(this, VodPlayerActivity.class);
		startActivity(intent);
	}
	
	private void openFilePlayer() {
		Intent intent = new Intent();
		intent.setClass(this, FilePlayerActivity.class);
		startActivity(intent);
	}
	
}
