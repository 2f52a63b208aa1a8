package com.sylevel.library.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Takes a photo or picks pictures with the system apps and copies them to files.
 * In: chose_mode 1 lets up to max_chose_count pictures be picked; crop with crop_image_w and
 * crop_image_h cuts the picture to that size. Out: "data", the ArrayList of file paths, or with
 * crop "output", the file Uri of the cropped picture.
 */
public class MediaChoseActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK = 2;

    private int maxCount;
    private boolean crop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra("chose_mode", 0) == 1 ? getIntent().getIntExtra("max_chose_count", 1) : 1;
        crop = getIntent().getBooleanExtra("crop", false);
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
                            startActivityForResult(intent, REQUEST_PICK);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        Intent result = new Intent();
        try {
            if (requestCode == REQUEST_CAMERA) {
                // Without an output file the camera hands back its picture as a bitmap.
                paths.add(saveBitmap((Bitmap) data.getExtras().get("data")).getPath());
            } else if (data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount() && paths.size() < maxCount; i++) {
                    paths.add(copy(clip.getItemAt(i).getUri()).getPath());
                }
            } else {
                paths.add(copy(data.getData()).getPath());
            }
            if (crop) {
                File file = cropPicture(paths.get(0), getIntent().getIntExtra("crop_image_w", 0), getIntent().getIntExtra("crop_image_h", 0));
                result.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            } else {
                result.putExtra("data", paths);
            }
            setResult(RESULT_OK, result);
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }

    private File newFile() {
        return new File(getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
    }

    private File copy(Uri uri) throws IOException {
        File file = newFile();
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    private File saveBitmap(Bitmap bitmap) throws IOException {
        File file = newFile();
        OutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /**
     * Cuts the largest centred part with the w:h shape out of the picture and scales it to w x h.
     */
    private File cropPicture(String path, int w, int h) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= w && options.outHeight / (options.inSampleSize * 2) >= h) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            throw new IOException("not a picture: " + path);
        }
        float scale = Math.max((float) w / source.getWidth(), (float) h / source.getHeight());
        int cw = Math.round(w / scale);
        int ch = Math.round(h / scale);
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cw) / 2, (source.getHeight() - ch) / 2, cw, ch);
        return saveBitmap(Bitmap.createScaledBitmap(cropped, w, h, true));
    }
}
