/*
 * Provides a LinearLayoutCompat that inflates a reason-row layout into itself and fills an icon
 * and two text views. The three constructors all chain into the three-argument one. That
 * constructor inflates the row and then reads the icon, title and description resource IDs from
 * XML attributes. The public setters let code set the same parts later. Each setter ignores -1 or
 * an empty string, and otherwise sets the content and makes the view visible.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import net.jalvivia.android.legacy.arc.ArcAttributeIds;
import net.jalvivia.android.legacy.arc.databinding.ArcReasonRowBinding;

public class ARCancellationTopView extends LinearLayoutCompat {
    public final ArcReasonRowBinding binding;

    public ARCancellationTopView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Each attribute defaults to -1 when absent, so the matching setter leaves that view as it
     * was.
     */
    public final void applyAttributes(AttributeSet attributeSet) {
        // With the one-argument constructor, the attribute set passed here is null.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ArcAttributeIds.attributeIds);

        try {
            this.setLogoResource(typedArray.getResourceId(ArcAttributeIds.secondIndex, -1));
            this.setTitle(typedArray.getResourceId(ArcAttributeIds.thirdIndex, -1));
            this.setDescription(typedArray.getResourceId(ArcAttributeIds.firstIndex, -1));
        } finally {
            // Runs in finally so the TypedArray is recycled even when a setter throws.
            typedArray.recycle();
        }

    }

    public ARCancellationTopView(Context context) {
        this(context, null);
    }

    public ARCancellationTopView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The binding must exist before applyAttributes, because every setter dereferences it;
        // reversing the order would throw a NullPointerException.
        this.binding = ArcReasonRowBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        this.applyAttributes(attributeSet);
    }

    /**
     * Writes to binding.titleText, the same view that the String overload fills.
     */
    public void setDescription(int resId) {
        if (resId != -1) {
            this.binding.titleText.setText(resId);
            this.binding.titleText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A null or empty string is ignored, so any text shown earlier stays visible.
     */
    public void setDescription(String s) {
        if (!TextUtils.isEmpty(s)) {
            this.binding.titleText.setText(s);
            this.binding.titleText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * -1 means no resource was given.
     */
    public void setLogoResource(int resId) {
        // The setters only ever switch views to VISIBLE and never hide them again.
        if (resId != -1) {
            this.binding.iconImage.setImageResource(resId);
            this.binding.iconImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes to binding.bodyText; setDescription writes the other text view.
     */
    public void setTitle(int resId) {
        if (resId != -1) {
            this.binding.bodyText.setText(resId);
            this.binding.bodyText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Empty or null input leaves bodyText unchanged.
     */
    public void setTitle(String s) {
        if (!TextUtils.isEmpty(s)) {
            this.binding.bodyText.setText(s);
            this.binding.bodyText.setVisibility(View.VISIBLE);
        }

    }

}
