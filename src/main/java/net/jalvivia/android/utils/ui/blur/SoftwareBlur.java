package net.jalvivia.android.utils.ui.blur;

import android.graphics.Bitmap;

/**
 * Blur in plain Java: a horizontal then a vertical box pass of the given radius over each ARGB
 * channel.
 */
public final class SoftwareBlur {

    private SoftwareBlur() {
    }

    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && source.isMutable()
                ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        boxPass(pixels, buffer, w, h, 1, w, radius);
        boxPass(buffer, pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours along one axis: length pixels per line, lines lines,
     * step between neighbours and lineStep between lines.
     */
    private static void boxPass(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                long a = 0, r = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    int p = in[base + j * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                int n = to - from + 1;
                out[base + i * step] = (int) ((a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n));
            }
        }
    }
}
