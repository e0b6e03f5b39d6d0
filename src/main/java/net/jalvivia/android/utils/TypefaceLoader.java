/*
 * Maps a FontStyle to a font resource and loads it through ResourcesCompat.getFont; the enum fixes
 * the set of styles and the switch decides which font each one gets.
 */
package net.jalvivia.android.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import java.util.EnumMap;

import net.jalvivia.android.libs.design.system.FontResIds;

public final class TypefaceLoader {
    static {
        new EnumMap<>(FontStyle.class);
    }

    public enum FontStyle {
        LIGHT,
        REGULAR,
        BOLD,
        THIN,
        ITALIC,
        CONDENSED_BOLD,
        CONDENSED_LIGHT,
        CONDENSED_REGULAR,
        CONDENSED_ITALIC
    }

    /**
     * A null fontStyle throws NullPointerException at ordinal().
     */
    public static Typeface loadTypeface(Context context, FontStyle fontStyle) {
        int fontId;
        // The switch is on ordinal, so reordering or inserting FontStyle constants changes the
        // mapping. Only BOLD (2) and CONDENSED_BOLD (5) get the bold font; every other style,
        // LIGHT and THIN included, gets the regular one, as does any unmatched ordinal.
        switch (fontStyle.ordinal()) {
            case 0:
                fontId = FontResIds.regular;
                break;
            case 1:
                fontId = FontResIds.regular;
                break;
            case 2:
                fontId = FontResIds.bold;
                break;
            case 3:
                fontId = FontResIds.regular;
                break;
            case 4:
                fontId = FontResIds.regular;
                break;
            case 5:
                fontId = FontResIds.bold;
                break;
            case 6:
                fontId = FontResIds.regular;
                break;
            case 7:
                fontId = FontResIds.regular;
                break;
            case 8:
                fontId = FontResIds.regular;
                break;
            default:
                fontId = FontResIds.regular;
                break;
        }
        return ResourcesCompat.getFont(context, fontId);
    }
}
