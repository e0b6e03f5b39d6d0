/*
 * Holds one color and one dimension resource id for the shimmer loading view.
 */
package net.jalvivia.android.shimmer.loading.view;

public final class ShimmerIds {
    public static final int shimmerColor = 2131099847;
    public static final int shimmerDimen = 2131099996;
}
