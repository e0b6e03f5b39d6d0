/*
 * Holds a single drawable resource identifier as an integer constant.
 */
package net.jalvivia.android.video.call;

public final class CallDrawables {

    public static final int drawable = 2131165909;

}
