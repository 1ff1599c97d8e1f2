/*
 * Keeps one eagerly created holder for the most recently set ServInfo and CameraInfo. getInstance
 * and getShared return the same object, and each field stays null until its setter is called.
 */
package galrafen.com.blastbigdata.video.v3.data;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ServInfo;

/**
 * 用来暂存临时的设备信息，采用单例模式
 */
public final class DeviceInfoHolder {
	/**
	 * Created when the class loads, so neither accessor ever returns null.
	 */
	private static DeviceInfoHolder instance = new DeviceInfoHolder();
	private ServInfo servInfo;
	private CameraInfo cameraInfo;

	public static DeviceInfoHolder getInstance() {
		return instance;
	}

	public static DeviceInfoHolder getShared() {
		return instance;
	}

	public void setServInfo(ServInfo servInfo) {
		this.servInfo = servInfo;
	}

	public ServInfo getServInfo() {
		return servInfo;
	}

	public void setCameraInfo(CameraInfo cameraInfo) {
		this.cameraInfo = cameraInfo;
	}

	public CameraInfo getCameraInfo() {
		return cameraInfo;
	}
}
