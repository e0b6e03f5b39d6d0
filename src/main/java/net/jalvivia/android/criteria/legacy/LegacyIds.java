/*
 * One fixed int constant, labelId, exposed for lookup by name.
 */
package net.jalvivia.android.criteria.legacy;

public final class LegacyIds {
    public static final int labelId = 2131428658;
}
