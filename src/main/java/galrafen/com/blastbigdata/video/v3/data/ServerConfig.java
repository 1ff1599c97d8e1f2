/*
 * Stores the server address in a private SharedPreferences file and reads it back, with a built-in
 * default when nothing has been saved. The single instance is created on the first getInstance
 * call, which needs the application instance to exist already.
 */
package galrafen.com.blastbigdata.video.v3.data;

import android.content.Context;
import android.content.SharedPreferences;

import galrafen.com.blastbigdata.BaseApplication;

/**
 * 管理服务器配置信息
 */
public final class ServerConfig {
	private static ServerConfig instance = null;
	// 存储Demo配置的SharedPreferences对象
	private SharedPreferences prefs = null;

	private ServerConfig() {
		prefs = BaseApplication.getAppInstance().getSharedPreferences("demo_conf", Context.MODE_PRIVATE);
	}

	public static ServerConfig getInstance() {
		if (null == instance)
			instance = new ServerConfig();
		return instance;
	}

	/**
	 * 设置服务器地址
	 */
	public void setServerAddr(String serverAddr) {
		// commit writes the change to disk before returning, so the value survives a process
		// restart right after this call.
		prefs.edit().putString("server_addr", serverAddr).commit();
	}

	/**
	 * 获取服务器地址
	 */
	public String getServerAddr() {
		// Returns the built-in default address until setServerAddr has stored one.
		return prefs.getString("server_addr", "http://10.33.30.218");
	}
}
