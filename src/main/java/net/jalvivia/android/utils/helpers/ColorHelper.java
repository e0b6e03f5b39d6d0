/*
 * Blends two ARGB colors by linear interpolation of each channel.
 */
package net.jalvivia.android.utils.helpers;

import android.graphics.Color;

public class ColorHelper {

    /**
     * Mixes each ARGB channel: ratio 0 gives from, ratio 1 gives to.
     */
    public int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        // Each channel is cut to an int, not rounded: red 0 to 255 at ratio 0.5 gives 127.5, which
        // becomes 127. Ratios outside 0..1 are not clamped here.
        return Color.argb(
                (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio),
                (int) (Color.red(from) * inverse + Color.red(to) * ratio),
                (int) (Color.green(from) * inverse + Color.green(to) * ratio),
                (int) (Color.blue(from) * inverse + Color.blue(to) * ratio));
    }
}
