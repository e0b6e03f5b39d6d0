/*
 * Looks up a resource entry name for an id. It returns the caller's fallback name when the id is
 * one of three excluded values or when the lookup fails.
 */
package com.solraren.android.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class ResourceNameResolver {

    public static String getResourceName(Context context, int id, String name) {
        if (id != 0xFFFFFF && id != 0 && id != -1) {
            try {
                // A missing resource raises NotFoundException, and the catch then keeps the
                // fallback name.
                name = context.getResources().getResourceEntryName(id);
            } catch (Resources.NotFoundException | NullPointerException e) {
                // keep the given fallback name
            }
        }

        return name;
    }

    public static String getViewResourceName(View view, String name) {
        // Resolves the name from the view's own context and id.
        return getResourceName(view.getContext(), view.getId(), name);
    }
}
