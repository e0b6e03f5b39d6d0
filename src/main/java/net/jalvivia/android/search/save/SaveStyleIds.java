package net.jalvivia.android.search.save;

/**
 * Fixed resource id; it must match the value in the compiled resources.
 */
public final class SaveStyleIds {

    public static final int resId = 2132017788;

}
