// Stand-in for the video SDK (a device and renderer SDK): the renderer of a stream, a plain view that keeps its style.
package com.opentok.android;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import java.util.HashMap;
import java.util.Map;

public class BaseVideoRenderer {
    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";

    private final View view;
    private final Map<String, String> styles = new HashMap<>();

    BaseVideoRenderer(Context context) {
        view = new FrameLayout(context);
    }

    public void setStyle(String key, String value) {
        styles.put(key, value);
    }

    View getView() { return view; }
}
