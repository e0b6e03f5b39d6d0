// Stand-in for the session-replay SDK's view path: the segments from the root view down to the view.
package com.solraren.android.sdk;

import android.view.View;
import android.view.ViewParent;

public class ViewPathBuilder {
    private final PathFormatter formatter;

    public ViewPathBuilder(PathFormatter formatter) {
        this.formatter = formatter;
    }

    public String buildPath(View view) {
        StringBuilder path = new StringBuilder(formatter.format(view));
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            path.insert(0, formatter.format((View) parent) + "/");
        }
        return path.toString();
    }
}
