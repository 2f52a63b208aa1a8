/*
 * Small helpers for screen metrics, external storage state and loading an image from a path.
 * getBitmap decodes in up to two passes: a bounds-only pass that picks a power-of-two sample size,
 * then the real decode. An optional rotation then produces a new bitmap.
 */
package com.sylevel.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.DisplayMetrics;

/**
 * 文件和图片工具
 */
public class FileUtils {

  /**
   * 压缩时图片长边不超过的像素
   */
  private static final int MAX_SIDE = 1280;

  private FileUtils() {
  }

  public static DisplayMetrics getDisplayMetrics(Context context) {
    return context.getResources().getDisplayMetrics();
  }

  public static boolean hasSdcard() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  /**
   * 读取图片文件，compress为true时按比例缩小到长边不超过MAX_SIDE，degree不为0时旋转
   */
  public static Bitmap getBitmap(String path, boolean compress, int degree) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    if (compress) {
      options.inJustDecodeBounds = true;
      // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
      // allocated.
      BitmapFactory.decodeFile(path, options);
      int sample = 1;
      // Doubles sample until long side / sample is at most 1280: a 4000×3000 image tries 4000,
      // then 2000, then 1000, so sample is 4.
      while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
        sample *= 2;
      }
      options.inSampleSize = sample;
      options.inJustDecodeBounds = false;
    }
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    // A failed decode returns null as is, and degree 0 skips building a second bitmap.
    if (bitmap == null || degree == 0) {
      return bitmap;
    }
    Matrix matrix = new Matrix();
    matrix.postRotate(degree);
    // Passing true filters the pixels while rotating, which smooths the result.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }
}
