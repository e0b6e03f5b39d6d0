/*
 * Produces a downscaled, orientation-corrected copy of an image file. compressToFile decodes the
 * source through decodeScaledBitmap, then encodes the result with the caller's format and quality
 * to the target path. decodeScaledBitmap splits the requested scale in two. The first part is a
 * power-of-two sample size from calculateSampleSize, applied while decoding. The second is a
 * leftover factor, applied together with the EXIF rotation in one Matrix pass.
 */
package net.jalvivia.android.choosephoto.compression;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class ImageCompressor {

  /**
   * Returns null when the source cannot be decoded or encoded. On every exit, including
   * exceptions, the bitmap is recycled and the stream is flushed and closed.
   */
  public static File compressToFile(
      File file, String targetPath, Bitmap.CompressFormat format, int quality, float scale) throws IOException {

    File outputFile = new File(targetPath);
    File outputDir = outputFile.getParentFile();

    if (!outputDir.exists()) {
      outputDir.mkdirs();
    }

    Bitmap bitmap = null;
    FileOutputStream outputStream = null;
    try {
      bitmap = decodeScaledBitmap(file, scale);
      if(bitmap==null) {
        return null;
      }
      outputStream = new FileOutputStream(targetPath);
      if (!bitmap.compress(format, quality, outputStream)) {
        return null;
      }

      return new File(targetPath);
    } finally {
      if (bitmap != null) {
        bitmap.recycle();
      }
      if (outputStream != null) {
        outputStream.flush();
        outputStream.close();
      }
    }

  }

  public static Bitmap decodeScaledBitmap(File file, float scale) throws IOException {

    BitmapFactory.Options options = new BitmapFactory.Options();
    int scaleInSample = calculateSampleSize(scale);

    options.inSampleSize = scaleInSample;
    options.inJustDecodeBounds = false;
    Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

    if(bmp!=null) {
      String photoPath = file.getAbsolutePath();
      ExifInterface exif = new ExifInterface(photoPath);
      // A missing orientation tag reads as 0, which matches no branch below, so the image stays
      // unrotated.
      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

      Matrix m = new Matrix();
      if ((orientation == 6)) {
        m.postRotate(90);
      } else if ((orientation == 3)) {
        m.postRotate(180);
      } else if ((orientation == 8)) {
        m.postRotate(270);
      }

      // This is the scale that sampling left undone. For scale 0.3 the sample size is 2, so 0.3 ×
      // 2 = 0.6 is applied here, giving 0.3 overall. Scale 0.5 gives 0.5 × 2 = 1.0, which adds no
      // scaling.
      float relativeScale = scale * scaleInSample;

      if(relativeScale < 1.0f) {
        m.postScale(relativeScale, relativeScale);
      }

      Timber.tag("Photo")
          .d("scale: %f, scaleSampled: %f, sampleSize:%d", scale, relativeScale, scaleInSample);
      bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
    }

    return bmp;
  }

  /**
   * Returns the largest power of two not above 1/scaleFactor, between 1 and 256. For 0.3, the
   * ratio 3.33 misses [1, 2), then lands in [2, 4) and returns 2. 0.25 returns 4, and ratios past
   * 256 end the loop and return 256.
   */
  public static int calculateSampleSize(float scaleFactor) {
    if(scaleFactor >= 1.0f) {
      return 1;
    }
    final float samplingDivide = 1.0f / scaleFactor;
    int sampleSize = 1;

    int[] allowedSampling = new int[] {2, 4, 8, 16, 32, 64, 128, 256};

    for(int factor : allowedSampling) {
      if(samplingDivide >= sampleSize && samplingDivide < factor)
        return sampleSize;

      sampleSize = factor;
    }
    return sampleSize;
  }
}
