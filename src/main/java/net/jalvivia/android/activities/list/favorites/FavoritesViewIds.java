package net.jalvivia.android.activities.list.favorites;

public final class FavoritesViewIds {
    public static final int imageViewId = 2131099692;
    public static final int frameLayoutId = 2131099694;
    public static final int counterId = 2131099703;
    public static final int headerId = 2131099997;

}
