/*
 * Runs live view and time-range playback through HCNetSDK, passes each packet the SDK delivers to
 * a DataAndMessageCallback when one is set, and can save the stream to a file. startRealPlay or
 * startPlayback first fetches the HCNetSDK and StreamConvert singletons and reads userid,
 * channelno and streamtype (live) or starttime and endtime (playback) from the URI. It then opens
 * a session whose handle is kept in realPlayId or playbackId; the stop and playback-control
 * methods need that handle. The SDK calls fRealDataCallBack or fPlayDataCallBack per packet: a
 * type-1 packet is kept in dataBuffer, startRecord writes it to open the file, and later packets
 * are appended while recording.
 */
package com.mobile.player2;

import android.net.Uri;

import com.hik.streamconvert.StreamConvert;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CLIENTINFO;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.hikvision.netsdk.PlaybackCallBack;
import com.hikvision.netsdk.RealPlayCallBack;
import com.mobile.log.Logger;
import com.mobile.exception.DNetSDKException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HikPlayer implements PlaybackCallBack, RealPlayCallBack, Player2 
{

	//private variables
	private final String tag = getClass().getSimpleName();

	/**
	 * Set by initSdk; checkSdkHandle throws DNetSDKException with code 1000 while this is still
	 * null.
	 */
	private HCNetSDK hcNetSDK = null;
	private StreamConvert streamConvert = null;
	
	private final String userIdKey = "userid";
	private final String channelNoKey = "channelno";
	private final String streamTypeKey = "streamtype";
	private final String startTimeKey = "starttime";
	private final String endTimeKey = "endtime";
	
	private final int failedHandle = -1; //hikSDK failed handle  
	/**
	 * Marks realPlayId, playbackId and convertId as holding no open SDK or converter handle; the
	 * check methods compare against it.
	 */
	private final int noHandle = -1;// no handle value
	
	/**
	 * playState values: startRecord proceeds only in statePlaying or statePlayback, and
	 * playbackAtOffset stops the current session only in statePlayback.
	 */
	private final int statePlaying = 1;
	private final int stateRealPlayStopped = 2;
	private final int statePlayback = 3;
	private final int statePlaybackStopped = 4;
	private final int stateStopped = 4;
	
	/**
	 * Only the lowest bit of streamType survives a 31-bit shift: streamType 1 gives lLinkMode
	 * 1<<31 (Integer.MIN_VALUE), and streamType 0 or 2 gives 0.
	 */
	private final int linkModeShift = 31;
	
	
	/**
	 * Filled from the URI by the parse methods; a key that is absent or empty leaves the value 0.
	 */
	private int userId = 0;
	private int channelNo = 0;
	private int streamType = 0;
	private int realPlayId = noHandle; //hikSDK return play handle
	
	/**
	 * Milliseconds since the epoch, as toNetTime passes them to Calendar.setTimeInMillis.
	 */
	private long startTime = 0;
	private long endTime = 0;

	/**
	 * Set only after the record file and header write succeed, and cleared before the file is
	 * closed, so the data callbacks never append to a file that is not ready.
	 */
	private volatile boolean recording = false;
	
	private int playbackId = noHandle;

	private int playState = stateStopped;
	
	//record file
	private File recordFile = null;
	private FileOutputStream recordStream = null;
	/**
	 * Wraps the most recent type-1 packet; writeRecordData writes it first, so recording cannot
	 * start before one has arrived.
	 */
	private ByteBuffer dataBuffer = null;

	private DataAndMessageCallback dataCallback = null;
	
	/**
	 * StreamConvert handle, used only when convertEnabled; convertEnabled chooses between the
	 * converter and the raw recordStream path for the current recording.
	 */
	private int convertId  = noHandle;
	private boolean convertEnabled = false;
	
	@Override
	public void setDataAndMessageCallback(DataAndMessageCallback callback)
	{
		// A null callback is rejected and any earlier callback stays in place.
		if(callback == null)
		{
			Logger.LOGE(tag, "setDataAndMessageListener() failed: DataAndMessageCallback is null!");
			return;
		}
		
		dataCallback = callback;
	}
	
	
	//constructor
	HikPlayer()
	{
		;
	}

	/*******************************************RealTimePlay*********************************************/
	@Override
	public void startRealPlay(Uri uri)
	{
		// A null URI fails with code 1001 before the SDK is touched.
		if(uri == null)
		{
			throw new DNetSDKException("DNetSDKEngine start failed!", 1001);
		}

		initSdk();

		// Parse failure throws code 1002; keys that are missing do not count as failure and
		// default to 0.
		if(!parseRealPlayUrl(uri.toString()))
		{
			throw new DNetSDKException("initialize(url) parse failed!", 1002);
		}

		openRealPlay();
	}
	
	private void initSdk()
	{
		hcNetSDK = HCNetSDK.getInstance();
		if (hcNetSDK == null)
		{
			throw new DNetSDKException("initialize() get HcNetSDK instance failed!", 1000);
		}

		hcNetSDK.NET_DVR_SetLogToFile(3, null, true);
		streamConvert = StreamConvert.getInstance();
		
		if(streamConvert == null)
		{
			throw new DNetSDKException("initialize() get StreamConvert instance failed!");
		}
		
	}
	
	private void openRealPlay()
	{
		if(hcNetSDK == null)
		{
			throw new DNetSDKException("HcNetSDK handle failed!", 1000);
		}

		NET_DVR_CLIENTINFO netDvrClientInfo = new NET_DVR_CLIENTINFO();
		netDvrClientInfo.lChannel =  channelNo;
		netDvrClientInfo.lLinkMode = streamType<<linkModeShift;
		netDvrClientInfo.sMultiCastIP = null;
		
		// Passing this registers fRealDataCallBack for the packets; a negative handle means
		// failure, and the SDK error code is put into the exception.
		realPlayId = hcNetSDK.NET_DVR_RealPlay_V30(userId, netDvrClientInfo, this, true);
		if(realPlayId < 0)
		{
			throw new DNetSDKException("mHcNetSDK Net_DVR_RealPlay failed!", hcNetSDK.NET_DVR_GetLastError());
		}
		
		playState = statePlaying;
	}
	
	/**
	 * A value that is not a number makes Integer.valueOf throw, and the method returns false;
	 * fields parsed before it keep their new values, e.g. "userid=5&channelno=x" leaves userId 5.
	 */
	private boolean parseRealPlayUrl(String url)
	{
		boolean ret = false;
		
		//Delete spaces in parameter values
		String compactUrl = null;
		
		compactUrl = url.replaceAll(" ", "");		
		
		try
		{
			String res = getUrlParam(compactUrl,userIdKey);
			if(res.equals(""))
				userId = 0;
			else
				userId = Integer.valueOf(res);

			res = getUrlParam(compactUrl,channelNoKey);
			if(res.equals(""))
				channelNo = 0;
			else
				channelNo = Integer.valueOf(res);
			
			res = getUrlParam(compactUrl,streamTypeKey);
			if(res.equals(""))
				streamType = 0;
			else
				streamType = Integer.valueOf(res);

			ret = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return ret;
	}

	private String getUrlParam(String url,String param) 
	{
		if(url != null && param != null && url.length() != 0 && param.length() != 0)
		{
			Pattern p = null;
            Matcher m = null;
            
            String tempUrl = url.toLowerCase();
            tempUrl = tempUrl.replaceAll("\\s+","");
            String[] tempString1Array = tempUrl.split("[&;/|?]");
            String tempString1 = null;
            String tempString2 = null;

            String strUrlParam = "";

            for (int i = 0; i < tempString1Array.length; i++)
            {
            	tempString1 = tempString1Array[i];
            	Logger.LOGE(getClass().getSimpleName(),"tempString1: "+tempString1 );

            	p = Pattern.compile("^"+param+"=.+",Pattern.MULTILINE | Pattern.DOTALL);
            	m = p.matcher(tempString1);
            	if (m.find())
            	{
            		Logger.LOGE(getClass().getSimpleName(), "tempString2: "+m.group());
            		tempString2 = m.group();
            		// Skips the parameter name plus the '=' sign.
            		strUrlParam = m.group().substring(param.length()+1,tempString2.length());
            	}
            }

            return strUrlParam;
		}
		else
		{
			return "";
		}
	}
	
	@Override
	public void stop() 
	{
		// Stops only the live-view session; a missing handle is printed, not thrown, so stop() is
		// harmless when nothing is playing.
		try
		{
			stopRealPlay();
		} catch (DNetSDKException e)
		{
			e.printStackTrace();
		}
	}

	private void stopRealPlay()
	{
		checkSdkHandle();
		checkRealPlayId();

		// The handle is cleared even when the SDK refuses, so later calls treat the session as
		// closed.
		if (!hcNetSDK.NET_DVR_StopRealPlay(realPlayId))
		{
			Logger.LOGE(tag, "mHcNetSDK NET_DVR_StopRealPlay failed!"+"ErrorCode: "+hcNetSDK.NET_DVR_GetLastError());
		}

		realPlayId = noHandle;
		playState = stateRealPlayStopped;
	}

	private void checkSdkHandle()
	{
		if (hcNetSDK == null)
			throw new DNetSDKException("HcNetSDK handle failed!", 1000);
		else
			return;
	}
	
	private void checkRealPlayId()
	{
		if (noHandle == realPlayId)
			throw new DNetSDKException("HcNetSDK PlayId Error!", 1000);
		else
			return;
	}
	
	private void checkPlaybackId()
	{
		if (noHandle == playbackId)
			throw new DNetSDKException("HcNetSDK PlayId Error!", 1000);
		else
			return;
	}
	
	
	/*******************************************Playback*********************************************/
	@Override
	public void startPlayback(Uri uri)
	{
		initSdk();

		if (!parsePlaybackUrl(uri.toString()))
		{
			throw new DNetSDKException("initialize(url) parse failed!", 1002);
		}

		// Uses the startTime and endTime fields just filled by parsePlaybackUrl.
		startPlaybackByTime(startTime, endTime);
	}

	private void startPlaybackByTime(long startTime, long endTime)
	{
		checkSdkHandle();

		// Both times must be positive with startTime strictly earlier; equal values, e.g. 1000 and
		// 1000, are rejected with code 1003.
		if(startTime <= 0 || endTime <=0 || startTime >= endTime)
			throw new DNetSDKException("StartTime and endTime error! StartTime: "+startTime+"EndTime: "+endTime, 1003);
		
		NET_DVR_TIME startNetDvrTime = toNetTime(startTime);
		NET_DVR_TIME endNetDvrTime = toNetTime(endTime);
		if(startNetDvrTime == null || endNetDvrTime == null)
		{
			throw new DNetSDKException("startNetSDKForPlayback() StartTime and endTime error! ", 1003);
		}
		
		playbackId = hcNetSDK.NET_DVR_PlayBackByTime(userId, channelNo, startNetDvrTime, endNetDvrTime);
		if (failedHandle == playbackId)
		{
			throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackByTime failed!", hcNetSDK.NET_DVR_GetLastError());
		}
		
		//set data callback, only at beginning
		if (!hcNetSDK.NET_DVR_SetPlayDataCallBack(playbackId, this))
		{
			throw new DNetSDKException("mHcNetSDK  NET_DVR_SetPlayDataCallBack failed!", hcNetSDK.NET_DVR_GetLastError());
		}
		
		//playback control codes: 1 start, 3 pause, 4 resume, 5 fast, 6 slow
	    if(!hcNetSDK.NET_DVR_PlayBackControl_V40(playbackId, 1, null, 0, null))
	    {
	    	throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 failed!", hcNetSDK.NET_DVR_GetLastError());
	    }
				
		playState = statePlayback;
	}
	
	private boolean parsePlaybackUrl(String url)
	{
		boolean ret = false;
		
		//Delete spaces in parameter values
		String compactUrl = null;
		
		compactUrl = url.replaceAll(" ", "");		
		
		try
		{
			String res = getUrlParam(compactUrl,userIdKey);
			if(res.equals(""))
				userId = 0;
			else
				userId = Integer.valueOf(res);

			res = getUrlParam(compactUrl,channelNoKey);
			if(res.equals(""))
				channelNo = 0;
			else
				channelNo = Integer.valueOf(res);
			
			res = getUrlParam(compactUrl,startTimeKey);
			if(res.equals(""))
				startTime = 0;
			else
				startTime = Long.valueOf(res);
			
			res = getUrlParam(compactUrl,endTimeKey);
			if(res.equals(""))
				endTime = 0;
			else
				endTime = Long.valueOf(res);
			
			ret = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * Converts epoch milliseconds to device date fields in the default time zone. Calendar months
	 * start at 0, so January becomes 1, and milliseconds are dropped.
	 */
	private NET_DVR_TIME toNetTime(long time)
	{
		if(time <= 0)
		{
			return null;
		}
		
		Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        
        NET_DVR_TIME netDvrTime = new NET_DVR_TIME();
        
        netDvrTime.dwYear = cal.get(Calendar.YEAR);
        netDvrTime.dwMonth = cal.get(Calendar.MONTH) + 1;
        netDvrTime.dwDay = cal.get(Calendar.DAY_OF_MONTH);
        netDvrTime.dwHour = cal.get(Calendar.HOUR_OF_DAY);
        netDvrTime.dwMinute = cal.get(Calendar.MINUTE);
        netDvrTime.dwSecond = cal.get(Calendar.SECOND);
        
		return netDvrTime;
	}
	
	@Override
	public void stopPlayback()
	{
		try
		{
			// Errors are printed, not thrown, including when no playback session is open.
			stopPlaybackSession();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void stopPlaybackSession()
	{
		checkSdkHandle();
		checkPlaybackId();

		// As in stopRealPlay, the handle is cleared whatever the SDK returns.
		if (!hcNetSDK.NET_DVR_StopPlayBack(playbackId))
		{
			Logger.LOGE(tag, "mHcNetSDK NET_DVR_StopPlayBack failed!"+"ErrorCode: "+hcNetSDK.NET_DVR_GetLastError());
		}

		playbackId  = noHandle;
		playState = statePlaybackStopped;
	}
	
	
	@Override
	public void resume()
	{
		// Needs an open playback session; the checks throw code 1000 otherwise, and an SDK refusal
		// is thrown with the SDK error code.
		checkSdkHandle();
		checkPlaybackId();

		if (!hcNetSDK.NET_DVR_PlayBackControl_V40(playbackId, 4, null, 0, null))
		{
			throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Resume failed!", hcNetSDK.NET_DVR_GetLastError());
		}
	}

	@Override
	public void pause()
	{
		checkSdkHandle();
		checkPlaybackId();

		if (!hcNetSDK.NET_DVR_PlayBackControl_V40(playbackId, 3, null, 0, null))
		{
			throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Pause failed!", hcNetSDK.NET_DVR_GetLastError());
		}
	}
	
	@Override
	public void fastForward()
	{
		checkSdkHandle();
		checkPlaybackId();

		if (!hcNetSDK.NET_DVR_PlayBackControl_V40(playbackId, 5, null, 0, null))
		{
			throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Fast failed!", hcNetSDK.NET_DVR_GetLastError());
		}
	}
	
	@Override
	public void slowForward()
	{
		checkSdkHandle();
		checkPlaybackId();

		if (!hcNetSDK.NET_DVR_PlayBackControl_V40(playbackId, 6, null, 0, null))
		{
			throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Slow failed!", hcNetSDK.NET_DVR_GetLastError());
		}
	}

	@Override
	public void playbackAtOffset(long offset, Uri uri) 
	{
		// Re-reads the URI and starts a new session at starttime plus offset in milliseconds, with
		// the same endtime. Example: starttime 1000 and offset 500 start at 1500; an offset that
		// reaches endtime throws code 1003. initSdk is not called here, so an earlier start must
		// have set hcNetSDK.
		if(playState == statePlayback)
		{
			stopPlayback();
		}
		
		//parse url
		if (!parsePlaybackUrl(uri.toString()))
		{
			throw new DNetSDKException("initialize(url) parse failed!", 1002);
		}
		
		startPlaybackByTime(offsetStartTime(offset), endTime);
	}

	private long offsetStartTime(long offset) 
	{
		return startTime+offset;
	}
	
	@Override
	public int getPlaybackPos() 
	{
		checkSdkHandle();
		
		// Returns whatever the SDK reports for the current playbackId.
		return hcNetSDK.NET_DVR_GetPlayBackPos(playbackId);
	}

	/*******************************************Record*********************************************/
	@Override
	public boolean startRecord(String path, String fileName) 
	{
		// Creates the file and writes the kept header. If no header has arrived or the write
		// fails, the file is deleted and false is returned; if the player is not playing, false is
		// returned and no file is created.
		boolean ret = false;
		
		if(playState == statePlaying || playState == statePlayback)
		{
			if(createRecordFile(path,fileName))
			{
				if(!writeRecordData(recordFile))
				{
					deleteRecordFile();
				}
				else
				{
					recording = true;
					ret = true;
				}
			}
			
		}
		
		return ret;
	}
	
	@Override
	public void stopRecord() 
	{
		if(recording)
		{
			recording = false;
			closeRecordFile();
		}
	}
	
	private boolean writeRecordData(File file) 
	{
		if(file == null)
			return false;
		
		if(dataBuffer == null)
			return false;
		
		// ByteBuffer.wrap shares the array, so this is the SDK's type-1 packet in full.
		byte[] copyData = dataBuffer.array();
		if(copyData == null || copyData.length == 0)
		{
			dataBuffer = null;
			return false;
		}

		//PS stream goes through StreamConvert, anything else is written as is
		convertEnabled = isPsStream(copyData);
		if(convertEnabled)
		{
			if (streamConvert == null)
				return false;
			
			// On success the converter writes to the file path itself. recordStream stays null,
			// and the callbacks skip raw writes because convertEnabled is set.
			convertId = streamConvert.Create(copyData, copyData.length, 2);
			if(noHandle == convertId)
				return false;
			else
			{
				if(!streamConvert.Start(convertId, null, file.getAbsolutePath()))
				{
					streamConvert.Release(convertId);
					convertId = noHandle;
					return false;
				}
			}
		}
		else
		{
			try 
			{
				if(recordStream == null)
				{
					// FileOutputStream(file) truncates any existing content, so the header starts
					// the file.
					recordStream = new FileOutputStream(file);
				}
				
				recordStream.write(copyData, 0, copyData.length);
			} 
			catch (Exception e) {

				// Closing and nulling the stream here makes writeStreamData return early
				// afterwards.
				e.printStackTrace();
				try
				{
					if(recordStream != null)
						recordStream.close();
				}
				catch (IOException ce)
				{
					ce.printStackTrace();
				}
				recordStream = null;
				dataBuffer = null;
				
				return false;
			}		
		}
			
		return true;
	}
	
	private boolean isPsStream(byte[] data)
	{
		return (data[8]==0x04) ? true : false;  
	}
	
	private void deleteRecordFile()
	{
		try
		{
			if(recordFile != null)
			{
				recordFile.delete();
				recordFile = null;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Synchronized with writeStreamData, so a write in progress finishes before the stream is
	 * closed. The converter path stops and then releases the handle; the raw path flushes and
	 * closes the stream and clears the file.
	 */
	private synchronized void closeRecordFile()
	{
		if(convertEnabled)
		{
			if((noHandle != convertId) && (streamConvert != null))
			{
				streamConvert.Stop(convertId);
				streamConvert.Release(convertId);
				convertId = noHandle;
			}
		}
		else
		{
			try 
			{
				if(recordStream == null)
				{
					return;
				}
				
				recordStream.flush();
				recordStream.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			finally
			{
				recordStream = null;
				recordFile = null;
			}
		}
	}
	
	/**
	 * Joins path and fileName with the platform separator; an existing file is reused. An
	 * IOException, such as from a missing parent directory, gives false and clears recordFile.
	 */
	private boolean createRecordFile(String path, String fileName) 
	{
		boolean ret = false;
		
		if(path == null || path.equals("")|| fileName == null || fileName.equals(""))
			return ret;
		
		try 
		{
			recordFile = new File(path + File.separator + fileName);
			if(recordFile != null && !recordFile.exists())
			{
				recordFile.createNewFile();
			}
			
			ret = true;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			recordFile = null;
			ret = false;
		}
		
		return ret;
	}
	
	
	
	/*******************************************CallBack************************************************/
	//playback data callback
	@Override
	public void fPlayDataCallBack(int iPlayViewNo, int iDataType, byte[] pDataBuffer, int iDataSize)
	{
		// With no callback set, even the header is not kept, so setDataAndMessageCallback must
		// come before startRecord.
		if(dataCallback == null)
		{
			return;
		}
		
		// The header (type 1) is always kept, so a recording can start with it; later packets are
		// written while recording.
		if(iDataType == 1)
		{
			dataBuffer = ByteBuffer.wrap(pDataBuffer);
		}
		else if(recording && !convertEnabled)
		{
			writeStreamData(pDataBuffer, iDataSize);
		}
		
		// Every packet type, the header included, goes to onMessage; this class never calls
		// onStreamData.
		dataCallback.onMessage(iDataType, pDataBuffer, iDataSize);
	}

	//real play data callback
	@Override
	public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize)
	{
		// Same handling as fPlayDataCallBack, for live-view packets.
		if(dataCallback == null)
		{
			return;
		}

		if(iDataType == 1)
		{
			dataBuffer = ByteBuffer.wrap(pDataBuffer);
		}
		else if(recording && !convertEnabled)
		{
			writeStreamData(pDataBuffer, iDataSize);
		}
		
		dataCallback.onMessage(iDataType, pDataBuffer, iDataSize);
	}

	/**
	 * Checks recording and recordStream again under the lock that closeRecordFile holds, then
	 * writes exactly size bytes; write errors are printed and recording continues.
	 */
	private synchronized void writeStreamData(byte[] data, int size)
	{
		try
		{
			if(!recording || recordStream == null)
				return;
			recordStream.write(data, 0, size);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
