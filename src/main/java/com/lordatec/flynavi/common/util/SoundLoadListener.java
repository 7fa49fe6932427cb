/*
 * Load-complete callback that plays a just-loaded sample once, at the music stream's current
 * relative volume, and then unloads it.
 */
package com.lordatec.flynavi.common.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    final Context context;

    SoundLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float streamMaxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A current volume of 5 out of a maximum of 15 gives 0.33 on both channels.
        float volume = streamVolumeCurrent / streamMaxVolume;

        soundPool.play(sampleId, volume, volume, 1, 0, 1f);
        soundPool.unload(sampleId);
    }

}
