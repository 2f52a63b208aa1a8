package org.selvivik.gym.utils.voice;

import android.content.Context;

import java.io.File;

/**
 * Holds the folder voice recordings are written to.
 */
public class ResourceManager {
    private static final ResourceManager instance = new ResourceManager();
    private File voicePath;

    public static ResourceManager getInstance() {
        return instance;
    }

    /**
     * Makes the folder dir in the app's files, under a folder named user unless user is null.
     */
    public void init(String user, String dir, Context context) {
        File root = user == null ? context.getFilesDir() : new File(context.getFilesDir(), user);
        voicePath = new File(root, dir);
        voicePath.mkdirs();
    }

    public File getVoicePath() {
        return voicePath;
    }
}
