/*
 * Holds two int constants named for the gallery page and gallery item layouts.
 */
package net.jalvivia.android.app.screen.activities.profile;

public final class ProfileLayoutIds {
    public static final int galleryLayout = 2131624207;
    public static final int galleryItemLayout = 2131624208;
}
