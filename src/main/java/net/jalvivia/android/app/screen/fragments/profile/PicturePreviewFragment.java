/*
 * Shows one picture: newInstance stores a picture id and an image URL in the arguments, and
 * onViewCreated calls loadPicture. loadPicture tags the image view with the id and, when the URL
 * is non-empty, has Glide load it sized to the screen with a low-resolution thumbnail first.
 * glideListener then hides the loading view whichever way the load ends.
 */
package net.jalvivia.android.app.screen.fragments.profile;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import net.jalvivia.android.app.screen.activities.profile.databinding.PicturePreviewBinding;
import net.jalvivia.android.common.fragment.ViewBindingFragment;

public class PicturePreviewFragment extends ViewBindingFragment<PicturePreviewBinding> {

    /**
     * Hides the loading view on both success and failure. Returning false leaves the result or
     * error to Glide's normal target handling. isResumed in onLoadFailed, and a present view in
     * onResourceReady, guard binding access once the fragment has left that state or its view.
     */
    public final RequestListener<Drawable> glideListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
            if (isResumed()) {
                getBinding().loadingView.setVisibility(View.GONE);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
            if (getView() != null) {
                getBinding().loadingView.setVisibility(View.GONE);
            }
            return false;
        }
    };

    public PicturePreviewFragment() {
        super(PicturePreviewBinding::inflate);
    }

    /**
     * The two keys written here are the ones loadPicture reads back. Either value may be null;
     * PictureFragmentAdapter passes a null URL for a picture without a full link.
     */
    public static PicturePreviewFragment newInstance(String pictureId, String pictureUrl) {
        PicturePreviewFragment picturePreviewFragment = new PicturePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_PICTURE_ID", pictureId);
        bundle.putString("BUNDLE_PICTURE_KEY", pictureUrl);
        picturePreviewFragment.setArguments(bundle);
        return picturePreviewFragment;
    }

    public final void loadPicture() {
        // Needs the arguments set by newInstance; a fragment built without them has no Bundle to
        // read.
        final String picturePath = getArguments().getString("BUNDLE_PICTURE_ID");
        // The tag is set before the URL check, so the view carries the picture id even when
        // nothing is loaded.
        getBinding().pictureView.setTag(picturePath);
        final String pictureKey = getArguments().getString("BUNDLE_PICTURE_KEY");

        // TextUtils.isEmpty is true for both null and "". In that case no request starts, the
        // listener never runs and the loading view stays as laid out.
        if (!TextUtils.isEmpty(pictureKey)) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Glide.with(this) ties the request to this fragment's lifecycle. override asks for
            // the display's pixel size, and thumbnail(0.3f) first shows a version at 30% of it; on
            // a 1080×2400 screen that is 324×720.
            Glide.with(this)
                    .load(pictureKey)
                    .apply(new RequestOptions().override(displayMetrics.widthPixels, displayMetrics.heightPixels))
                    .thumbnail(0.3f)
                    .listener(glideListener)
                    .into(getBinding().pictureView);
        }

    }

    @Override
    public void onViewCreated(final View v, final Bundle savedInstanceState) {
        loadPicture();
    }

}
