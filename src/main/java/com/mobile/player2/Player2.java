/*
 * Contract for a stream player: live view or playback started from a URI, playback controls and
 * position, stop calls, optional recording to a file, and a callback for packets and messages.
 */
package com.mobile.player2;

import android.net.Uri;

import com.mobile.exception.PNetSDKException;

public interface Player2 
{
	void startRealPlay(Uri uri) throws PNetSDKException;
	
	void startPlayback(Uri uri) throws PNetSDKException;
	
	void stop();
	
	void setDataAndMessageCallback(DataAndMessageCallback callback);
	
	void resume() throws PNetSDKException;
	void pause() throws PNetSDKException;
	void fastForward() throws PNetSDKException;
	void slowForward() throws PNetSDKException;
	void playbackAtOffset(long offset, Uri uri) throws PNetSDKException;
	int getPlaybackPos();
	void stopPlayback();
	
	boolean startRecord(String path, String fileName);
	void stopRecord();
}
