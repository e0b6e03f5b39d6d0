/*
 * Turns each Picture in pictures into a ViewPager2 page, a PicturePreviewFragment that gets the
 * picture's id and the URL of its full link. Page ids combine the picture id's hash with the
 * position, so containsItem can tell whether a page kept by the pager still matches the current
 * list.
 */
package net.jalvivia.android.app.screen.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.Collections;
import java.util.List;

import net.jalvivia.android.api.xl.models.apixl.pictures.Link;
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture;
import net.jalvivia.android.app.screen.fragments.profile.PicturePreviewFragment;

/**
 * Pager adapter for picture preview
 */
public class PictureFragmentAdapter extends FragmentStateAdapter {

    public List<Picture> pictures;

    public PictureFragmentAdapter(Fragment fragment) {
        super(fragment);
        // Starts empty so getItemCount returns 0 until setPictures supplies a list.
        this.pictures = Collections.emptyList();
    }

    @Override
    public Fragment createFragment(final int position) {
        final Picture picture = pictures.get(position);
        final String pictureKey;

        final Link fullLink = picture.getFullLink();
        if (fullLink != null) {
            pictureKey = fullLink.getUrl();
        } else {
            // A null key reaches PicturePreviewFragment, whose loadPicture then makes no image
            // request.
            pictureKey = null;
        }
        return PicturePreviewFragment.newInstance(picture.getId(), pictureKey);
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    /**
     * The id follows the picture at its position, so a list with other pictures gets new pages.
     */
    @Override
    public long getItemId(int position) {
        // The hash fills the upper 32 bits and the position the lower 32. For example, hash 7 at
        // position 2 gives 7 × 2^32 + 2 = 30064771074.
        return ((long) pictures.get(position).getId().hashCode() << 32) | position;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Casting to int keeps only the lower 32 bits, which is the position packed in by
        // getItemId. The id is then recomputed at that position and compared, so a different
        // picture there yields false.
        int position = (int) itemId;
        return position >= 0 && position < getItemCount() && getItemId(position) == itemId;
    }

    @Override
    public int getItemCount() {
        if (pictures != null) {
            return pictures.size();
        }
        return 0;
    }
}
