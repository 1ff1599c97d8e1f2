package com.mobile.player2;

import android.net.Uri;
import android.util.Log;

import com.hik.mcrsdk.rtsp.ABS_TIME;
import com.hik.mcrsdk.rtsp.RtspClient;
import com.hik.mcrsdk.rtsp.RtspClientCallback;
import com.mobile.exception.PNetSDKException;
import com.mobile.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RtspPlaybackEngine implements RtspClientCallback, Player2 {
    /**
     * The STATE_* constants are the mState values: live started, live stopped, playback started
     * and playback stopped.
     */
    private final int DEFAULT_HANDLE;
    private final String START_TIME;
    private final String END_TIME;
    private final String DEVICE_NAME;
    private final String DEVICE_PASSWORD;
    private final int STATE_LIVE_STARTED;
    private final int STATE_LIVE_STOPPED;
    private final int STATE_PLAYBACK_STARTED;
    private final int STATE_PLAYBACK_STOPPED;
    private final int FINISHED;
    private final int INIT;
    /**
     * Playback start time
     */
    private ABS_TIME mStartTime;
    /**
     * Playback end time
     */
    private ABS_TIME mEndTime;
    /**
     * device name
     */
    private String mDeviceName;
    /**
     * device password
     */
    private String mDevicePassword;
    /**
     * SDK state: 1 live started, 2 live stopped, 3 playback started, 4 playback stopped (initial value)
     */
    private int mState;
    /**
     * Engine handle created for live view or playback
     */
    private int playHandle;
    /**
     * Whether to record or not
     */
    private boolean isNeedSaveData;
    /**
     * Playback progress
     */
    private int mProgress;
    /**
     * The URL of the stream to be played back
     */
    private String url;
    /**
     * File the recording is saved to
     */
    private File mFile;
    /**
     * Stream header data, written first when a recording starts
     */
    private ByteBuffer mHeaderBuffer;
    /**
     * When saving a file, you need to open the file output stream object. Here we temporarily save it, and subsequently read / write data based on the stream
     */
    private FileOutputStream outputStream;
    /**
     * Rtsp client object used by the SDK
     */
    private RtspClient mRtspClinet;
    /**
     * Callback interface for converting SDK (use it when you need to obtain it in the business layer)
     */
    private DataAndMessageCallback mDataAndMessageCallback;

    RtspPlaybackEngine()
    {
        DEFAULT_HANDLE = -1;
        START_TIME = "starttime";
        END_TIME = "endtime";
        DEVICE_NAME = "devicename";
        DEVICE_PASSWORD = "devicepassword";

        STATE_LIVE_STARTED = 1;
        STATE_LIVE_STOPPED = 2;
        STATE_PLAYBACK_STARTED = 3;
        STATE_PLAYBACK_STOPPED = 4;
        FINISHED = 100;
        INIT = 0;

        mStartTime = null;
        mEndTime = null;
        mDeviceName = "";
        mDevicePassword = "";
        // Starts in the "playback stopped" state, so recording is refused until live or playback
        // starts.
        mState = STATE_PLAYBACK_STOPPED;
        playHandle = DEFAULT_HANDLE;
        isNeedSaveData = false;
        mProgress = INIT;
        url = "";
        mFile = null;
        mHeaderBuffer = null;
        outputStream = null;
        mRtspClinet = null;
        mDataAndMessageCallback = null;
    }

    private void initClient() throws PNetSDKException
    {
        // This runs on every start, so a null client fails the start with 1000 before any engine
        // is created.
        mRtspClinet = RtspClient.getInstance();
        if (mRtspClinet == null) {
            throw new PNetSDKException("initialize() RtspClinet is null!", 1000);
        }
    }

    @Override
    public void setDataAndMessageCallback(DataAndMessageCallback callback)
    {
        mDataAndMessageCallback = callback;
    }

    /**
     * Trigger live broadcast
     * @param uri Uri used to start live broadcast
     * @throws PNetSDKException PNetSDK exception
     */
    @Override
    public void startRealPlay(Uri uri) throws PNetSDKException
    {
        Logger.debug("PNetSDKEngine", "liveStart(), uri:" + uri);
        initClient();
        startLiveEngine(uri);
    }

    /**
     * Trigger live broadcast
     * @param uri Uri used to start live broadcast
     * @throws PNetSDKException PNetSDK exception
     */
    private void startLiveEngine(Uri uri) throws PNetSDKException
    {
        // Initialize and judge
        if (uri == null) {
            throw new PNetSDKException("PNetSDKEngine start failed!", 1001);
        }
        if (mRtspClinet == null) {
            throw new PNetSDKException("startRtspEngine() RtspClient is null!", 1000);
        }

        playHandle = mRtspClinet.createRtspClientEngine(this, 3);
        if (DEFAULT_HANDLE == playHandle) {
            throw new PNetSDKException("RtspClient createRtspClientEngine failed!", mRtspClinet.getLastError());
        }
        if (!mRtspClinet.startRtspProc(playHandle, uri.toString())) {
            // The error code is read before releasing the engine, so the release call cannot
            // replace the error being reported.
            int errorCode = mRtspClinet.getLastError();
            mRtspClinet.releaseRtspClientEngineer(playHandle);
            playHandle = DEFAULT_HANDLE;
            throw new PNetSDKException("RtspClient startRtspProc failed!", errorCode);
        }
        mState = STATE_LIVE_STARTED;
    }

    /**
     * Stop live broadcast
     */
    @Override
    public void stop()
    {
        try {
            stopLiveEngine();
        } catch (PNetSDKException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop live broadcast
     * @throws PNetSDKException PNetSDK exception
     */
    private void stopLiveEngine() throws PNetSDKException
    {
        if (mRtspClinet == null) {
            throw new PNetSDKException("stopRtspEngine() RtspClient is null!", 1000);
        }
        // A second stop, or a stop without a start, fails here. stop() only logs it.
        if (DEFAULT_HANDLE == playHandle) {
            throw new PNetSDKException("stopRtspEngine() RtspClient is null!", 1003);
        }

        mRtspClinet.stopRtspProc(playHandle);
        mRtspClinet.releaseRtspClientEngineer(playHandle);
        // The handle is reset so later pause, resume or stop calls fail with 1003 instead of
        // reusing a released engine.
        playHandle = DEFAULT_HANDLE;
        mState = STATE_LIVE_STOPPED;
    }

    /**
     * Turn on recording
     * @param path Saved video path
     * @param filename Saved video file name
     * @return Boolean Is it successful
     */
    @Override
    public boolean startRecord(String path, String filename)
    {
        // Recording needs live (STATE_LIVE_STARTED) or playback (STATE_PLAYBACK_STARTED) to be
        // running and a stream header already received. Without the header, writeFrameBuffer
        // fails and the new file is deleted again.
        if ((mState == STATE_LIVE_STARTED || mState == STATE_PLAYBACK_STARTED) && createOutputFile(path, filename)) {
            if (writeFrameBuffer(mFile)) {
                isNeedSaveData = true;
                return true;
            } else {
                deleteOutputFile();
            }
        }
        return false;
    }

    /**
     * Turn off recording
     */
    @Override
    public void stopRecord()
    {
        // Only a recording that was actually started closes the file. Otherwise outputStream is
        // left untouched.
        if (isNeedSaveData) {
            isNeedSaveData = false;
            closeOutputFile();
        }
    }

    /**
     * Close the output file object
     */
    private void closeOutputFile()
    {
        if (outputStream != null) {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // mFile is cleared even when flush or close fails, so the next recording always
                // creates its file anew.
                outputStream = null;
                mFile = null;
            }
        }
    }

    /**
     * Create output file object
     * @param path Output file path
     * @param fileName Output file name
     * @return Whether the creation is successful
     */
    private boolean createOutputFile(String path, String fileName)
    {
        boolean isSuccess = false;
        if ((path != null && !path.equals("")) && (fileName != null && !fileName.equals(""))) {
            try {
                mFile = new File(path + File.separator + fileName);
                // An existing file is reused rather than rejected. The return value of
                // createNewFile is not checked.
                if (mFile != null && !mFile.exists()) {
                    mFile.createNewFile();
                }
                isSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
                mFile = null;
            }
        }
        return isSuccess;
    }

    /**
     * Store the file data stream in the file
     * @param file File used for storing data
     * @return Whether the storage is successful
     */
    private boolean writeFrameBuffer(File file)
    {
        boolean isSuccess = false;
        if (file != null && mHeaderBuffer != null) {
            // The buffer is heap-allocated with exactly dataSize bytes, so array() holds just the
            // header. It is written once, at the head of each recording.
            byte[] data = mHeaderBuffer.array();
            if (data == null) {
                mHeaderBuffer = null;
            } else {
                try {
                    if (outputStream == null) {
                        // This opens the stream that writeData later appends stream data to.
                        // FileOutputStream(File) truncates, so an existing file with the same name
                        // is overwritten.
                        outputStream = new FileOutputStream(file);
                    }
                    outputStream.write(data, 0, data.length);
                    isSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    outputStream = null;
                    mHeaderBuffer = null;
                }
            }
        }
        return isSuccess;
    }

    /**
     * Delete the output file object
     */
    private void deleteOutputFile()
    {
        // Delete file
        try {
            if (mFile != null) {
                mFile.delete();
                mFile = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trigger playback
     * @param uri Uri used to initiate playback
     * @throws PNetSDKException PNetSDK exception
     */
    @Override
    public void startPlayback(Uri uri) throws PNetSDKException
    {
        if (uri == null) {
            throw new PNetSDKException("PNetSDKEngine start failed!", 1001);
        }
        // The device password is masked before logging
        Logger.debug("PNetSDKEngine", "playbackStart(), uri:"
                + uri.toString().replaceAll("(?i)(devicepassword=)[^&;|]*", "$1******"));
        initClient();
        // Parse failure and missing required values both end in error 1002, the first here and the
        // second in startPlaybackEngine.
        if (!parseUrl(uri.toString())) {
            throw new PNetSDKException("initialize(url) parse failed!", 1002);
        }
        startPlaybackEngine(mStartTime, mEndTime);
    }

    /**
     * Parse the incoming Uri to get the necessary playback parameters
     * @param urlStr The Uri used to trigger playback
     * @return The necessary parameters are obtained and saved in the SDK;
     * false means the parameters are illegal and failed to be saved in the SDK
     */
    private boolean parseUrl(String urlStr)
    {
        boolean isSuccess = false;
        try {
            if (urlStr == null || urlStr.equals("")) {
                return false;
            }
            // The separator is the literal two characters "|&". Everything before the first "|&"
            // becomes the stream URL. The parameters are read from the whole string, so they may
            // sit on either side.
            String[] urlParts = urlStr.split("\\|&");
            if (urlParts == null || urlParts.length == 0 || urlParts[0].equals("")) {
                return false;
            }
            url = urlParts[0];
            mStartTime = parseTime(urlStr, START_TIME);
            mEndTime = parseTime(urlStr, END_TIME);
            mDeviceName = extractParam(urlStr, DEVICE_NAME);
            mDevicePassword = extractParam(urlStr, DEVICE_PASSWORD);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    /**
     * Extract startTime or endTime parameters from urlStr
     * @param urlStr A uri string containing startTime, endTime
     * @param timeExtra startTime / endTime differentiating
     *                  "starttime": Start time / "endtime": End time
     * @return ABS_TIME type time
     */
    private ABS_TIME parseTime(String urlStr, String timeExtra)
    {
        long millis = 0L;
        String millisStr = extractParam(urlStr, timeExtra);
        if (!millisStr.equals("")) {
            // A non-numeric value throws NumberFormatException, which parseUrl catches and turns
            // into a false return (error 1002).
            millis = Long.valueOf(millisStr);
        }
        return toAbsTime(millis);
    }

    /**
     * Convert long-type milliseconds to ABS_TIME (the SDK's time type)
     * @param millis Milli second
     * @return ABS_TIME type time (year, month, day, hour, minute, second), or null if millis is not positive
     */
    private ABS_TIME toAbsTime(long millis)
    {
        // A missing or zero time yields null. startPlaybackEngine then rejects the start with 1002
        // rather than sending a bad range.
        if (millis <= 0) {
            return null;
        }

        // Fields are read in the device's default time zone. Calendar months are zero-based, so
        // January (0) is stored as 1.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);

        ABS_TIME time = new ABS_TIME();
        time.setYear(c.get(Calendar.YEAR));
        time.setMonth(c.get(Calendar.MONTH) + 1);
        time.setDay(c.get(Calendar.DAY_OF_MONTH));
        time.setHour(c.get(Calendar.HOUR_OF_DAY));
        time.setMinute(c.get(Calendar.MINUTE));
        time.setSecond(c.get(Calendar.SECOND));
        return time;
    }

    /**
     * Extract value from queryStr according to key
     * @param queryStr Query string
     * @param key Key of the requested value in the query string
     * @return String type corresponds to value
     */
    private String extractParam(String queryStr, String key)
    {
        String result = "";
        if (queryStr == null || key == null || queryStr.length() == 0 || key.length() == 0) {
            return result;
        }
        // Keys match in any case; values, the password included, come back as written.
        Pattern pattern;
        Matcher matcher;
        queryStr = queryStr.replaceAll("\\s+", "");
        // Splits on '&', ';', '/' and '|', so a value is cut at the first of these characters; the
        // stream URL itself is taken from urlParts[0] in parseUrl, not from here.
        String[] parts = queryStr.split("[&;/|]");
        for (String part : parts) {
            // The "^" anchor stops a longer key ending in the same letters from matching, and ".+"
            // needs a non-empty value. If a key appears more than once, the last occurrence wins.
            pattern = Pattern.compile("^" + key + "=.+", Pattern.MULTILINE | Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(part);
            if (matcher.find()) {
                String temp = matcher.group();
                result = matcher.group().substring(key.length() + 1, temp.length());
            }
        }
        return result;
    }

    /**
     * Execute playback
     * @param beginTime Start time
     * @param endTime End time
     * @throws PNetSDKException PNetSDK exception
     */
    private void startPlaybackEngine(ABS_TIME beginTime, ABS_TIME endTime) throws PNetSDKException
    {
        // Initialize and judge
        if (url == null || url.equals("") || mDeviceName == null || mDeviceName.equals("") || mDevicePassword == null || mDevicePassword.equals("") || beginTime == null || endTime == null) {
            throw new PNetSDKException("startNetSDKPlayback() failed!", 1002);
        }
        if (mRtspClinet == null) {
            throw new PNetSDKException("startRtspEnginePlayback() RtspClient is null!", 1000);
        }

        playHandle = mRtspClinet.createRtspClientEngine(this, 3);

        if (DEFAULT_HANDLE == playHandle) {
            throw new PNetSDKException("startRtspEnginePlayback() RtspClient is null!", 1003);
        }

        Logger.debug("PNetSDKEngine", "startRtspEngineForPlayback(), mUrl:" + url);
        Logger.debug("PNetSDKEngine", "startRtspEngineForPlayback(), mDeviceName:" + mDeviceName);
        Logger.debug("PNetSDKEngine", "startRtspEngineForPlayback(), mDevicePassword:" + "******");

        if (!mRtspClinet.playbackByTime(playHandle, url, mDeviceName, mDevicePassword, beginTime, endTime)) {
            // The error code is read before releasing, for the same reason as in startLiveEngine.
            int errorCode = mRtspClinet.getLastError();
            mRtspClinet.releaseRtspClientEngineer(playHandle);
            playHandle = DEFAULT_HANDLE;
            throw new PNetSDKException("RtspClient startRtspEnginePlayback failed!", errorCode);
        }
        mState = STATE_PLAYBACK_STARTED;
    }

    /**
     * End playback
     */
    @Override
    public void stopPlayback()
    {
        try {
            stopPlaybackEngine();
        } catch (PNetSDKException e) {
            e.printStackTrace();
        }
    }

    /**
     * End playback
     * @throws PNetSDKException PNetSDK exception
     */
    private void stopPlaybackEngine() throws PNetSDKException
    {
        if (mRtspClinet == null) {
            throw new PNetSDKException("playbackStop() RtspClient is null!", 1000);
        }
        if (DEFAULT_HANDLE == playHandle) {
            throw new PNetSDKException("playbackStop() RtspClient is null!", 1003);
        }

        mRtspClinet.stopRtspProc(playHandle);
        mRtspClinet.releaseRtspClientEngineer(playHandle);
        playHandle = DEFAULT_HANDLE;
        mProgress = INIT;
        // Progress is cleared so a following playback does not report the previous FINISHED value.
        mState = STATE_PLAYBACK_STOPPED;
    }

    /**
     * Resume playback
     * @throws PNetSDKException PNetSDK exception
     */
    @Override
    public void resume() throws PNetSDKException
    {
        if (mRtspClinet == null) {
            throw new PNetSDKException("playbackResume() RtspClient is null!", 1000);
        }
        if (DEFAULT_HANDLE == playHandle) {
            throw new PNetSDKException("playbackResume() RtspClient is null!", 1003);
        }

        if (!mRtspClinet.resume(playHandle)) {
            throw new PNetSDKException("RtspClient resume failed!", mRtspClinet.getLastError());
        }
    }

    /**
     * Pause playback
     * @throws PNetSDKException PNetSDK exception
     */
    @Override
    public void pause() throws PNetSDKException
    {
        if (mRtspClinet == null) {
            throw new PNetSDKException("playbackPause() RtspClient is null!", 1000);
        }
        if (DEFAULT_HANDLE == playHandle) {
            throw new PNetSDKException("playbackPause() RtspClient is null!", 1003);
        }

        if (!mRtspClinet.pause(playHandle)) {
            throw new PNetSDKException("RtspClient pause failed!", mRtspClinet.getLastError());
        }
    }

    /**
     * Fast playback
     * @throws PNetSDKException PNetSDK exception
     */
    @Override
    public void fastForward() throws PNetSDKException
    {
        if (mRtspClinet == null) {
            throw new PNetSDKException("playbackFast() RtspClient is null!", 1000);
        }
        if (DEFAULT_HANDLE == playHandle) {
            throw new PNetSDKException("playbackFast() RtspClient is null!", 1003);
        }

        if (!mRtspClinet.playbackFast(playHandle)) {
            throw new PNetSDKException("RtspClient playbackFast failed!", mRtspClinet.getLastError());
        }
    }

    /**
     * Slow playback
     * @throws  PNetSDKException PNetSDK exception
     */
    @Override
    public void slowForward() throws PNetSDKException
    {
        if (mRtspClinet == null) {
            throw new PNetSDKException("playbackSlow() RtspClient is null!", 1000);
        }
        if (DEFAULT_HANDLE == playHandle) {
            throw new PNetSDKException("playbackSlow() RtspClient is null!", 1003);
        }

        if (!mRtspClinet.playbackSlow(playHandle)) {
            throw new PNetSDKException("RtspClient playbackSlow failed!", mRtspClinet.getLastError());
        }
    }

    /**
     * Locate playback start position
     * @param seekOffset Playback start position offset, unit is milliseconds
     * @param uri Uri used to trigger playback
     * @throws PNetSDKException PNetSDK exception
     */
    @Override
    public void playbackAtOffset(long seekOffset, Uri uri) throws PNetSDKException
    {
        Logger.debug("PNetSDKEngine", "playbackLocate()");
        //The current playback status is playing
        if (mState == STATE_PLAYBACK_STARTED) {
            Logger.debug("PNetSDKEngine", "playbackLocate() mNetSDKState == NETSDK_PLAYBACK_START_STATE");
            //If playback is being performed, stop playback first
            stopPlaybackEngine();
        }

        // Parsing again refreshes url, times and credentials from the new uri before the seek
        // position is computed from mStartTime.
        if (!parseUrl(uri.toString())) {
            throw new PNetSDKException("initialize(url) parse failed!", 1002);
        }
        startPlaybackEngine(locateTime(seekOffset), mEndTime);
        mState = STATE_PLAYBACK_STARTED;
    }

    /**
     * Rebuilds the playback start from mStartTime and adds the offset in milliseconds. Example:
     * start 10:00:00 with offset 90000 gives 10:01:30. mStartTime must be non-null here, so the
     * uri must carry a starttime.
     */
    private ABS_TIME locateTime(long offset)
    {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, mStartTime.getYear());
        c.set(Calendar.MONTH, mStartTime.getMonth()-1);//calendar's month start with 0
        c.set(Calendar.DAY_OF_MONTH, mStartTime.getDay());
        c.set(Calendar.HOUR_OF_DAY, mStartTime.getHour());
        c.set(Calendar.MINUTE, mStartTime.getMinute());
        c.set(Calendar.SECOND, mStartTime.getSecond());
        long millis = c.getTimeInMillis();
        c.setTimeInMillis(millis + offset);

        return toAbsTime(c.getTimeInMillis());
    }

    /**
     * Gets the playback position
     * @return The current playback position index
     */
    @Override
    public int getPlaybackPos()
    {
        return mProgress;
    }

    @Override
    public void onDataCallBack(int handle, int dataType, byte[] data, int dataSize, int frameRate, int width, int height)
    {
        // The business callback sees every data type first. Only types 1 and 2 are handled
        // internally afterwards.
        if (mDataAndMessageCallback != null) {
            mDataAndMessageCallback.onMessage(dataType, data, dataSize);
        }
        onMessage(dataType, data, dataSize);
    }

    /*************data callback start ****************************/
    /**
     * Data callback
     * @param dataType Data type (only 1 = stream header / 2 = stream data are handled)
     * @param data      Data
     * @param dataSize Data size
     */
    private void onMessage(int dataType, byte[] data, int dataSize)
    {
        if (data == null || dataSize == 0) {
            return;
        }
        switch (dataType) {
            //Stream header: kept so that a recording starts with it
            case 1:
                // The header is copied into its own buffer rather than kept as a reference to
                // data. Each new header replaces the previous one, so the next recording starts
                // with the latest header.
                mHeaderBuffer = ByteBuffer.allocate(dataSize);
                for (int i = 0; i < dataSize; i++) {
                    mHeaderBuffer.put(data[i]);
                }
                break;
            //Stream data: written to the file while recording
            case 2:
                // Stream data is dropped unless a recording is active. There is no buffering
                // before startRecord.
                if (isNeedSaveData) {
                    writeData(data, dataSize);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Save data into the output file corresponding to the output stream
     * @param data Data to save
     * @param dataSize Data size
     * @return Whether the data is stored successfully
     */
    private boolean writeData(byte[] data, int dataSize)
    {
        boolean isSuccess = false;
        if ((data != null) && (dataSize > 0) && (mFile != null)) {
            try {
                // Normally the stream was already opened by writeFrameBuffer. Opening it here
                // would start the file without the header.
                if (outputStream == null) {
                    outputStream = new FileOutputStream(mFile);
                }
                outputStream.write(data, 0, dataSize);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }
    /*************data callback end ****************************/

    @Override
    public void onMessageCallBack(int playHandle, int messageID, int messageCode, int dataUser, int recvLen)
    {
        // Every message except 256 is forwarded to the business callback with null data. 256 only
        // marks the playback as finished.
        switch (messageID) {
            //Message 256: playback finished
            case 256:
                // mProgress is only ever set to INIT or FINISHED, so getPlaybackPos reports either
                // 0 or 100.
                mProgress = FINISHED;
                Log.e(getClass().getSimpleName(), " PLAYBACK_FINISH! " + mProgress);
                break;
            //Message 258: connection exception
            case 258:
                if (mDataAndMessageCallback != null) {
                    mDataAndMessageCallback.onStreamData(messageID, messageCode, null);
                }
                Log.e(getClass().getSimpleName(), " RTSPCLIENT_MSG_CONNECTION_EXCEPTION 258");
                break;
            default:
                if (mDataAndMessageCallback != null) {
                    mDataAndMessageCallback.onStreamData(messageID, messageCode, null);
                }
                Log.e(getClass().getSimpleName(), " PLAYBACK_FINISH! " + mProgress);
                break;
        }
    }
}
