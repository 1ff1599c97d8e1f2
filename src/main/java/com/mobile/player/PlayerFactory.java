/*
 * Chooses the BasePlayer subclass for a uri. A file scheme goes to FilePlayer, a path segment
 * naming a playback source goes to VodPlayer, and everything else plays as a live stream. Bad
 * input surfaces as a MediaPlayerException with code 6 or 7.
 */
package com.mobile.player;

import android.net.Uri;

import com.mobile.exception.MediaPlayerException;

/**
 * 播放器工厂
 * */
public class PlayerFactory {

	/**
	 * 建立播放器
	 */
	public static BasePlayer create(Uri i_net_uri) throws MediaPlayerException {
		if (null == i_net_uri) {
			throw new MediaPlayerException("Uri is null!", 6);
		}
		final String scheme = i_net_uri.getScheme();
		if (null == scheme || scheme.equals("")) {
			throw new MediaPlayerException("Parse Uri failed!", 7);
		}
		final String scheme_name = scheme.toLowerCase();
		if (scheme_name.equals("file")) {
			return new FilePlayer(i_net_uri);
		}
		return createByPath(i_net_uri);
	}

	/**
	 * 根据URI(路径)建立播放器
	 */
	private static BasePlayer createByPath(Uri i_uri)
			throws MediaPlayerException {
		if (i_uri == null) {
			throw new MediaPlayerException("Uri is null!", 6);
		}
		final String path = i_uri.getPath();
		// Segments are lowercased first; for example, "/Vod/12" becomes ["", "vod", "12"], so
		// "vod" matches and a VodPlayer is built. A null or empty path gives no segments and code
		// 7.
		String[] paths = splitPath(path);
		if (paths.length == 0) {
			throw new MediaPlayerException("parse Uri failed!", 7);
		}
		for (String p : paths) {
			if (p.equals("vodbyname") || p.equals("vodbytime")
					|| p.equals("vod") || p.equals("pcnvr:")
					|| p.equals("vrm:") || p.equals("file")
					|| p.equals("ncg_playback:")) {
				return new VodPlayer(i_uri);
			}
		}
		return new LivePlayer(i_uri);
	}

	private static String[] splitPath(String i_path) {
		String[] spliter = new String[0];
		if (i_path == null || i_path.equals("")) {
			return spliter;
		}
		spliter = i_path.toLowerCase().split("/");
		if (null == spliter) {
			spliter = new String[0];
		}
		return spliter;
	}
}
