/*
 * Returns a named subdirectory of the directory from AppDirUtil.getAppDir, calling mkdirs first if
 * it does not exist; the four public getters differ only in the name they pass to getDir.
 */
package com.mobile.testDemo;

import java.io.File;

import galrafen.com.blastbigdata.video.v3.util.AppDirUtil;

/**
 * 抓图、录像的存放目录（外部存储 HIKVISION 目录下），不存在时创建
 */
public class PictureStorage {

	public static File getPictureDir() {
		return getDir("Picture");
	}

	public static File getRecordDir() {
		return getDir("Record");
	}

	public static File getSnapshotDir() {
		return getDir("Snapshot");
	}

	public static File getStorageDir() {
		return getDir("Storage");
	}

	private static File getDir(String name) {
		File dir = new File(AppDirUtil.getAppDir(), name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
