/*
 * Upper-cases only the first character of displayed text in the context's locale and leaves the
 * rest as it was. Any spans of a Spanned source are re-attached at their original offsets. Null
 * input is returned as null, and onFocusChanged does nothing.
 */
package net.jalvivia.android.utils.ui.views.roboto.transformation;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class CapitalizeFirstTransformation implements TransformationMethod {

  // ----------------------------------------------------------------------------------------------
  // Déclaration des "variables globales"
  // ----------------------------------------------------------------------------------------------
  public final Locale locale;

  // ----------------------------------------------------------------------------------------------
  // Initialisation des "variables globales"
  // ----------------------------------------------------------------------------------------------
  public CapitalizeFirstTransformation(Context context) {
    // Captured once here, so an instance keeps the locale the context had when it was built.
    locale = context.getResources().getConfiguration().locale;
  }

  // ----------------------------------------------------------------------------------------------
  // Transformation
  // ----------------------------------------------------------------------------------------------
  @Override
  public CharSequence getTransformation(CharSequence source, View view) {

    String text = null;
    if (source != null) {
      text = source.toString();
      // For "hello", the first character becomes "H" and "ello" is appended unchanged, giving
      // "Hello". Strings of length 0 or 1 take the else branch, where "" stays "" and "a" becomes
      // "A".
      if (text.length() > 1) {
        String first = text.substring(0, 1).toUpperCase(locale);
        String rest = text.substring(1);
        text = first + rest;
      } else {
        text = text.toUpperCase(locale);
      }

      // Only reached for a non-null source; spans keep their source start and end, with flags 0.
      if (source instanceof Spanned) {
        Spanned spannedSource = (Spanned) source;
        Object[] spans = spannedSource.getSpans(0, spannedSource.length(), Object.class);

        SpannableString newSource = new SpannableString(text);

        for (int i = 0; i < spans.length; i++) {
          Object span = spans[i];
          newSource.setSpan(span, spannedSource.getSpanStart(span), spannedSource.getSpanEnd(span), 0);
        }
        return newSource;
      }
    }
    // A plain String for non-Spanned input, or null when the source was null.
    return text;
  }

  // ----------------------------------------------------------------------------------------------
  // onFocusChanged
  // ----------------------------------------------------------------------------------------------
  @Override
  public void onFocusChanged(View view, CharSequence s, boolean focused, int direction, Rect previouslyFocusedRect) {
  }
}
