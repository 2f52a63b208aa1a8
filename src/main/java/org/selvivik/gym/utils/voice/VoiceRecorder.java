package org.selvivik.gym.utils.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to an AMR file in ResourceManager's voice folder. While recording it
 * sends the handler the loudness as a level from 0 to 13 every 100 ms.
 */
public class VoiceRecorder {
    private final Handler handler;
    private MediaRecorder recorder;
    private boolean recording;
    private long startTime;
    private File file;

    private final Runnable levelUpdate = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                handler.sendEmptyMessage(recorder.getMaxAmplitude() * 13 / 0x7FFF);
                handler.postDelayed(this, 100);
            }
        }
    };

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * user is the folder of ResourceManager.init and goes unused here.
     */
    public void startRecording(String user, String fileName, Context context) throws IOException {
        file = new File(ResourceManager.getInstance().getVoicePath(), fileName + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        recorder.start();
        recording = true;
        startTime = System.currentTimeMillis();
        handler.post(levelUpdate);
    }

    private void release() {
        recording = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop fails when no audio was taken yet
            }
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Returns the length in seconds, or -1011 when no audio reached the file (no microphone
     * permission).
     */
    public int stopRecording() {
        release();
        if (file == null || file.length() == 0) {
            return -1011;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public void discardRecording() {
        release();
        if (file != null) {
            file.delete();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file.getAbsolutePath();
    }
}
