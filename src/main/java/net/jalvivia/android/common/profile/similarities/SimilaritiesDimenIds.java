package net.jalvivia.android.common.profile.similarities;

import net.jalvivia.android.R;

/**
 * The layout animation that plays as the similarities list opens.
 */
public final class SimilaritiesDimenIds {
    public final static int listAnimation = R.anim.similarities_layout_animation;
}
