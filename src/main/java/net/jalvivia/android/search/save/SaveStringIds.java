package net.jalvivia.android.search.save;

/**
 * Fixed resource ids; each must match the value in the compiled resources.
 */
public final class SaveStringIds {

    public static final int titleResId = 2131953347;

    public static final int messageResId = 2131953350;

    public static final int actionResId = 2131953351;

}
