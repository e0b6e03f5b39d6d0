package net.jalvivia.android.contact.filter.home;

/**
 * Layout resource IDs. alertNotSavedLayout and screenLayout are inflated by the binding classes in the
 * databinding package.
 */
public final class FilterHomeLayouts {

    public static final int alertNotSavedLayout = 2131624063;

    public static final int screenLayout = 2131624118;

    public static final int switchRowLayout = 2131624098;
}
