package com.mobile.player;

import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PlayerException;
import com.mobile.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * Plays a local media file through the PlayM4 player, supporting play, pause, resume and stop.
 */
class FilePlayer extends BasePlayer implements PlayerCallBack.PlayerPlayEndCB {
	
	private static final String tag = "FilePlayer";
	private static final String thumbnailDir = "thumbnails";
	private static final int invalidPort = -1;
	private static final int invalidValue = -1;
	private static final int stateStopped = 0;
	private static final int statePlaying = 1;
	/** File paused state */
	private static final int statePaused = 2;
	private static final int thumbnailWidth = 88;
	private static final int thumbnailHeight = 72;
	private static final int displayRegionFlag = 1;
	/** Defining Picture Size */
	private int pictureSize = 0;
	/** Playing Status:
		0: Stopped; 1: Playing; 2: Pause */
	private int playState = stateStopped;
	/** Port of the SDK player */
	private int playerPort = invalidPort;
	/** Media file to play */
	private Uri mediaUri = null;
	/** Playing Handle */
	private Player player = null;
	/** View hosting the video window */
	private SurfaceView surfaceView = null;
	private File cacheFile = null;
	/** Surface playing instance */
	private SurfaceHolder surfaceHolder = null;
	private File captureFile = null;
	private MessageCallback messageCallback = null;

	/**
	 * Creates a player for a local file
	 * 
	 * @param uri local file address
	 * @throws MediaPlayerException if the uri is null
	 */
	protected FilePlayer (Uri uri) throws MediaPlayerException {
	super();
	this.setUri(uri);
	}

	/**
	 * Preparing play setting media file paths
	 * 
	 * @param uri local file address
	 * @throws MediaPlayerException SDK error
	 */
	private void setUri(Uri uri) throws MediaPlayerException {
	if(uri == null) {
		throw new MediaPlayerException("initialize() Uri is null!", 6);
	}
	this.mediaUri = uri;
	}

	/**
	 * File playing controls for beginning file playing
	 * @param surfaceView playing instance provided by the SurfaceView platform
	 * @throws MediaPlayerException SDK error
	 */
	@Override
	public synchronized void start(SurfaceView surfaceView) throws MediaPlayerException, PlayerException {
	if(surfaceView == null) {
		throw new MediaPlayerException("start() fail, mSurfaceView is null ", 1);
	}
	this.surfaceView = surfaceView;
	// Obtain the SDK player
	this.player = Player.getInstance();
	if(this.player == null) {
		throw new MediaPlayerException("initialize() Player handle is null!", 3);
	}
	// playState becomes playing only after startPlayer returns without throwing.
	this.startPlayer();
	this.playState = statePlaying;
	}

	/**
	 * Stopping File Playing
	 */
	@Override
	public synchronized void stop() {
	try {
		// With no handle or port, stop logs and returns, and the state fields are left as they
		// were.
		this.checkPlayerState();

		// Stopping File Playing
		this.player.stop(this.playerPort);

		// Closing File
		this.player.closeFile(this.playerPort);

		// Releasing the Port
		this.player.freePort(this.playerPort);
		// Clearing the handle and port makes checkPlayerState reject every later call until start
		// runs again.
		this.player = null;
		this.playerPort = invalidPort;
		this.playState = stateStopped;
	} catch (MediaPlayerException e) {
		e.printStackTrace();
	}
	}

	/**
	 * Pausing File Playing
	 * 
	 * @throws MediaPlayerException SDK error
	 * @throws PlayerException Play error
	 */
	@Override
	public synchronized void pause() throws MediaPlayerException, PlayerException {
	this.checkPlayerState();
	this.checkPlaying();
	Logger.debug(tag, "pause(), mPlayerPort:" + this.playerPort);
	// The second argument 1 pauses; resume passes 0 on the same call to continue.
	if(!this.player.pause(this.playerPort, 1)) {
		int errorCode = this.getLastError();
		throw new PlayerException("pause() fail, mPlayerHandle.setVideoWindow() return false ! ", errorCode);
	}
	
	this.playState = statePaused;
	}

	/**
	 * Resuming File Playing,
	 * It can be paused by pause operation
	 * 
	 * @throws MediaPlayerException SDK error
	 * @throws PlayerException Playing error
	 */
	@Override
	public synchronized void resume() throws MediaPlayerException, PlayerException {
	this.checkPlayerState();
	// No checkPlaying here, so this call is accepted from the paused state.
	if(!this.player.pause(this.playerPort, 0)) {
		int errorCode = this.getLastError();
		throw new PlayerException("resume() Player resume failed!", errorCode);
	}
	this.playState = statePlaying;
	}

	/**
	 * Setting Display:
	 * Sets the surface the video of the current port is drawn on.
	 */
	@Override
	public void setDisplay(SurfaceHolder holder) throws MediaPlayerException, PlayerException {
	this.checkPlayerState();
	// Only the result of setDisplayRegion decides whether this throws.
	player.setVideoWindow(this.playerPort, 0, holder);

	// Bind the display region to the new surface
	boolean result = this.player.setDisplayRegion(this.playerPort, 0, null,
			holder, 1);
	if(!result) {
		int errorCode = this.getLastError();
		throw new PlayerException("resume() player setVideoWindow failed, port:" + this.playerPort + " and ErrorCode: ", errorCode);
	}
	}

	/**
	 * Detaching the video from its surface
	 */
	@Override
	public void hideVideo() {
	try {
		this.checkPlayerState();
		player.setVideoWindow(playerPort, 0, null);
		player.setDisplayRegion(playerPort, 0, null, null, 1);
	} catch (MediaPlayerException e) {
		e.printStackTrace();
	}
	}

	/**
	 * Starting Audio Playback
	 * 
	 * @throws MediaPlayerException SDK error
	 * @throws PlayerException Playing error
	 */
	@Override
	public void startAudio() throws MediaPlayerException, PlayerException {
	this.checkPlayerState();
	this.checkPlaying();
	
	if(!this.player.playSound(this.playerPort)) {
		int errorCode = this.getLastError();
		throw new PlayerException("startAudio() fail, mPlayerHandle.playSound return false !", errorCode);
	}
	}

	/**
	 * Closing Audio
	 */
	@Override
	public void stopAudio() {
	try {
		this.checkPlayerState();
		this.checkPlaying();
		// Errors are printed and swallowed, so this method never throws.
		if(!this.player.stopSound()) {
			int errorCode = this.getLastError();
			throw new PlayerException("stopAudio() fail, mPlayerHandle.playSound return false !", errorCode);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	}

	@Override
	public void capturePicture(String path, String filename) throws MediaPlayerException, PlayerException {
	// Capture needs the playing state; a paused player is rejected with code 14.
	this.checkPlaying();
	byte[] pictureData = this.getPictureData();
	if(pictureData == null || pictureData.length == 0) {
		throw new MediaPlayerException("MediaPlayer get picture data error!", 13);
	}
	boolean createResult = this.createCaptureFile(path, filename);
	if(!createResult) {
		throw new MediaPlayerException("MediaPlayer capture failed!", 9);
	}
	boolean writeResult = this.writeCaptureFile(pictureData, pictureData.length);
	if(!writeResult) {
		// A failed write removes the capture file so no partial image is left behind.
		this.deleteCaptureFile();
		throw new MediaPlayerException("MediaPlayer capture failed!", 10);
	}
	}

	private byte[] getPictureData() throws MediaPlayerException, PlayerException {
	this.checkPlayerState();
	int bufferSize = this.computePictureSize();
	// A zero or negative size yields an empty array, which capturePicture rejects with code 13.
	if(bufferSize <= 0) {
		return new byte[0];
	}
	byte[] pictureBuffer = new byte[bufferSize];
	Player.MPInteger jpegSize = new Player.MPInteger();
	if(!this.player.getJPEG(this.playerPort, pictureBuffer, pictureBuffer.length, jpegSize)) {
		int errorCode = this.getLastError();
		throw new PlayerException("getPictureOnJPEG() Player getJPEG failed!", errorCode);
	}
	if(jpegSize.value <= 0) {
		return new byte[0];
	}
	return java.util.Arrays.copyOf(pictureBuffer, jpegSize.value);
	}

	private int computePictureSize() throws MediaPlayerException, PlayerException {
	this.checkPlayerState();
	Player.MPInteger width = new Player.MPInteger();
	Player.MPInteger height = new Player.MPInteger();
	if(!this.player.getPictureSize(this.playerPort, width, height)) {
		int errorCode = this.getLastError();
		throw new PlayerException("Player getPictureSize failed!", errorCode);
	}
	// Three bytes per pixel. For example, 704 x 576 gives 1,216,512 bytes. This is the buffer size
	// passed to getJPEG, and it is also kept in pictureSize.
	this.pictureSize = width.value * height.value * 3;
	return pictureSize;
	}

	private String prepareDirectory(String path) {
	String result = "";
	if(path == null || path.equals("")) {
		return result;
	}
	try {
		File dir = new File(path);
		// mkdirs creates any missing parent levels along with the last one.
		if(dir != null && !dir.exists()) {
		dir.mkdirs();
		dir.createNewFile();
		}
		result = dir.getAbsolutePath();
	} catch (Exception ex) {
		ex.printStackTrace();
		return new String("");
	}
	return result;
	}

	private boolean createCaptureFile(String path, String filename) {
	boolean result = false;
	if(path == null || filename == null || path.equals("") || filename.equals("")) {
		return result;
	}
	String realPath = this.prepareDirectory(path);
	if(realPath == null || realPath.equals("")) {
		return result;
	}
	try {
		// An existing file with this name is reused and later overwritten.
		this.captureFile = new File(realPath + File.separator + filename);
		if(this.captureFile != null && !this.captureFile.exists()) {
		this.captureFile.createNewFile();
		}
		result = true;
	} catch (Exception ex) {
		ex.printStackTrace();
		this.captureFile = null;
		return result;
	}
	return result;
	}

	private void deleteCaptureFile() {
	try {
		if(this.captureFile != null) {
		this.captureFile.delete();
		this.captureFile = null;
		}
	} catch (Exception ex) {
		ex.printStackTrace();
		return;
	}
	}

	private boolean writeCaptureFile(byte[] pictureData, int pictureDataSize) {
	boolean writeResult = false;
	if(pictureData == null || pictureDataSize <= 0 || this.captureFile == null) {
		return writeResult;
	}
	try {
		if(!this.captureFile.exists()) {
		this.captureFile.createNewFile();
		}

		// Opening the stream truncates any earlier contents of the file.
		FileOutputStream stream = new FileOutputStream(this.captureFile);
		try {
			stream.write(pictureData, 0, pictureDataSize);
			stream.flush();
		} finally {
			stream.close();
		}
		writeResult = true;
	} catch (Exception ex) {
		writeResult = false;
		ex.printStackTrace();
		this.captureFile.delete();
		this.captureFile = null;
		return writeResult;
	}
	return writeResult;
	}

	/**
	 * Fast Forward.<br>
	 * 
	 * @throws MediaPlayerException SDK error
	 * @throws PlayerException Playing error
	 */
	@Override
	public void fastForward() throws MediaPlayerException, PlayerException {
	this.checkPlayerState();
	this.checkPlaying();
	boolean retval = this.player.fast(this.playerPort);
	if(!retval) {
		int errorCode = this.getLastError();
		throw new PlayerException("Player fast failed!", errorCode);
	}
	}

	/**
	 * Slow Forward.<br>
	 * 
	 * @throws MediaPlayerException SDK error
	 * @throws PlayerException Playing error
	 */
	@Override
	public void slowForward() throws MediaPlayerException, PlayerException {
	this.checkPlayerState();
	this.checkPlaying();
	boolean retval = this.player.slow(this.playerPort);
	if(!retval) {
		int errorCode = this.getLastError();
		throw new PlayerException("Player fast failed!", errorCode);
	}
	}

	/**
	 * Getting playing status.<br>
	 * 
	 * @return 0: Stopped; 1: Playing; 2: Pause
	 */
	@Override
	public int getOpenStatus() {
	return this.playState;
	}

	/**
	 * Obtain length scale of the file to be open by the player.
	 * 
	 * @return Length scale of the current file.
	 * @throws MediaPlayerException SDK error
	 * @throws PlayerException Playing error
	 */
	@Override
	public long getDuration() throws MediaPlayerException, PlayerException {
	this.checkPlayerState();
	this.checkPlaying();
	long duration = this.player.getFileTime(this.playerPort);
	// A duration of -1 signals failure; any other value is returned unchanged.
	if (-1L == duration) {
		int errorCode = this.getLastError();
		throw new PlayerException("getFileLengthOfTime() Player getFileTime failed!", errorCode);
	}
	return duration;
	}

	/**
	 * Get played time scale of file.
	 * 
	 * @return Played time scale of the current file.
	 * @throws MediaPlayerException SDK error
	 * @throws PlayerException Playing error
	 */
	@Override
	public long getPlayedTime() throws MediaPlayerException, PlayerException {
	this.checkPlayerState();
	this.checkPlaying();
	int playedTime = this.player.getPlayedTime(this.playerPort);
	if (-1 == playedTime) {
		int errorCode = this.getLastError();
		throw new PlayerException("getFileLengthOfTime() Player getPlayedTime failed!", errorCode);
	}
	// The SDK's int result widens to the long that the interface expects.
	return playedTime;
	}

	@Override
	public void setMessageCallback(MessageCallback messageCallback) throws MediaPlayerException {
	if(messageCallback == null) {
		throw new MediaPlayerException("setMessageCallback() messageCallback is null!", 16);
	}
	this.messageCallback = messageCallback;
	}

	/**
	 * 
	 * File playing controls for beginning file playing
	 * @throws MediaPlayerException SDK error
	 * @throws PlayerException Playing error
	 */
	private void startPlayer() throws MediaPlayerException, PlayerException {
	String pathString = this.getUriPath();
	if(pathString == null || pathString.equals("")) {
		throw new MediaPlayerException("initialize() Uri is null!", 6);
	}
	if(this.player == null) {
		throw new MediaPlayerException("startPlayer(): Player handle is null!", 3);
	}
	// From here on a port is held. The failure paths of setFileEndCB, openFile and play free it
	// before throwing.
	this.playerPort = this.player.getPort();
	if(invalidPort == this.playerPort) {
		// Dropping the handle makes later checkPlayerState calls fail with code 3.
		this.player = null;
		throw new MediaPlayerException("startPlayer(): Player port error!", 4);
	}
	// Registers this object so that onPlayEnd fires when the file finishes.
	if(!this.player.setFileEndCB(this.playerPort, this)) {
		int errorCode = this.getLastError();
		this.player.freePort(this.playerPort);
		this.playerPort = invalidPort;
		throw new PlayerException("StartPlayer() fail, mPlayerHandle.setFileEndCB() return false", errorCode);
	}

	if(!this.player.openFile(this.playerPort, pathString)) {
		int errorCode = this.getLastError();
		// Releases the port just taken, so a failed open leaves no port reserved.
		this.player.freePort(this.playerPort);
		this.playerPort = invalidPort;
		throw new PlayerException("startPlayer() fail, mPlayerHandle.openFile() return false", errorCode);
	}

	this.surfaceHolder = getSurface();
	if(this.surfaceHolder == null) {
		this.player = null;
		throw new MediaPlayerException("startPlayer() fail, mSurface is null !", 15);
		
	}
	// Starting File Playing
	if(!this.player.play(this.playerPort, this.surfaceHolder)) {
		int errorCode = this.getLastError();
		// Undoes openFile and getPort in reverse order before clearing the handle and port.
		this.player.closeFile(this.playerPort);
		this.player.freePort(this.playerPort);
		this.playerPort = invalidPort;
		this.player = null;
		throw new PlayerException("startPlayer() fail, mPlayerHandle.play() failed!", errorCode);
	}
	}

	/**
	 * Getting a Surface to Play
	 * @return Surface to play
	 */
	private SurfaceHolder getSurface() {
	if(this.surfaceView == null) {
		Logger.error(tag, "getSurface() surfaceView is null!");
		return null;
	}
	SurfaceHolder holder = this.surfaceView.getHolder();
	if (holder == null) {
		Logger.error(tag, "getSurface() surfaceHolder is null!");
		return null;
	}
	return holder;
	}

	/**
	 * Getting file paths
	 * @return file paths
	 */
	private String getUriPath() {
	if(this.mediaUri == null) {
		return "";
	}
	// getPath can return null. Null is treated as empty, which startPlayer rejects with code 6.
	String pathStr = this.mediaUri.getPath();
	if(pathStr == null) {
		pathStr = "";
	}
	return pathStr;
	}

	/**
	 * file playback completion
	 * @param nPort Current Playback Port
	 */
	@Override
	public void onPlayEnd(int nPort) {
	if(this.messageCallback == null) {
		Logger.error(tag, "mMediaPlayerMessageCallback is null !");
		return;
	}
	// Message 1 with both arguments 0 is how the end of the file is reported.
	this.messageCallback.onMessage(1, 0, 0);
	}

	protected void checkPlaying() throws MediaPlayerException {
	if(statePlaying != playState) {
		throw new MediaPlayerException("MediaPlayer is not on Play.", 14);
	}
	}

	/**
	 * Ensures a player handle and a valid port are available
	 */
	private void checkPlayerState() throws MediaPlayerException {
	if(this.player == null) {
		throw new MediaPlayerException("Player Handle is null!", 3);
	}
	if(invalidPort == this.playerPort) {
		throw new MediaPlayerException("Player Port error!", 4);
	}
	}

	public int getLastError() {
	try {
		this.checkPlayerState();
	} catch (MediaPlayerException e) {
		e.printStackTrace();
		// Returns -1 when there is no handle or port, so exceptions raised after a failed check
		// carry -1 as their code.
		return -1;
	}
	return this.player.getLastError(this.playerPort);
	}
}
