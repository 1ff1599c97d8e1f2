/*
 * Plays a live stream by pairing a Player2 engine, which delivers stream data, with the PlayM4
 * decoder, which renders it. start hands the uri to the engine, and the engine then calls
 * onMessage: a type-1 header opens a decoder port bound to the SurfaceView, and every other chunk
 * is pushed into that port. The first decoded frame, reported through onDisplay, marks the player
 * opened, and capture, recording and audio all require that. stop tears down recording, the
 * engine, the byte count and the decoder port, then clears the opened and started flags.
 */
package com.mobile.player;

import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.log.Logger;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.player2.DataAndMessageCallback;
import com.mobile.player2.Player2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * 通过包装Player2来获取直播流，并播放
 * */
class LivePlayer extends BasePlayer implements
		DataAndMessageCallback, PlayerCallBack.PlayerDisplayCB {

	private final String tag = getClass().getSimpleName();
	/** 播放端口无效 */
	protected final int invalidPort = -1;
	// 等待重试次数
	private final int initialRetries = 15;
	private final String thumbnailDir = "thumbnails";// 抓图路径
	private final String unsupportedMessage = "Not supported operation!";
	private final int thumbWidth = 88;
	private final int thumbHeight = 72;

	protected final int STATE_START = 0;
	// 播放状态 开始播放或已停止播放
	protected final int STATE_STOP = 1;
	// 文件最大读取字节
	private final int bufferSize = 5 * 1024 * 1024;
	// 100%进度
	private final int fullProgress = 100;
	// 等待重试的间隔时间
	protected final int retryDelayMs = 10;
	// 端口
	protected int port = invalidPort;
	// 重试计数
	private int retryCount = initialRetries;
	// 链接的一个资源描述符
	private Uri uri = null;
	// 播放控制 库里的一个类
	protected Player player = null;
	// 播放用的控件
	private SurfaceView surfaceView = null;
	/**
	 * Starts stopped so that the first start call goes ahead; start and stop change it under the
	 * instance lock.
	 */
	protected int state = STATE_STOP;

	/**
	 * Becomes true only in onDisplay, when the first frame of the current stream is shown, and
	 * stop clears it. checkOpened gates capture, recording and audio on this flag.
	 */
	protected boolean opened = false;
	// 是否需要隐藏视频
	private boolean hidden = false;
	// 图片大小
	private int pictureSize = 0;
	// 播放流的大小
	private long receivedBytes = 0;

	private File picturesDir = null;
	private File pictureFile = null;

	/**
	 * Created in initialize with this player as its data and message callback; releaseEngine stops
	 * it.
	 */
	protected Player2 engine = null;

	protected MessageCallback messageCallback = null;

	/**
	 * Reset on each successful header open, so the next displayed frame sets opened and sends
	 * message 1 again.
	 */
	protected boolean firstFrameShown = false;

	/**
	 * Set by stop so a feed loop in processStreamData leaves; start clears it again.
	 */
	protected boolean stopRequested = false;

	protected LivePlayer(Uri uri) throws MediaPlayerException {
		initialize(uri);
	}

	/**
	 * Fails with code 6 on a null uri and with code 3 when the decoder singleton is unavailable,
	 * so a constructed player always holds both a player and an engine.
	 */
	private void initialize(Uri i_net_uri) throws MediaPlayerException {
		if (i_net_uri == null) {
			Logger.info(tag, "initialize() null == uri");
			throw new MediaPlayerException("initialize() Uri is null!", 6);
		}
		uri = i_net_uri;

		player = Player.getInstance();
		if (null == player) {
			throw new MediaPlayerException("initialize() Player handle is null!", 3);
		}
		engine = com.mobile.player2.PlayerFactory.create(i_net_uri);
		checkEngine();
		engine.setDataAndMessageCallback(this);
		Logger.info(tag, "initialize() success");
	}

	/**
	 * Start Stream Player
	 * */
	@Override
	public synchronized void start(SurfaceView i_surface_view)
			throws DNetSDKException, MediaPlayerException, PNetSDKException {
		// 不是停止状态
		if (!isStopped()) {
			Logger.debug(tag, "start(), not stop state");
			return;
		}
		// Cleared first so that chunks of the new session are fed. The state moves to started
		// before validation, and every failure path below moves it back.
		stopRequested = false;
		markStarted();
		// 判断播放用的控件是否正常
		if (null == i_surface_view) {
			markStopped();
			Logger.debug(tag, "start(), live start failed");
			throw new MediaPlayerException("start() live start failed!", 1);
		}
		surfaceView = i_surface_view;
		try {
			// On any failure, the buffer thread that a subclass may have started in startLive is
			// stopped and the state is reset; the exception then propagates unchanged.
			startLive();
		} catch (DNetSDKException e) {
			markStopped();
			stopBufferThread();
			throw e;
		} catch (PNetSDKException e) {
			markStopped();
			stopBufferThread();
			throw e;
		} catch (MediaPlayerException e) {
			markStopped();
			stopBufferThread();
			throw e;
		}
	}

	/**
	 * Live streams ask the engine for real-time play of the stored uri, and stream data then
	 * arrives through onMessage.
	 */
	protected void startLive() throws MediaPlayerException, PNetSDKException {
		checkEngine();
		engine.startRealPlay(uri);
	}

	@Override
	public synchronized void stop() {
		// Set even when already stopped, so a feed loop still spinning in processStreamData
		// exits.
		stopRequested = true;
		// Teardown runs only from a started or paused state. stopRecord comes first because it
		// needs both opened and the engine, and releaseEngine may clear the engine. closePlayer
		// then frees the decoder port.
		if (!isStopped()) {
			stopRecord();
			releaseEngine();
			resetStreamBytes();
			closePlayer();
			opened = false;
			markStopped();
		}
	}

	/**
	 * Clears the engine after stopping it, so on this class a later startLive fails in checkEngine
	 * with code 5.
	 */
	protected void releaseEngine() {
		try {
			checkEngine();
			engine.stop();
			engine = null;
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resume() throws MediaPlayerException, PlayerException {
		throw new MediaPlayerException(unsupportedMessage, 2);
	}

	@Override
	public void pause() throws MediaPlayerException, PlayerException {
		throw new MediaPlayerException(unsupportedMessage, 2);
	}

	@Override
	public void setDisplay(SurfaceHolder holder) throws MediaPlayerException,
			PlayerException {
		// Clearing hidden lets processStreamData feed the decoder again.
		hidden = false;
		// Needs a decoder port, so this throws code 4 until a stream header has been opened.
		checkPlayer();
		player.setVideoWindow(port, 0, holder);
		if (!player.setDisplayRegion(port, 0, null, holder, 1)) {
			throw new PlayerException("player setDisplayRegion failed and ErrorCode: ",
					player.getLastError(port));
		}
	}

	@Override
	public void hideVideo() {
		// While hidden, LivePlayer's processStreamData drops incoming data instead of feeding the
		// decoder.
		hidden = true;
		// Detaching can fail when no port is open, but the hidden flag is still set, so incoming
		// data is dropped either way.
		try {
			checkPlayer();
			player.setVideoWindow(port, 0, null);
			player.setDisplayRegion(port, 0, null, null, 1);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void fastForward() throws MediaPlayerException, PNetSDKException {
		throw new MediaPlayerException(unsupportedMessage, 2);
	}

	@Override
	public void slowForward() throws MediaPlayerException, PNetSDKException {
		throw new MediaPlayerException(unsupportedMessage, 2);
	}

	@Override
	public synchronized void capturePicture(String i_path, String i_filename) throws MediaPlayerException,
			PlayerException {
		// Snapshots need a displayed frame. The JPEG is read into memory first and then written; a
		// write failure removes the file. Each failure has its own code: 13 for no data, 9 for no
		// file, 10 for a write error.
		checkOpened();
		byte[] data = getPictureData();
		if (null == data || data.length == 0) {
			throw new MediaPlayerException("MediaPlayer get picture data error!", 13);
		}
		if (!createPictureFile(i_path, i_filename)) {
			throw new MediaPlayerException("MediaPlayer capture failed!", 9);
		}
		if (!writePicture(data, data.length)) {
			deletePictureFile();
			throw new MediaPlayerException("MediaPlayer capture failed!", 10);
		}
	}

	private byte[] getPictureData() throws MediaPlayerException, PlayerException {
		byte[] data = null;
		checkPlayer();
		// The buffer is sized as width * height * 3 of the current picture and is the upper bound
		// passed to getJPEG; for example, 1280 x 720 gives 2,764,800 bytes. An allocation failure
		// yields an empty array, which capturePicture reports as code 13.
		int length = getPictureBufferSize();
		if (length <= 0) {
			data = new byte[0];
		} else {
			byte[] buffer = null;
			try {
				buffer = new byte[length];
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				return new byte[0];
			}
			Player.MPInteger out_pBufSize = new Player.MPInteger();
			if (!player.getJPEG(port, buffer, length, out_pBufSize)) {
				throw new PlayerException("getPictureOnJPEG() Player getJPEG failed!",
						player.getLastError(port));
			}
			// getJPEG reports the encoded length through out_pBufSize, and only that prefix of the
			// buffer is copied out.
			length = out_pBufSize.value;
			if (length <= 0) {
				data = new byte[0];
			} else {
				ByteBuffer bytebuf = ByteBuffer.wrap(buffer, 0, length);
				if(bytebuf == null){
					data = new byte[0];
				}else{
					data = new byte[length];
					bytebuf.get(data);
				}
			}
		}
		return data;
	}

	private int getPictureBufferSize() throws MediaPlayerException, PlayerException {
		int size = 0;
		checkPlayer();
		Player.MPInteger width = new Player.MPInteger();
		Player.MPInteger height = new Player.MPInteger();
		if (player.getPictureSize(port, width, height)) {
			pictureSize = width.value * height.value * 3;
			size = pictureSize;
		} else {
			throw new PlayerException("Player getPictureSize failed!",
					player.getLastError(port));
		}
		return size;
	}

	/**
	 * Returns the absolute path of i_path, or an empty string for null or empty input. mkdir
	 * creates only the last path component, so a missing parent leaves the directory absent and
	 * file creation later fails.
	 */
	private String ensureDirectory(String i_path) {
		String path = "";
		if (i_path == null || i_path.equals("")) {
			return path;
		}
		File dir;
		try {
			dir = new File(i_path);
			if (dir != null) {
				if (!dir.exists()) {
					dir.mkdir();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return path;
		}
		Log.e(tag, "Picture path: " + i_path);
		path = dir.getAbsolutePath();
		return path;
	}

	/**
	 * Returns true when the target file already exists or was created. An existing file is reused
	 * and later overwritten by writePicture.
	 */
	private boolean createPictureFile(String i_path, String i_filename) {
		boolean status = false;
		if (i_path == null || i_filename == null || i_path.equals("")
				|| i_filename.equals("")) {
			return status;
		}
		String path = ensureDirectory(i_path);
		if (path == null || path.equals("")) {
			return status;
		}
		try {
			pictureFile = new File(path + File.separator + i_filename);
			if (pictureFile != null) {
				if (!pictureFile.exists()) {
					pictureFile.createNewFile();
				}
			}
			status = true;
		} catch (Exception e) {
			e.printStackTrace();
			pictureFile = null;
		}
		return status;
	}

	private void deletePictureFile() {
		try {
			if (null != pictureFile) {
				pictureFile.delete();
				pictureFile = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * FileOutputStream truncates the target, so a reused file holds only the new JPEG. On any
	 * error the stream is closed, the file is deleted and pictureFile is cleared, which turns the
	 * caller's deletePictureFile into a no-op.
	 */
	private boolean writePicture(byte[] data, int length) {
		boolean status = false;
		if (data == null || length <= 0 || pictureFile == null) {
			return status;
		}
		FileOutputStream fos = null;
		try {
			if (!pictureFile.exists()) {
				pictureFile.createNewFile();
			}
			Log.e(tag, "mPicPath: " + pictureFile.getAbsolutePath());
			fos = new FileOutputStream(pictureFile);
				fos.write(data, 0, length);
			fos.flush();
			fos.close();
			status = true;
		} catch (Exception e) {
			e.printStackTrace();
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception closeError) {
					closeError.printStackTrace();
				}
			}
			pictureFile.delete();
			pictureFile = null;
		}
		return status;
	}

	@Override
	public void startRecord(String path, String fileName) throws MediaPlayerException {
		// Recording is delegated to the engine and is allowed only after the first frame; a false
		// result becomes code 8.
		checkOpened();
		checkEngine();
		if (!engine.startRecord(path, fileName)) {
			throw new MediaPlayerException(
					"startRecord() NetSDKEngine start record failed!, ", 8);
		}
	}

	@Override
	public void stopRecord() {
		try {
			// Errors are swallowed so that stop and seekTo can call this even when nothing is open
			// or recording.
			checkOpened();
			checkEngine();
			engine.stopRecord();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void startAudio() throws MediaPlayerException, PlayerException {
		checkOpened();
		checkPlayer();
		if (!player.playSound(port)) {
			throw new PlayerException("startAudio(): Player playSound failed!",
					player.getLastError(port));
		}
	}

	@Override
	public void stopAudio() {
		try {
			checkOpened();
			checkPlayer();
			if (!player.stopSound()) {
				Logger.debug(tag, "stopAudio() Player stop Audio failed!");
			}
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getOpenStatus() {
		int status = 0;
		if (opened) {
			status = 1;
		}
		return status;
	}

	protected boolean isStarted() {
		return state == STATE_START;
	}

	protected void markStarted() {
		state = STATE_START;
	}

	protected boolean isStopped() {
		return state == STATE_STOP;
	}

	protected void markStopped() {
		state = STATE_STOP;
	}

	protected void checkOpened() throws MediaPlayerException {
		if (!opened) {
			throw new MediaPlayerException("MediaPlayer is not Open.", 19);
		}
	}

	protected boolean isHidden() {
		return hidden;
	}

	/**
	 * port is valid only between a successful getPort in openPlayer and either closePlayer or a
	 * failed setStreamOpenMode; outside that window this throws code 4.
	 */
	protected void checkPlayer() throws MediaPlayerException {
		if (null == player) {
			throw new MediaPlayerException("Player Handle is null!", 3);
		}
		if (invalidPort == port) {
			throw new MediaPlayerException("Player Port error!", 4);
		}
	}

	protected void checkEngine() throws MediaPlayerException {
		if (null == engine) {
			throw new MediaPlayerException("NetSDKEngine is null!", 5);
		}
	}

	@Override
	public void setMessageCallback(MessageCallback i_message_callback) {
		if (null == i_message_callback) {
			Logger.debug(tag, "setMessageCallback() messageCallback is null!");
		}
		messageCallback = i_message_callback;
	}

	@Override
	public void onMessage(int type, byte[] buffer, int length) {
		handleStreamData(type, buffer, length);
	}

	/**
	 * Type 1 carries the stream header and reopens the decoder, and a failed open sends message 2
	 * to the client. Any other type is payload for the open port. receivedBytes counts every
	 * delivered byte, headers included, until stop resets it.
	 */
	protected void handleStreamData(int type, byte[] buffer, int length) {
		receivedBytes += length;
		switch (type) {
		// 流头数据
		case 1:
			if (!openStreamHeader(buffer, length)) {
				if (messageCallback != null) {
					messageCallback.onMessage(2, 0, 0);
				}
				Logger.debug(tag, "MediaPlayer Header failed!");
			} else {
				Logger.debug(tag, "MediaPlayer Header success!");
			}
			break;
		default:
			processStreamData(buffer, length);
			break;
		}
	}

	protected boolean openStreamHeader(byte[] buffer, int length) {
		boolean status = false;
		// Any port still open from an earlier header is closed first, so each header starts
		// decoding on a fresh port.
		if (invalidPort != port) {
			closePlayer();
		}
		// Mode 0 is used here; VodPlayer's override is identical except that it passes mode 1.
		final boolean success = openPlayer(buffer, length, 0);
		if (success) {
			firstFrameShown = false;
			status = success;
		}
		return status;
	}

	/**
	 * The steps run in order: get a port, set its open mode, open the stream with the header and a
	 * 5 MB source buffer, register this player as the display callback, then play on the
	 * SurfaceView that start stored. Only a setStreamOpenMode failure frees the port. After any
	 * later failure the port stays set, and the next header or stop closes it.
	 */
	protected boolean openPlayer(byte[] buffer, int length, int streamOpenMode) {
		boolean status = false;
		if (null == buffer || 0 == length) {
			Logger.debug(tag, "openPlayer() Stream data error");
			return status;
		}
		if (null == player) {
			Logger.debug(tag, "openPlayer(): Player handle is null!");
			return status;
		}
		port = player.getPort();
		if (invalidPort == port) {
			Logger.debug(tag, "openPlayer(): Player port error!");
			return status;
		}
		if (!player.setStreamOpenMode(port, streamOpenMode)) {
			int error = player.getLastError(port);
			player.freePort(port);
			port = invalidPort;
			Logger.debug(tag, "openPlayer(): Player setStreamOpenMode failed!" + error);
			return status;
		}
		if (!player.openStream(port, buffer, length, bufferSize)) {
			Logger.debug(tag, "openPlayer() mPlayerHandle.openStream failed!Port: " + port
					+ "ErrorCode: " + player.getLastError(port));
			return status;
		}
		if (!player.setDisplayCB(port, this)) {
			Logger.debug(tag, "openPlayer() mPlayerHandle.setDisplayCB() failed!");
			return status;
		}
		SurfaceHolder surface = surfaceView.getHolder();
		if (null == surface) {
			Logger.debug(tag, "openPlayer() mPlayer mainSurface is null!");
			return status;
		}
		if (!player.play(port, surface)) {
			Logger.debug(tag, "openPlayer() mPlayerHandle.play failed!Port: " + port
					+ "PlayView Surface: " + surface);
			return status;
		}
		status = true;
		return status;
	}

	/**
	 * Each step is attempted even if an earlier one reports failure, and port is reset afterward,
	 * so checkPlayer fails until the next header arrives.
	 */
	protected void closePlayer() {
		try {
			checkPlayer();
			if (!player.stop(port)) {
				Logger.debug(tag, "closePlayer(): Player stop  failed!");
			}
			if (!player.closeStream(port)) {
				Logger.debug(tag, "closePlayer(): Player closeStream  failed!");
			}
			if (!player.freePort(port)) {
				Logger.debug(tag, "closePlayer(): Player freePort  failed!");
			}
			port = invalidPort;
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Feeds one chunk to the decoder, retrying while inputData refuses it. retryCount starts at 15
	 * and drops by one on each refusal, with a 10 ms sleep each time. A chunk therefore gets at
	 * most 15 tries, about 150 ms, before it is dropped, and both success and giving up restore
	 * the count to 15. Hidden video or a stop request ends the loop before the next try and
	 * discards the chunk.
	 */
	protected void processStreamData(byte[] buffer, int length) {
		if (null == buffer || 0 == length) {
			Logger.debug(tag, "processStreamData() Stream data error");
			return;
		}
		while (!stopRequested && !isHidden()) {
			try {
				checkPlayer();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
				return;
			}
			final boolean success = player.inputData(port, buffer, length);
			if (!success) {
				retryCount--;
				sleepMs(retryDelayMs);
				if (retryCount > 0) {
					continue;
				}
			}
			retryCount = initialRetries;
			return;
		}
	}

	protected void sleepMs(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Engine status messages are forwarded to the client by id, with both arguments zero.
	 */
	@Override
	public void onStreamData(int messageId, int reserved, byte[] data) {
		if (messageCallback != null) {
			messageCallback.onMessage(messageId, 0, 0);
		}
	}

	private void resetStreamBytes() {
		receivedBytes = 0;
	}

	/**
	 * Only the first frame after each header open matters: it marks the player opened and sends
	 * message 1, and later frames are ignored.
	 */
	@Override
	public void onDisplay(int displayPort, byte[] data, int dataLength, int width, int height,
			int frameTime, int dataType, int reserved) {
		if (!firstFrameShown) {
			firstFrameShown = true;
			opened = true;
			if (messageCallback != null) {
				messageCallback
						.onMessage(1, 0, 0);
			}
		}
	}

	// 由点播播放器重写以停止缓冲线程
	public void stopBufferThread() {

	}

}
