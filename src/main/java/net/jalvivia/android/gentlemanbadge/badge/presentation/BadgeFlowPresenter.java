/*
 * Maps badge results to view states for a consumer. onLoaded shows the basic-loaded text only for
 * level ONE, and onUpdated shows the updated text only for ONE. Errors, empty results and level
 * ZERO produce Empty. Titles are resource strings formatted with the upper-cased gentleman name,
 * and the updated description goes through StringFormatter.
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

public class BadgeFlowPresenter implements BadgePresenter {

    public final Resources resources;
    public final Consumer<BadgeViewState> stateConsumer;

    public BadgeFlowPresenter(Consumer<BadgeViewState> stateConsumer, Resources resources, StringFormatter stringFormatter) {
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
        // Null when no mini-site badge was fetched, so the view model then carries no link.
        String miniSiteUrl = (miniSiteBadge != null) ? miniSiteBadge.getMiniSiteUrl() : null;
        BadgeViewModel state = null;
        switch (badgeLevel) {
            case ONE:
                state = new BadgeViewModel(
                        formatWithName(GentlemanBadgeTextIds.loadedBasicTitle),
                        resources.getString(GentlemanBadgeTextIds.loadedBasicDescription),
                        GentlemanBadgeDrawableIds.badgeIcon,
                        true,
                        miniSiteUrl
                );

                stateConsumer.accept(new BadgeViewState.Loaded(state));
                break;
            // Any level other than ONE, including ZERO, yields Empty, so a loaded flow never shows
            // a view model for an empty badge.
            default:
                stateConsumer.accept(BadgeViewState.Empty.INSTANCE);
                break;
        }
    }

    @Override
    public void onUpdated(@NonNull BadgeLevel badgeLevel, @Nullable MiniSiteBadge miniSiteBadge) {
        String miniSiteUrl = (miniSiteBadge != null) ? miniSiteBadge.getMiniSiteUrl() : null;
        BadgeViewModel state = null;
        // A new StringFormatter is built from the resources on each update; only the ONE branch
        // uses it, for the description.
        StringFormatter stringFormatter = new StringFormatter(resources);
        switch (badgeLevel) {
            case ZERO:
                // ZERO goes through onEmpty, so it emits the same Empty state as a missing
                // account.
                onEmpty();
                break;
            case ONE:
                state = new BadgeViewModel(
                        formatWithName(GentlemanBadgeTextIds.updatedTitle),
                        stringFormatter.getFormattedString(GentlemanBadgeTextIds.updatedBasicDescription),
                        GentlemanBadgeDrawableIds.badgeIcon,
                        true,
                        miniSiteUrl
                );

                stateConsumer.accept(new BadgeViewState.Loaded(state));
                break;
            // If a third level were added, this branch would emit no state at all, unlike
            // onLoaded's default, which emits Empty.
            default:
                break;
        }
    }

    @Override
    public void onEmpty() {
        stateConsumer.accept(BadgeViewState.Empty.INSTANCE);
    }

    /**
     * The name is upper-cased with the default locale and passed as the format argument to
     * getString, so it appears only where the text resource holds a placeholder. For example,
     * "Meet %1$s" with the name "sir" gives "Meet SIR".
     */
    public final String formatWithName(@StringRes int textId) {
        String gentlemanName = resources.getString(GentlemanBadgeTextIds.gentlemanName).toUpperCase(Locale.getDefault());
        return resources.getString(textId, gentlemanName);
    }

}
