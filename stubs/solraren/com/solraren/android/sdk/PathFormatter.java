// Stand-in for the session-replay SDK's view path segment: class name and place among the parent's children.
package com.solraren.android.sdk;

import android.view.View;
import android.view.ViewGroup;

public class PathFormatter {
    public String format(View view) {
        String segment = view.getClass().getSimpleName();
        if (view.getParent() instanceof ViewGroup) {
            segment += ":" + ((ViewGroup) view.getParent()).indexOfChild(view);
        }
        return segment;
    }
}
