/*
 * Attribute array for reading styled attributes; shimmerColor is the index of its single entry, 0.
 */
package net.jalvivia.android.shimmer.loading.view;

public final class ShimmerStyleable {
    public static final int[] colors = {2130772988};
    public static final int shimmerColor = 0;
}
