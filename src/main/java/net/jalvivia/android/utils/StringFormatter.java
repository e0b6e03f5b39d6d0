/*
 * Turns string resources into display text by filling every plain %s placeholder with one fixed
 * replacement string read from resources, after first treating %S the same as %s.
 */
package net.jalvivia.android.utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingFormatArgumentException;

import net.jalvivia.android.stringbehavior.StringBehaviorResources;

import timber.log.Timber;

public class StringFormatter {
    public final Resources resources;

    public StringFormatter(Context context) {
        this.resources = context.getResources();
    }

    public StringFormatter(Resources resources) {
        this.resources = resources;
    }

    /**
     * Counts occurrences of %s by searching again from one past each hit; for "%s and %s" it
     * returns 2, and 0 when there is none.
     */
    public final int countPlaceholders(String text) {
        int indexOf = text.indexOf("%s");
        int i = 0;
        while (indexOf >= 0) {
            indexOf = text.indexOf("%s", indexOf + 1);
            i++;
        }
        return i;
    }

    public String getFormattedString(int resId) {
        return formatPlaceholders(this.resources.getString(resId));
    }

    public String formatPlaceholders(String text) {
        String replace = text.replace("%s".toUpperCase(Locale.getDefault()), "%s");
        if (replace == null || !replace.contains("%s")) {
            return replace;
        }
        int countPlaceholders = countPlaceholders(replace);
        ArrayList arrayList = new ArrayList(countPlaceholders);
        for (int i = 0; i < countPlaceholders; i++) {
            arrayList.add(this.resources.getString(StringBehaviorResources.value));
        }
        try {
            // If the text also uses indexed specifiers, such as "%s and %2$s", only one argument
            // is supplied, format throws MissingFormatArgumentException, and the text is returned
            // with its placeholders unfilled.
            return String.format(replace, arrayList.toArray());
        } catch (MissingFormatArgumentException e) {
            Timber.e(e);
            return replace;
        }
    }
}
