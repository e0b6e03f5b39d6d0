/*
 * Exposes the vaccine layer theme's style resource as one constant, THEME.
 */
package net.jalvivia.android.covid.vaccine;

import net.jalvivia.android.R;

public final class VaccineStyles {

    public static final int THEME = R.style.VaccineLayerTheme;

}
