package net.jalvivia.android.socialevents.detail;

/**
 * Layout inflated by FragmentEventDetailBinding.inflate; its root must be a FrameLayout.
 */
public final class EventDetailLayouts {
    public static final int eventDetailLayout = 2131624137;
}
