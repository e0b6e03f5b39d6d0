/*
 * Holds the layout resource id that FlowCareScreenBinding.inflate passes to LayoutInflater.
 */
package net.jalvivia.android.flow.care;

public final class FlowCareLayouts {

    public static final int layout = 2131624147;

}
