/*
 * Blurs bitmaps as a Glide transformation: transform draws the source into a smaller pooled bitmap
 * reduced by the sampling factor, blurs it with RenderScript or in software, and returns the
 * result wrapped for the same pool. equals, hashCode and the disk cache key all derive from radius
 * and sampling alone, so Glide treats instances with equal values as the same transformation.
 */
package net.jalvivia.android.utils.ui.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurTransformation implements Transformation<Bitmap> {
    public static int DEFAULT_RADIUS = 25;
    public static int DEFAULT_SAMPLING = 1;
    /**
     * Prefixes the cache key with the class name, so renaming or moving the class changes every
     * stored key.
     */
    public static final byte[] ID_BYTES = BlurTransformation.class.getName().getBytes(Charset.forName("UTF-8"));
    public BitmapPool bitmapPool;
    public int radius;
    public int sampling;

    public BlurTransformation(Context context) {
        this(Glide.get(context).getBitmapPool(), DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(BitmapPool bitmapPool, int radius, int sampling) {
        this.bitmapPool = bitmapPool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap blurred;
        Bitmap bitmap = resource.get();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int sampling = this.sampling;
        // Integer division sets the sampled size, so sampling must be positive; for a 1000x600
        // source and sampling 4 the working bitmap is 250x150, with any remainder dropped.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;
        Bitmap scaled = this.bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaled);
        float scale = (float) sampling;
        // Scaling the canvas by 1/sampling makes the full-size source fit the smaller bitmap when
        // drawn at the origin; flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths the downscale.
        canvas.scale(1.0f / scale, 1.0f / scale);
        Paint paint = new Paint();
        paint.setFlags(2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        try {
            blurred = RenderScriptBlur.blur(context, scaled, this.radius);
        } catch (RSRuntimeException unused) {
            // Fall back to the software blur when RenderScript is unavailable
            blurred = SoftwareBlur.blur(scaled, this.radius, true);
        }
        // The result has the sampled size, not the requested outWidth by outHeight.
        return BitmapResource.obtain(blurred, this.bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Radius and sampling go in as 4-byte big-endian ints, the same fields equals compares, so
        // changing either yields a distinct cached result.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.radius).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.sampling).array());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BlurTransformation.class != obj.getClass()) {
            return false;
        }
        BlurTransformation blurTransformation = (BlurTransformation) obj;
        if (this.radius == blurTransformation.radius && this.sampling == blurTransformation.sampling) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only radius and sampling, consistent with equals; the defaults 25 and 1 give 776.
        return (this.radius * 31) + this.sampling;
    }
}
