/*
 * Holds a single attribute resource identifier as an integer constant.
 */
package net.jalvivia.android.video.call;

public final class CallAttrs {

    public static final int attrId = 2130772013;

}
