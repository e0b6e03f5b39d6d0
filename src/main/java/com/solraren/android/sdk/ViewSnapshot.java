/*
 * Records, when constructed, a view's vertical screen position adjusted by the navigation and
 * status bar offsets, a resource-name description of its parent, and a path string from
 * ViewPathBuilder. It is the abstract base for the ViewGroup and leaf-view descriptors that create
 * chooses between. The offsets are read through ComponentHolder.getComponent(), so that component
 * must be available whenever a snapshot is built. Its attribute setters are empty hooks here.
 */
package com.solraren.android.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewSnapshot implements ViewDescriptor {
    public String parentDescription;
    public int screenY;
    public String viewPath;

    public ViewSnapshot(View view) {
        ViewPathBuilder pathBuilder = new ViewPathBuilder(new PathFormatter());
        // getLocationOnScreen fills the array with the x and y screen coordinates in pixels.
        int[] locationOnScreen = new int[2];
        view.getLocationOnScreen(locationOnScreen);
        int screenX = locationOnScreen[0];
        this.screenY = locationOnScreen[1];
        SdkSettings config = ComponentHolder.getComponent().getSettings();
        int navigationBarOffset = config.getNavigationBarOffset();
        int statusBarOffset = config.getStatusBarOffset();
        view.getWidth();
        view.getHeight();
        // Make the vertical position relative to the app content
        this.screenY -= navigationBarOffset;
        // A screen y of 500 with a navigation bar offset of 0 and a status bar offset of 48 gives
        // 452.
        this.screenY -= statusBarOffset;
        ViewParent viewParent = view.getParent();
        String parentClassName = getParentClassName(viewParent);
        this.parentDescription = getParentDescription(viewParent);
        // The path comes from ViewPathBuilder using a PathFormatter.
        this.viewPath = pathBuilder.buildPath(view);
    }

    /**
     * ViewGroups get a ViewGroupSnapshot; every other view gets a LeafViewSnapshot.
     */
    public static ViewDescriptor create(View view) {
        if (view instanceof ViewGroup) {
            return new ViewGroupSnapshot((ViewGroup) view);
        }
        return new LeafViewSnapshot(view);
    }

    /**
     * Replaces the parent description computed in the constructor.
     */
    public void setParentDescription(String description) {
        this.parentDescription = description;
    }

    @Override
    public String getViewPath() {
        return this.viewPath;
    }

    /**
     * Returns the parent's resource-name description, not a path built by ViewPathBuilder.
     */
    @Override
    public String getParentPath() {
        return this.parentDescription;
    }

    public final String getParentClassName(ViewParent viewParent) {
        if (viewParent != null) {
            return viewParent.getClass().getSimpleName();
        }
        return null;
    }

    public final String getParentDescription(ViewParent viewParent) {
        // Only a parent that is itself a View has a resource name; a null parent or a non-View
        // parent such as the window root gives null.
        if (viewParent instanceof View) {
            return ResourceNameResolver.getViewResourceName((View) viewParent, null);
        }
        return null;
    }

    /**
     * These setters do nothing in this class; subclasses can override them to record view
     * attributes.
     */
    public void setState(int state) {
    }

    public void setContentDescription(CharSequence contentDescription) {
    }

    public void setEditable(boolean isEditable) {
    }

    public void setFocused(boolean isFocused) {
    }

    public void setActivated(boolean isActivated) {
    }

    public void setEnabled(boolean isEnabled) {
    }

    public void setSelected(boolean isSelected) {
    }

    public void setClickable(boolean isClickable) {
    }

    public void setImportance(int importance) {
    }

    public void setScrollable(boolean isScrollable) {
    }

    public void setVisible(boolean isVisible) {
    }

    public void setAccessibilityClassName(String accessibilityClassName) {
    }
}
