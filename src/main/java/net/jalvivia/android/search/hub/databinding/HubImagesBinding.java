/*
 * Gives typed access to four image views held under one root of any View class. bind searches for
 * the first through fourth images in that order and either stores all four or throws with the
 * resource name of the first one absent; declaring the fourth image's field first has no effect on
 * binding.
 */
package net.jalvivia.android.search.hub.databinding;

import android.view.View;

public final class HubImagesBinding implements androidx.viewbinding.ViewBinding {

    public final View rootView;

    public HubImagesBinding(
            View rootView,
            android.widget.ImageView hubIdFirstImage,
            android.widget.ImageView hubIdSecondImage,
            android.widget.ImageView hubIdThirdImage,
            android.widget.ImageView hubFourthImage) {
        this.rootView = rootView;
        this.firstImage = hubIdFirstImage;
        this.secondImage = hubIdSecondImage;
        this.thirdImage = hubIdThirdImage;
        this.fourthImage = hubFourthImage;
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    /**
     * The fourth image.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdFourthImage}
     */
    public final android.widget.ImageView fourthImage;

    /**
     * The first image.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdFirstImage}
     */
    public final android.widget.ImageView firstImage;

    /**
     * The second image.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdSecondImage}
     */
    public final android.widget.ImageView secondImage;

    /**
     * The third image.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdThirdImage}
     */
    public final android.widget.ImageView thirdImage;

    /**
     * Unlike the card bindings, the root is never cast, so its class is not checked; only the four
     * children must be found as ImageViews. An image ID matched by a view of another class throws
     * ClassCastException instead of the missing-ID error.
     */
    public static HubImagesBinding bind(View rootView) {
        int id;
        missingId: {
            id = net.jalvivia.android.search.hub.HubViewIds.hubIdFirstImage;
            android.widget.ImageView hubIdFirstImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hubIdFirstImage == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.hub.HubViewIds.hubIdSecondImage;
            android.widget.ImageView hubIdSecondImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hubIdSecondImage == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.hub.HubViewIds.hubIdThirdImage;
            android.widget.ImageView hubIdThirdImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hubIdThirdImage == null) {
                break missingId;
            }

            // The fourth image is checked last; with only it missing, three lookups succeed before
            // the break and the message names hubIdFourthImage.
            id = net.jalvivia.android.search.hub.HubViewIds.hubIdFourthImage;
            android.widget.ImageView hubFourthImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hubFourthImage == null) {
                break missingId;
            }

            return new HubImagesBinding(rootView,  hubIdFirstImage, hubIdSecondImage, hubIdThirdImage, hubFourthImage);
        }
        // The name is resolved only on failure, so a successful bind never touches the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
