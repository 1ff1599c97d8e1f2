/*
 * Lets the user pick one of four camera sources and hands it back to the calling activity as a
 * result Intent, then finishes. onCreate reads a mode flag from the launching Intent, and onClick
 * acts only on buttons that fit that mode: playback buttons in playback mode, live buttons
 * otherwise. The RTSP paths return fixed URI strings. The hik paths first log in to a device
 * through HCNetSDK, log the device's recorded files, and put the returned login id into the URL.
 * Every result carries the stream address under CameraInfo, and the playback results also carry
 * StartTime and EndTime as epoch milliseconds.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_FILECOND;
import com.hikvision.netsdk.NET_DVR_FINDDATA_V30;
import com.mobile.log.Logger;

import galrafen.com.blastbigdata.R;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CameraListActivity extends Activity implements View.OnClickListener {

	private Button rtspLiveButton = null;
	
	/**
	 * Extra keys shared with the caller; the literal "CameraInfo" used elsewhere in this class is
	 * the same key as cameraInfoKey.
	 */
	private final String cameraInfoKey = "CameraInfo";
	private final String activityNameKey = "ActivityName";
	
	/**
	 * True when the caller asked for playback; set in onCreate and read by onClick to decide which
	 * buttons respond.
	 */
	private boolean playbackMode = false;

	/**
	 * Handle from the last NET_DVR_Login_V30 call, or -1 before any login; each hik button press
	 * logs in again and overwrites it.
	 */
	private int loginId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_list_activity);
		initViews();
		readModeFromIntent();
	}

	private void initViews() {
		rtspLiveButton = (Button) findViewById(R.id.camera_rtsp_live_button);
		rtspLiveButton.setOnClickListener(this);
	}

	/**
	 * An ActivityName extra of 1 selects playback and 0 selects live; a missing extra reads as 0,
	 * and any other value leaves playbackMode at its default of false.
	 */
	private void readModeFromIntent() {
		Intent receive = getIntent();
		int activityName = receive.getIntExtra(activityNameKey, 0);
		if (1 == activityName) {
			playbackMode = true;
		} else if (0 == activityName) {
			playbackMode = false;
		}
	}
	
	@Override
	public void onClick(View v) {
		// A click that does not fit the current mode sets no result and does not finish, so the
		// activity stays open.
		switch (v.getId()) {
		case R.id.camera_rtsp_playback_button:
			if (playbackMode) {
				returnPlaybackRange();
			}
			break;

		case R.id.camera_hik_playback_button:
			if (playbackMode) {
				returnPlaybackFile();
			}
			break;

		case R.id.camera_hik_live_button:
			if (!playbackMode) {
				returnLiveStream();
			}
			break;

		case R.id.camera_rtsp_live_button:
			if (!playbackMode) {
				returnRtspCamera();
			}
			break;
			
		default:
			break;
		}
	}
	
	private void returnRtspCamera() {
		
		// Returns a fixed RTSP address with no time range, so the caller gets only CameraInfo.
		Intent intent = new Intent();
         intent.putExtra("CameraInfo", "rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:12345?");
		setResult(RESULT_OK, intent);
		finish();
	}

	private void returnPlaybackRange() {
		Intent intent = new Intent();
         // This empty value is replaced later, because putting CameraInfo again with the same key
         // overwrites it.
         intent.putExtra("CameraInfo", "");
		
		String psUserName = "admin";
	    String psPassWord = "12345";

	     Calendar calendar = Calendar.getInstance();
		 // Calendar months count from zero, and set() leaves the millisecond field from
		 // getInstance unchanged, so the millis include the current sub-second part.
		 calendar.set(2012,11,12,15,10,00);
		 long startTime  = calendar.getTimeInMillis();
		 Logger.debug(getClass().getSimpleName(), "long millis time: " + startTime);
		 
		 calendar.set(2012,11,12,15,20,00);
		 long endTime  = calendar.getTimeInMillis();
		 
		 String startUri = "rtsp://10.64.49.34:6454/pcnvr://pcnvrAddr=127.0.0.1&pcnvrPort=6402&readSessionID=87944b73223e44428e9bd4d339067cc9&playMode=0";
		 // The query part follows a "|" separator, which the splits below treat as a token
		 // boundary just like "&", "/" and ";".
		 startUri =  startUri + "|&startTime=" + startTime + "&endTime=" + endTime + "&deviceName=" + psUserName
					    + "&devicePassword="  + psPassWord;
		 
	     // Logs each token; for example "playMode=0|&startTime=123" splits into "playMode=0", ""
	     // and "startTime=123".
	     for(String tempString : startUri.split("[&;/|]")) {
	    	 Logger.debug(getClass().getSimpleName(), "tempString: " + tempString);
	     }
	     
	     // The ^ anchor matches only a token that begins with startTime=, so a token such as
	     // xstartTime=5 is skipped; the match is only logged.
	     for(String tempString : startUri.split("[&;/|]")) {
	    	 Logger.debug(getClass().getSimpleName(), "tempString1: " + tempString);
	    	 String patternString = "^" + "startTime" + "=.+";
   	        
	    	 Pattern pattern = Pattern.compile(patternString, Pattern.MULTILINE | Pattern.DOTALL );
   	         Matcher matcher = pattern.matcher(tempString);
   	         if (matcher.find()) {
   	             String value = matcher.group();
   	        	 Logger.debug(getClass().getSimpleName(), "tempString2: " + value);
   	         }
	     }

		// setResult keeps a reference to this Intent, so the extras put after it still reach the
		// caller when finish() runs.
		setResult(RESULT_OK, intent);
		intent.putExtra("StartTime", startTime);
		intent.putExtra("EndTime", endTime);
		intent.putExtra("CameraInfo", startUri);
		finish();
	}

	private void returnLiveStream() {
		Intent intent = new Intent();
		// buildLiveUrl runs the device login and file query in line on this thread; if the login
		// yields -1, CameraInfo is an empty string.
		intent.putExtra(cameraInfoKey, buildLiveUrl());
		setResult(RESULT_OK, intent);
		finish();
	}
	private void returnPlaybackFile() {
		Intent intent = new Intent();
		intent.putExtra(cameraInfoKey, buildPlaybackUrl());
		// These extras are computed separately from the times inside the URL; as in Calendar, the
		// month argument counts from zero.
		Calendar cld = Calendar.getInstance();
		cld.set(2014,10,4,10,00,0);
		intent.putExtra("StartTime", cld.getTimeInMillis());
		cld.set(2014,10,4,23,59,59);
		intent.putExtra("EndTime", cld.getTimeInMillis());
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Initialises the SDK, logs in to a fixed device, searches one day of recordings on channel 36
	 * and logs each file found. It stores and returns the login handle whether or not login
	 * succeeded, and callers treat -1 as failure.
	 */
	private int loginAndQueryFiles() {
		HCNetSDK hcNetSDK = HCNetSDK.getInstance();
		
		hcNetSDK.NET_DVR_Init();
		NET_DVR_DEVICEINFO_V30 devInfo = new NET_DVR_DEVICEINFO_V30();

		Logger.debug(getClass().getSimpleName(), "NetSDKVersion: netsdkVersion" + hcNetSDK.NET_DVR_GetSDKVersion());
		loginId = hcNetSDK.NET_DVR_Login_V30("10.20.53.67", 8000, "admin", "12345", devInfo);
		
		if (loginId < 0) {
			Logger.debug(getClass().getSimpleName(), "loginDevice loginId < 0 And LastError: "
					+ hcNetSDK.NET_DVR_GetLastError());
		}
		
		NET_DVR_FILECOND fileCond = new NET_DVR_FILECOND();
		// Channel 36 is the one the built URLs request with channelNo=36. Each month written here
		// is one more than the Calendar argument used for the same day in the URL builders,
		// because Calendar months count from zero.
		fileCond.dwFileType = 0xff;
		fileCond.lChannel = 36;
		fileCond.dwIsLocked = 0xff;
		fileCond.dwUseCardNo = 0;
		fileCond.struStartTime.dwYear = 2014;
		fileCond.struStartTime.dwMonth = 11;
		fileCond.struStartTime.dwDay = 4;
		fileCond.struStartTime.dwHour = 0;
		fileCond.struStartTime.dwMinute = 0;
		fileCond.struStartTime.dwSecond = 0;
		fileCond.struStopTime.dwYear = 2014;
		fileCond.struStopTime.dwMonth = 11;
		fileCond.struStopTime.dwDay = 4;
		fileCond.struStopTime.dwHour = 23;
		fileCond.struStopTime.dwMinute = 59;
		fileCond.struStopTime.dwSecond = 59;
		 
		int lFindFile  = hcNetSDK.NET_DVR_FindFile_V30(loginId, fileCond);
		if (lFindFile < 0) {
			Logger.debug(getClass().getSimpleName(), "loginDevice NET_DVR_FindFile_V30 fail LastError: "
					+ hcNetSDK.NET_DVR_GetLastError());
		} else {
			Logger.debug(getClass().getSimpleName(),"loginDevice fileHandle: " + lFindFile);
		}
		
		int i = 0;
		NET_DVR_FINDDATA_V30 fileData = new NET_DVR_FINDDATA_V30();
		// Polls until the SDK reports no file, no more files, or an unknown state. The
		// still-finding state 1002 loops again at once with no pause, and i counts the files found
		// so each log line can be labelled.
		while (true) {
			int fileState = hcNetSDK.NET_DVR_FindNextFile_V30(lFindFile, fileData);
			if (fileState == 1002) {
				Logger.info("CameraListActivity", "loginDevice find file NET_DVR_ISFINDING");
			} else if (fileState == 1000) {
				Logger.info("CameraListActivity", "loginDevice" + i + " find file success, file info");
				Logger.info("CameraListActivity", "loginDevice" + i + " file sFileName" + fileData.sFileName);
				Logger.info("CameraListActivity", "loginDevice" + i + " file byFileType" + fileData.byFileType);
				Logger.info("CameraListActivity", "loginDevice" + i + " file byLocked" + fileData.byLocked);
				Logger.info("CameraListActivity", "loginDevice" + i + " file dwFileSize" + fileData.dwFileSize);
				Logger.info("CameraListActivity", "loginDevice" + i + " file struStartTime" + fileData.struStartTime.ToString());
				Logger.info("CameraListActivity", "loginDevice" + i + " file struStopTime" + fileData.struStopTime.ToString());
				Logger.info("CameraListActivity", "loginDevice" + i + " file byRes" + fileData.byRes);
				Logger.info("CameraListActivity", "loginDevice" + i + " file sCardNum" + fileData.sCardNum);
				
				i++;
			} else if (fileState == 1001
					|| fileState == 1003) { // no file
				Logger.info("CameraListActivity", "loginDevice no file or no more file");
				break;
			} else {
				Logger.info("CameraListActivity", "loginDevice find file fail for illegal get file state");
				break;
			}
		}

		// close file find handle
		if (lFindFile >= 0) {
			// Skipped when FindFile failed, since a negative value is not an open handle.
			hcNetSDK.NET_DVR_FindClose_V30(lFindFile);
		}
 
		// Logged whether or not the login and the search worked.
		Logger.info("CameraListActivity","loginDevice success");
		return loginId;
	}
	
	private String buildPlaybackUrl() {
		// The local loginId hides the field, but both hold the same value once loginAndQueryFiles
		// returns; the URL carries it as userid.
		int loginId = loginAndQueryFiles();
		
		if(-1 == loginId) {
			return "";
		} else {
			Calendar cld = Calendar.getInstance();
			// Covers one whole day to the second, and both values go into the URL as
			// &startTime=<millis>&endTime=<millis>.
			cld.set(2014,10,4,0,00,00);
			long startTime  = cld.getTimeInMillis();
			Logger.debug(getClass().getSimpleName(),"long millis time: " + startTime);
			cld.set(2014,10,4,23,59,59);
			long endTime = cld.getTimeInMillis();
			Logger.debug(getClass().getSimpleName(), "long millis time: " + endTime);
			
			return "hik://10.20.53.67:8000/vodbytime/userid.mp4?userid=" + loginId + "&channelNo=36&streamType=1&startTime=" + startTime + "&endTime=" + endTime;
		}
	}

	private String buildLiveUrl() {
		int loginId = loginAndQueryFiles();
		
		if(-1 == loginId) {
			return "";
		} else {
			// Differs from the playback URL only in its path and in having no time range.
			return "hik://10.20.53.67:8000/live/userid=" + loginId + "&channelNo=36&streamType=1";
		}
	}

	
}
