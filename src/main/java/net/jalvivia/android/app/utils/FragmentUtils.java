/*
 * Static helpers that find fragments by tag and read typed Parcelable arguments from a Bundle.
 */
package net.jalvivia.android.app.utils;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class FragmentUtils {

    public static Fragment findFragment(FragmentActivity activity, String tag) {
        // Looks in the support fragment manager only and returns null when no fragment there
        // carries the tag.
        return findFragmentByTag(activity.getSupportFragmentManager(), tag);
    }

    public static Fragment findFragmentByTag(FragmentManager fragmentManager, String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    @Nullable
    public static <T extends Parcelable> T getParcelableFromBundle(Bundle arguments, String argumentKey, Class<T> refClass) {
        // A null bundle, a null key or an absent key each give null instead of throwing.
        if (arguments == null || argumentKey == null || !arguments.containsKey(argumentKey)) {
            return null;
        }
        // A stored null comes back as null, while a Parcelable of another class makes cast throw
        // ClassCastException.
        return refClass.cast(arguments.getParcelable(argumentKey));
    }

}
