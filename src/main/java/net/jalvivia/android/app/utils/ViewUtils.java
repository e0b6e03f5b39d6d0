/*
 * Static view helpers that hide and show the soft keyboard, convert dp to pixels, paint toolbar
 * gradient backgrounds and tint every TextView inside a view tree. The keyboard helpers return
 * quietly on null input and call the InputMethodManager system service with the view's window
 * token. The gradient and tint helpers blend two colors by an alpha factor with ColorHelper.
 */
package net.jalvivia.android.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import net.jalvivia.android.libs.view.utils.ViewUtilsColors;
import net.jalvivia.android.utils.helpers.ColorHelper;

public final class ViewUtils {

    /**
     * Hide the soft input.
     */
    public static void hideSoftInput(@Nullable final Context context, @Nullable final View view) {
        // A null context or view makes this a no-op. Unlike hideSoftInputFromView, the context
        // here need not come from the view.
        if (context != null && view != null) {
            final InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // Flag 0 adds no restriction such as HIDE_IMPLICIT_ONLY, so a keyboard that was
                // opened explicitly is hidden too.
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Hide the keyboard in specified activity.
     */
    public static void hideKeyboard(@Nullable final Activity activity) {
        if (activity == null) {
            return;
        }
        // The focused view supplies the window token for the keyboard, so with nothing focused the
        // method returns without acting.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            return;
        }
        hideSoftInputFromView(currentFocus);
    }

    /**
     * Hide the keyboard in specified view.
     */
    public static void hideSoftInputFromView(@Nullable View view) {
        if (view == null) {
            return;
        }
        final Context context = view.getContext();
        if (context == null) {
            return;
        }
        final InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Show the soft input at input specified in parameters.
     */
    public static void showSoftInput2(@Nullable EditText editText) {
        if (editText == null) {
            return;
        }
        // Focus is requested first because the input method opens only for the view that holds
        // focus.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static float dpToPx(Context context, float dpi) {
        // densityDpi divided by the 160 dpi baseline gives the scale, so at 480 dpi 16 dp becomes
        // 16 × 3 = 48 px. No rounding is done, so callers that need whole pixels must round.
        return dpi * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Apply a linear top-to-bottom gradient background to the toolbar, its opacity following alpha.
     */
    public static void applyToolbarGradient(Toolbar toolbar, float alpha) {
        if (toolbar != null && toolbar.getContext() != null) {
            Context context = toolbar.getContext();
            Context themeContext =  context;

            @ColorInt int tColor = ContextCompat.getColor(themeContext, ViewUtilsColors.accentColor);
            @ColorInt int bColor = ContextCompat.getColor(themeContext, ViewUtilsColors.surfaceColor);
            // The top stop is surface blended toward accent by alpha. The bottom stop is accent
            // with an alpha channel of (int)(255 × alpha), so alpha 0.5 gives 127. alpha is
            // expected in 0..1 to keep that channel within 0..255.
            int[] colors = { new ColorHelper().blend(bColor, tColor, alpha), Color.argb((int) (255 * alpha), Color.red(tColor), Color.green(tColor), Color.blue(tColor)) };
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // A new drawable is built on every call and replaces any previous background.
            toolbar.setBackground(gradient);
        }
    }

    /**
     * Apply a linear top-to-bottom gradient background to the toolbar, its opacity following alpha.
     */
    public static void applyToolbarGradientVariant(Toolbar toolbar, float alpha) {
        if (toolbar != null && toolbar.getContext() != null) {
            Context context = toolbar.getContext();
            Context themeContext =  context;

            // Same gradient as applyToolbarGradient, except that the outline color takes the
            // accent's place in both stops.
            @ColorInt int tColor = ContextCompat.getColor(themeContext, ViewUtilsColors.outlineColor);
            @ColorInt int bColor = ContextCompat.getColor(themeContext, ViewUtilsColors.surfaceColor);
            int[] colors = { new ColorHelper().blend(bColor, tColor, alpha), Color.argb((int) (255 * alpha), Color.red(tColor), Color.green(tColor), Color.blue(tColor)) };
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            toolbar.setBackground(gradient);
        }
    }

    /**
     * Replace color of direct and not direct TextView of ViewGroup
     * @param fromColor start color of the blend
     * @param targetColor end color of the blend
     */
    public static void tintTextColors(ViewGroup v, float alpha, @ColorInt int fromColor, @ColorInt int targetColor) {
        if (v == null) {
            return;
        }

        // Blended once here and reused for every TextView found, including those in nested groups.
        // Each recursive call recomputes the same value from the same arguments.
        @ColorInt int tColor = new ColorHelper().blend(fromColor, targetColor, alpha);
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            // TextView is checked first, so subclasses such as Button and EditText are tinted too.
            // A child ViewGroup is searched depth first.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(tColor);
            } else  if (child instanceof ViewGroup) {
                tintTextColors((ViewGroup)child, alpha, fromColor, targetColor);
            }
        }
    }
}
