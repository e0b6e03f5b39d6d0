/*
 * Presents only updates. onLoaded emits Empty whatever level or mini-site badge it receives, as do
 * onError and onEmpty. onUpdated emits a Loaded model for either level, with the shared updated
 * title and an empty-level or basic-level description. The model's boolean argument is false for
 * ZERO and true for ONE, and the mini-site URL is passed through, or null when no mini-site badge
 * came.
 */
package net.jalvivia.android.gentlemanbadge.badge.presentation;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;

import net.jalvivia.android.gentlemanbadge.GentlemanBadgeDrawableIds;
import net.jalvivia.android.gentlemanbadge.GentlemanBadgeTextIds;
import net.jalvivia.android.gentlemanbadge.badge.BadgeViewModel;
import net.jalvivia.android.gentlemanbadge.badge.core.BadgeLevel;
import net.jalvivia.android.gentlemanbadge.badge.core.BadgePresenter;
import net.jalvivia.android.gentlemanbadge.badge.core.MiniSiteBadge;
import net.jalvivia.android.utils.StringFormatter;

import java.util.Locale;

import timber.log.Timber;

public class BadgeNoOpPresenter implements BadgePresenter {

    public Resources resources;
    public Consumer<BadgeViewState> stateConsumer;

    public BadgeNoOpPresenter(Consumer<BadgeViewState> stateConsumer, Resources resources) {
        this.stateConsumer = stateConsumer;
        this.resources = resources;
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
        stateConsumer.accept(BadgeViewState.Empty.INSTANCE);
    }

    @Override
    public void onLoaded(@NonNull BadgeLevel badgeLevel, @Nullable MiniSiteBadge miniSiteBadge) {
        // The level and mini-site badge are ignored, so an initial load shows no badge and only a
        // later update fills it.
        stateConsumer.accept(BadgeViewState.Empty.INSTANCE);
        return;
    }

    @Override
    public void onUpdated(@NonNull BadgeLevel badgeLevel, @Nullable MiniSiteBadge miniSiteBadge) {
        String miniSiteUrl = (miniSiteBadge != null) ? miniSiteBadge.getMiniSiteUrl() : null;
        BadgeViewModel state = null;
        // Built per call from the current resources. It formats only the descriptions, while the
        // title goes through formatWithName.
        StringFormatter stringFormatter = new StringFormatter(resources);
        switch (badgeLevel) {
            case ZERO:
                state = new BadgeViewModel(
                        formatWithName(GentlemanBadgeTextIds.updatedTitle),
                        stringFormatter.getFormattedString(GentlemanBadgeTextIds.updatedEmptyDescription),
                        GentlemanBadgeDrawableIds.badgeIcon,
                        false,
                        miniSiteUrl
                );
                break;
            case ONE:
                state = new BadgeViewModel(
                        formatWithName(GentlemanBadgeTextIds.updatedTitle),
                        stringFormatter.getFormattedString(GentlemanBadgeTextIds.updatedBasicDescription),
                        GentlemanBadgeDrawableIds.badgeIcon,
                        true,
                        miniSiteUrl
                );
                break;
        }

        // Each of the two levels fills state above, so this sends a Loaded state with a model for
        // either level.
        stateConsumer.accept(new BadgeViewState.Loaded(state));
    }

    @Override
    public void onEmpty() {
        stateConsumer.accept(BadgeViewState.Empty.INSTANCE);
    }

    /**
     * Reads the name string and upper-cases it with the default locale before passing it as the
     * sole format argument to the text resource.
     */
    public final String formatWithName(@StringRes int textId) {
        String gentlemanName = resources.getString(GentlemanBadgeTextIds.gentlemanName).toUpperCase(Locale.getDefault());

        return resources.getString(textId, gentlemanName);
    }

}
