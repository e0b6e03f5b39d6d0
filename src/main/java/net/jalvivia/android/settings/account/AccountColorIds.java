/*
 * Three int constants set to literal values; as compile-time constants, their values are inlined
 * into callers.
 */
package net.jalvivia.android.settings.account;

public final class AccountColorIds {

    public static final int lastConnectionLabelId = 2131099692;

    public static final int snackbarNeutralId = 2131099934;

    public static final int verifiedId = 2131099942;
}
