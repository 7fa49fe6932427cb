/*
 * Plays short sound effects from assets, but only while the app is not in the foreground and the
 * sound-effect setting is on. All effects share one lazily created SoundPool that allows a single
 * stream. Each request loads its asset again, and the pool's load listener plays the sample as
 * soon as loading finishes, then unloads it. Each public method passes the application context, so
 * the listener keeps that context rather than an activity.
 */
package com.lordatec.flynavi.common.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lordatec.flynavi.provider.NaviStatusMonitor;
import com.lordatec.flynavi.provider.SettingProvider;

public final class SoundEffectPlayer {

    private static SoundPool soundPool = null;

    /**
     * Skipped while the app is in the foreground; the same check guards each public play method.
     */
    public static void playErrorSound(Context context) {
        if (!NaviStatusMonitor.getInstance(context).isAppForeground()) {
            playSound("error.ogg", context.getApplicationContext());
        }
    }

    private static void playSound(String resourceName, Context context) {
        if (new SettingProvider(context).isSoundEffect()) {
            // The pool and its listener are created once, so the listener keeps the context from
            // the first call for every later sound.
            if (soundPool == null && soundPool == null) {
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                soundPool.setOnLoadCompleteListener(new SoundLoadListener(context));
            }
            try {
                // Any failure opening or loading the asset, such as a missing file, is printed and
                // the sound is skipped.
                AssetFileDescriptor afd = context.getAssets().openFd(resourceName);
                // load returns at once; playback happens later in the listener's onLoadComplete.
                soundPool.load(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void playStartSound(Context context) {
        if (!NaviStatusMonitor.getInstance(context).isAppForeground()) {
            playSound("start.ogg", context.getApplicationContext());
        }
    }

    public static void playCoolSaveSound(Context context) {
        if (!NaviStatusMonitor.getInstance(context).isAppForeground()) {
            playSound("save_cool.ogg", context.getApplicationContext());
        }
    }

    public static void playGoodSaveSound(Context context) {
        if (!NaviStatusMonitor.getInstance(context).isAppForeground()) {
            playSound("save_good.ogg", context.getApplicationContext());
        }
    }

    public static void playGreatSaveSound(Context context) {
        if (!NaviStatusMonitor.getInstance(context).isAppForeground()) {
            playSound("save_great.ogg", context.getApplicationContext());
        }
    }

    public static void playSysSound(Context context) {
        if (!NaviStatusMonitor.getInstance(context).isAppForeground()) {
            playSound("sys.ogg", context.getApplicationContext());
        }
    }

    public static void playCameraSound(Context context) {
        if (!NaviStatusMonitor.getInstance(context).isAppForeground()) {
            playSound("camera.ogg", context.getApplicationContext());
        }
    }

}
