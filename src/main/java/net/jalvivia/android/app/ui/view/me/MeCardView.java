/*
 * A card view that inflates a header layout with an avatar image and two text lines, then fills
 * them from XML attributes. Every constructor ends in the three-argument one, which inflates the
 * binding before applyAttributes runs, so the setters always have views to write into. After
 * construction, the public setters and the binding let callers change the content.
 */
package net.jalvivia.android.app.ui.view.me;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import net.jalvivia.android.legacy.me.MeStyleable;
import net.jalvivia.android.legacy.me.databinding.MeHeaderBinding;

public class MeCardView extends CardView {

    /**
     * Header views inflated into this card, created once in the constructor and attached as its
     * children.
     */
    public final MeHeaderBinding binding;

    public MeCardView(Context context) {
        this(context, null);
    }

    public MeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the header is added to this card at once and the binding is
        // ready for applyAttributes below.
        this.binding = MeHeaderBinding.inflate(layoutInflater, this, true);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        // The third index holds the image, the second holds the title and the first holds the
        // text. A missing image keeps the layout's default, and a missing or empty string hides
        // the matching line.
        TypedArray attributes = context.obtainStyledAttributes(attrs, MeStyleable.meStyleableArray);
        if (attributes != null) {
            // -1 is the fallback returned when the attribute is absent, and in that case the image
            // is left untouched.
            int imgResource = attributes.getResourceId(MeStyleable.meStyleableThird, -1);
            if (imgResource != -1) {
                setImageResource(imgResource);
            }

            String title = attributes.getString(MeStyleable.meStyleableSecond);
            // The title goes into subtitleText, not titleText. An empty title hides subtitleText
            // with GONE, so it takes no space.
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            } else {
                binding.subtitleText.setVisibility(View.GONE);
            }

            String text = attributes.getString(MeStyleable.meStyleableFirst);
            // The text attribute fills titleText, and an empty text hides titleText with GONE as
            // well.
            if (!TextUtils.isEmpty(text)) {
                setText(text);
            } else {
                binding.titleText.setVisibility(View.GONE);
            }
            // Recycled only here, after all three reads, because a TypedArray must not be used
            // once it is returned.
            attributes.recycle();
        }
    }

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }

    public void setImageResource(int imgResource) {
        binding.avatarImage.setImageResource(imgResource);
    }

    public void setText(String text) {
        binding.titleText.setText(text);
    }

    public void setTitle(String title) {
        binding.subtitleText.setText(title);
    }

}
