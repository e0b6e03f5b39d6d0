/*
 * Holds the layout resource id that EcareToolbarBinding.inflate hands to LayoutInflater.
 */
package net.jalvivia.android.ecare;

public final class EcareLayouts {

    public static final int layout = 2131623983;

}
