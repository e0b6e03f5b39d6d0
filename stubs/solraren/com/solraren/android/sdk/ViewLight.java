// Stand-in for the session-replay SDK's light copy of a view: place, size, look and children.
package com.solraren.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class ViewLight {
    public int x;
    public int y;
    public int width;
    public int height;
    public String bitmap;
    public String bitmapHash;
    public int resourceId;
    public float alpha = 1f;
    public int visibility;
    public boolean clipChildren;
    public long recordingId;
    public final List<ViewLight> children = new ArrayList<>();

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getBitmap() {
        return bitmap;
    }

    public String getBitmapHash() {
        return bitmapHash;
    }

    public int getResourceId() {
        return resourceId;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getVisibility() {
        return visibility;
    }

    public boolean getClipChildren() {
        return clipChildren;
    }

    public long getRecordingId() {
        return recordingId;
    }

    public List<ViewLight> getChildren() {
        return children;
    }
}
