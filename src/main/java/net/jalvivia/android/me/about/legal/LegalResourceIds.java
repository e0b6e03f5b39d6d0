package net.jalvivia.android.me.about.legal;

/**
 * Resource IDs for the legal screen.
 */
public final class LegalResourceIds {

    /**
     * Compile-time constant, so code that reads it copies the value in; recompile callers after
     * changing it.
     */
    public static final int termsId = 2131231140;

    /**
     * Compile-time constant like termsId; callers keep the old value until they are recompiled.
     */
    public static final int privacyId = 2131231234;
}
