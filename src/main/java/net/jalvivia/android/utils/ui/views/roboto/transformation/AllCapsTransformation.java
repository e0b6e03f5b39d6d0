/*
 * Upper-cases displayed text in the locale read from the context at construction. For Spanned
 * input, each span of the source is re-attached to the upper-cased copy at its original start and
 * end offsets. onFocusChanged does nothing, so the result depends only on the source text.
 */
package net.jalvivia.android.utils.ui.views.roboto.transformation;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformation implements TransformationMethod {

  // ----------------------------------------------------------------------------------------------
  // Déclaration des "variables globales"
  // ----------------------------------------------------------------------------------------------
  public final Locale locale;

  // ----------------------------------------------------------------------------------------------
  // Initialisation des "variables globales"
  // ----------------------------------------------------------------------------------------------
  public AllCapsTransformation(Context context) {
    locale = context.getResources().getConfiguration().locale;
  }

  // ----------------------------------------------------------------------------------------------
  // Transformation
  // ----------------------------------------------------------------------------------------------
  @Override
  public CharSequence getTransformation(CharSequence source, View view) {

    // Stays null for a null source; null is not Spanned, so the method then returns null.
    String text = null;
    if (source != null) {
      text = source.toString().toUpperCase(locale);
    }

    if (source instanceof Spanned) {
      Spanned spannedSource = (Spanned) source;
      Object[] spans = spannedSource.getSpans(0, spannedSource.length(), Object.class);

      SpannableString newSource = new SpannableString(text);

      for (int i = 0; i < spans.length; i++) {
        Object span = spans[i];
        // Offsets are copied unchanged and flags are 0. For example, "abc" with a span over 1..3
        // gives "ABC" with the same span over 1..3.
        newSource.setSpan(span, spannedSource.getSpanStart(span), spannedSource.getSpanEnd(span), 0);
      }
      return newSource;
    } else {
      return text;
    }
  }

  // ----------------------------------------------------------------------------------------------
  // onFocusChanged
  // ----------------------------------------------------------------------------------------------
  @Override
  public void onFocusChanged(View view, CharSequence s, boolean focused, int direction, Rect previouslyFocusedRect) {
  }
}
