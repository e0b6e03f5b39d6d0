/*
 * Blurs a bitmap with RenderScript's built-in Gaussian blur and returns that same bitmap. Each
 * call creates its own RenderScript context and destroys it at the end.
 */
package net.jalvivia.android.utils.ui.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Gaussian blur through RenderScript, in place; throws RSRuntimeException where RenderScript is
 * unavailable.
 */
public final class RenderScriptBlur {

    /**
     * The private constructor means the class is only used through its static blur method.
     */
    private RenderScriptBlur() {
    }

    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = RenderScript.create(context);
        try {
            // The input allocation is backed by the bitmap, and the output uses the same type, so
            // copyTo can write the result straight back into it.
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            // The radius is clamped to 1..25 below, so 0 becomes 1 and 40 becomes 25.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // The intrinsic accepts radii up to 25.
            script.setRadius(Math.min(Math.max(radius, 1), 25));
            script.setInput(input);
            script.forEach(output);
            output.copyTo(bitmap);
            return bitmap;
        } finally {
            // destroy runs even when an earlier step throws, so the context created above is
            // always released.
            rs.destroy();
        }
    }
}
