/*
 * Reports free external storage space in bytes and whether external storage is mounted and usable.
 */
package galrafen.com.blastbigdata.video.v3.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 查看存储空间情况
 *
 */
public class StorageUtil {
	/**
	 * SD卡剩余空间
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static long getAvailableSize() {
		File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
		StatFs stat = new StatFs(path.getPath());
		// Multiplies block size by free block count in long arithmetic. For example, 4096 ×
		// 1,000,000 = 4,096,000,000 bytes, which would overflow an int.
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * 是否有SD卡
	 */
	public static boolean isExternalStorageAvailable() {
		// The result can be true only when the state reads MEDIA_MOUNTED; the following lines can
		// only turn it false. A read-only mount therefore yields false. The state is fetched again
		// on each line, so it can change between reads.
		boolean hasExternal = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		hasExternal = Environment.getExternalStorageState().equals(Environment.MEDIA_CHECKING) ? false : hasExternal;
		hasExternal = Environment.getExternalStorageState().equals(Environment.MEDIA_NOFS) ? false : hasExternal;
		hasExternal = Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED) ? false : hasExternal;
		hasExternal = Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED) ? false : hasExternal;
		hasExternal = Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED) ? false : hasExternal;
		return hasExternal;
	}
}
