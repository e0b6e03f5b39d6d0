/*
 * Presents badge results as view states in which both levels are shown. ZERO yields a Loaded model
 * with its boolean argument false, and ONE a model with it true; errors and onEmpty emit Empty.
 * onLoaded leaves the ZERO model without title or description. onUpdated gives both levels the
 * updated title and a level-specific description built through StringFormatter.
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

/**
 * Used by core- business component to communicate with headless view- component.
 * This component takes as MAIN responsibility issuing headless view- state depending of
 * result returned by core- business component.
 */
public class BadgeLevelPresenter implements BadgePresenter {

    public final Resources resources;
    public final Consumer<BadgeViewState> stateConsumer;

    public BadgeLevelPresenter(Consumer<BadgeViewState> stateConsumer, Resources resources) {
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
        String miniSiteUrl = (miniSiteBadge != null) ? miniSiteBadge.getMiniSiteUrl() : null;
        // state is assigned in each level's branch before the single accept after the switch, so
        // an onLoaded call for ZERO or ONE emits one Loaded state.
        BadgeViewModel state;
        switch (badgeLevel) {
            case ZERO:
                // ZERO keeps the icon and mini-site URL but passes a null title and description,
                // so the consumer receives no text for an empty badge.
                state = new BadgeViewModel(
                        null,
                        null,
                        GentlemanBadgeDrawableIds.badgeIcon,
                        false,
                        miniSiteUrl
                );
                break;
            case ONE:
                state = new BadgeViewModel(
                        formatWithName(GentlemanBadgeTextIds.loadedBasicTitle),
                        resources.getString(GentlemanBadgeTextIds.loadedBasicDescription),
                        GentlemanBadgeDrawableIds.badgeIcon,
                        true,
                        miniSiteUrl
                );
                break;
            default:
                state = null;
                stateConsumer.accept(BadgeViewState.Empty.INSTANCE);
                break;
        }

        stateConsumer.accept(new BadgeViewState.Loaded(state));
    }

    @Override
    public void onUpdated(@NonNull BadgeLevel badgeLevel, @Nullable MiniSiteBadge miniSiteBadge) {
        String miniSiteUrl = (miniSiteBadge != null) ? miniSiteBadge.getMiniSiteUrl() : null;
        BadgeViewModel state = null;
        // Unlike onLoaded, both levels here carry text: the shared updated title, plus
        // updatedEmptyDescription for ZERO or updatedBasicDescription for ONE.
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

        // Both enum values assign state above, so this emits a filled Loaded state for either
        // level.
        stateConsumer.accept(new BadgeViewState.Loaded(state));
    }

    @Override
    public void onEmpty() {
        stateConsumer.accept(BadgeViewState.Empty.INSTANCE);
    }

    /**
     * With the name resource "sir" and a title "%s, well done", the result is "SIR, well done".
     * The default locale decides how the name is upper-cased.
     */
    public final String formatWithName(@StringRes int textId) {
        String gentlemanName = resources.getString(GentlemanBadgeTextIds.gentlemanName).toUpperCase(Locale.getDefault());

        return resources.getString(textId, gentlemanName);
    }

}
