/*
 * Holds the drawable resource id that the unlogged activity loads into its image view.
 */
package net.jalvivia.android.unlogged.navigation;

public final class UnloggedDrawables {

    public static final int image = R.drawable.ic_lancement;

}
