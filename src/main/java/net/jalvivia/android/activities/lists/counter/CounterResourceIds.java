package net.jalvivia.android.activities.lists.counter;

/**
 * bind looks up cardViewId as an ImageView, not a CardView; the root serves as the card.
 */
public final class CounterResourceIds {
    /**
     * Id of the image view in the counter card
     */
    public static final int cardViewId = R.id.cardView;

    /**
     * Id of the first text view in the counter card
     */
    public static final int titleId = R.id.header_title;

    /**
     * Id of the second text view in the counter card
     */
    public static final int subtitleId = R.id.header_subtitle;
}
