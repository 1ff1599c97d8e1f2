/*
 * Picks a Player2 from the lowercased URI scheme: one containing "hik" gives HikPlayer, one
 * containing "rtsp" gives RtspPlaybackEngine, and a null URI, null scheme or other scheme gives
 * null.
 */
package com.mobile.player2;

import android.net.Uri;

public class PlayerFactory 
{
	public static Player2 create(Uri uri)
	{
		Player2 player = null;
		
        if (uri == null) 
        {
            return player;
        }

        String scheme = uri.getScheme();
        if (scheme == null) 
        {
            return player;
        }
        scheme = scheme.toLowerCase();
        // Tested first, so a scheme containing both, such as "hikrtsp", gets HikPlayer.
        if (scheme.contains("hik"))
        {
            player = new HikPlayer();
        } else if (scheme.contains("rtsp")) 
        {
            player = new RtspPlaybackEngine();
        } 
        
        return player;
	}
}
