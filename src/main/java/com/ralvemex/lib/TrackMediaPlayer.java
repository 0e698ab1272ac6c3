/*
 * Makes the volume keys adjust the music stream while the given activity is in front.
 */
package com.ralvemex.lib;

import android.app.Activity;
import android.media.AudioManager;

public class TrackMediaPlayer {

    public static void init(Activity c) {
        c.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
