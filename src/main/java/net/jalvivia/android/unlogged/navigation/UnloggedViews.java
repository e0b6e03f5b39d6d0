/*
 * Holds the view id of the image view that the unlogged activity fills with Glide.
 */
package net.jalvivia.android.unlogged.navigation;

public final class UnloggedViews {

    public static final int imageView = R.id.image_view;

}
