/*
 * Converts displayed text to title case. The text is split on a literal separator, each piece gets
 * its first character upper-cased and the rest lower-cased, and the pieces are joined again with
 * the same separator. getTransformation feeds the whole source through titleCase with the
 * separator given at construction. The result is a plain String, so spans are not carried over,
 * and onFocusChanged does nothing.
 */
package net.jalvivia.android.utils.ui.views.roboto.transformation;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;
import java.util.regex.Pattern;

public class TitleCaseTransformation implements TransformationMethod {

  // ----------------------------------------------------------------------------------------------
  // Déclaration des "variables globales"
  // ----------------------------------------------------------------------------------------------
  public String separator;
  /**
   * Read once from the context's configuration in the constructor. Both fields are public and
   * mutable, and getTransformation reads separator on each call.
   */
  public Locale locale;

  // ----------------------------------------------------------------------------------------------
  // Initialisation des "variables globales"
  // ----------------------------------------------------------------------------------------------
  public TitleCaseTransformation(Context context, String separator) {
    // A null or empty separator makes titleCase treat the whole text as one word.
    this.separator = separator;
    locale = context.getResources().getConfiguration().locale;
  }

  // ----------------------------------------------------------------------------------------------
  // Techniques
  // ----------------------------------------------------------------------------------------------
  public final String titleCase(String input, String separator) {
    // Null and empty input come back unchanged; empty pieces produced by split end up here too.
    if ((input == null) || (input.length() == 0)) {
      return input;
    }

    if (input.length() == 1) {
      return input.toUpperCase(Locale.getDefault());
    }

    // This is also the base case of the recursion below, which passes null as the separator:
    // "hELLO" becomes "H" + "ello" = "Hello".
    if ((separator == null) || (separator.length() == 0)) {
      return input.substring(0, 1).toUpperCase(locale) + input.substring(1, input.length()).toLowerCase(locale);
    }

    StringBuilder output = new StringBuilder();
    // The separator is matched as plain text; String.split drops trailing empty pieces, so
    // "a b " with " " gives "A B". Inner empty pieces stay, so "a  b" gives "A  B".
    String[] inputs = input.split(Pattern.quote(separator));
    // Example with separator " ": "hELLO wORLD" splits into "hELLO" and "wORLD", which become
    // "Hello" and "World". The separator is appended only between pieces, giving "Hello World".
    int i = 0;
    while (i < inputs.length) {
      output.append(titleCase(inputs[i], null));
      if (++i < inputs.length) {
        output.append(separator);
      }
    }

    return output.toString();
  }

  // ----------------------------------------------------------------------------------------------
  // Transformation
  // ----------------------------------------------------------------------------------------------
  @Override
  public CharSequence getTransformation(CharSequence source, View view) {
    // source must be non-null, since toString is called on it directly.
    return titleCase(source.toString(), separator);
  }

  // ----------------------------------------------------------------------------------------------
  // onFocusChanged
  // ----------------------------------------------------------------------------------------------
  @Override
  public void onFocusChanged(View view, CharSequence s, boolean focused, int direction, Rect previouslyFocusedRect) {
  }
}
