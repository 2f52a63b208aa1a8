/*
 * play builds a fresh MediaPlayer on each call and stop tears it down, so mediaPlayer, animView
 * and isPlaying together describe the one current clip. Calling play while a clip is running ends
 * that clip first. The icon's animation starts only after playback has begun.
 */
package org.selvivik.gym.utils.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Plays one voice note at a time, from a file path or a URL, running the icon's frame animation
 * while it plays.
 */
public class VoicePlayer {
    private final Context context;
    private MediaPlayer mediaPlayer;
    private ImageView animView;
    /**
     * Set true only after start succeeds, and cleared first in stop. It is public, so callers read
     * it directly.
     */
    public boolean isPlaying;

    public VoicePlayer(Context context) {
        this.context = context;
    }

    public void play(ImageView animView, String path) {
        if (isPlaying) {
            stop();
        }
        this.animView = animView;
        mediaPlayer = new MediaPlayer();
        // When the clip ends on its own, the same teardown as a manual stop runs, so the icon goes
        // back to its first frame.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(path));
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.start();
        isPlaying = true;
        Drawable icon = animView.getDrawable();
        if (icon instanceof AnimationDrawable) {
            ((AnimationDrawable) icon).start();
        }
    }

    public void stop() {
        isPlaying = false;
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        Drawable icon = animView.getDrawable();
        // Besides stopping the animation, it resets to frame 0 so the icon shows its resting
        // image, not the frame it halted on.
        if (icon instanceof AnimationDrawable) {
            ((AnimationDrawable) icon).stop();
            ((AnimationDrawable) icon).selectDrawable(0);
        }
    }
}
