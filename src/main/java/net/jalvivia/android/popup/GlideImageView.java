/*
 * Image view that loads every image through Glide. setImageResource and setImageUrl both hand
 * their source to Glide with this view as the target. Every constructor leads to the
 * three-argument one. That constructor calls initAttributes after super to read a resource ID from
 * the layer attributes and show it.
 */
package net.jalvivia.android.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import net.jalvivia.android.common.layers.LayerStyleables;

/**
 * Simplified ImageView that you can use with an image URL.
 */
public class GlideImageView extends AppCompatImageView {

    public GlideImageView(Context context) {
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Reads the layer attribute set from the view's XML. With the one-argument constructor,
        // attrs is null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, LayerStyleables.layerAttrs);
        if (typedArray != null) {
            // 0 is the default when no resource is supplied, and then no image is set at all.
            int imageNone = typedArray.getResourceId(LayerStyleables.modeNone, 0);
            if (imageNone != 0) {
                if (isInEditMode()) {
                    // Layout preview: set the resource directly instead of loading it with Glide
                    super.setImageResource(imageNone);
                } else {
                    // Goes through the overridden setImageResource, so the initial image is loaded
                    // by Glide like any later one.
                    setImageResource(imageNone);
                }
            }
            // The TypedArray is returned to the pool after use.
            typedArray.recycle();
        }
    }

    @Override
    public void setImageResource(int imageRes) {
        // Overrides the direct resource path so that resources load through Glide.
        // Glide.with(getContext()) ties the request to that context's lifecycle.
        Glide.with(getContext())
                .load(imageRes)
                .into(this);
    }

    public void setImageUrl(String url) {
        Glide.with(getContext())
                .load(url)
                .into(this);
    }

}
