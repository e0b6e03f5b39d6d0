/*
 * Static helpers for plane geometry and int arithmetic: point distance, rounding, clamping a long
 * into int range, an inclusive rectangle hit test and a reversed comparison.
 */
package com.solraren.android.sdk;

public class GeometryUtils {
    /**
     * Differences are computed in float. Example: (0,0) to (3,4) gives 5.0.
     */
    public static double distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static int round(float x) {
        // Rounds half up: 2.5f gives 3, 2.4f gives 2, -2.6f gives -3.
        return Math.round(x);
    }

    public static int multiply(int a, int b) {
        return a * b;
    }

    /**
     * Example: 3000000000L gives Integer.MAX_VALUE.
     */
    public static int clampToInt(long longInput) {
        return (int) Math.max(Math.min(longInput, Integer.MAX_VALUE), Integer.MIN_VALUE);
    }

    public static boolean isPointInRect(int left, int top, int width, int height, int x, int y) {
        // Both edges are inclusive. With left 10 and width 5, x from 10 to 15 passes.
        boolean isXBetweenLeftAndRight = x >= left && x <= left + width;
        boolean isYBetweenTopAndBottom = y >= top && y <= top + height;
        return isXBetweenLeftAndRight && isYBetweenTopAndBottom;
    }

    public static int compare(int x, int y) {
        // The arguments are swapped, so compare(1, 2) is positive and sorting with it gives
        // descending order.
        return Integer.compare(y, x);
    }
}
