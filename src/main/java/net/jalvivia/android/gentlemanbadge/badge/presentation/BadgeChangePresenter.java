/*
 * Turns badge results into push-notification states for a consumer. Every callback except
 * onUpdated emits Empty. onUpdated emits a Loaded push model only when the level is ONE and
 * differs from the level seen in the previous onUpdated call. The last level lives in a mutable
 * field, so a repeated level is suppressed only within the same instance.
 */
package net.jalvivia.android.gentlemanbadge.badge.presentation;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import net.jalvivia.android.gentlemanbadge.GentlemanBadgeDrawableIds;
import net.jalvivia.android.gentlemanbadge.GentlemanBadgeTextIds;
import net.jalvivia.android.gentlemanbadge.badge.BadgePushViewModel;
import net.jalvivia.android.gentlemanbadge.badge.BadgeRedirection;
import net.jalvivia.android.gentlemanbadge.badge.core.BadgeLevel;
import net.jalvivia.android.gentlemanbadge.badge.core.BadgePresenter;
import net.jalvivia.android.gentlemanbadge.badge.core.MiniSiteBadge;

import java.util.Locale;

import timber.log.Timber;

public class BadgeChangePresenter implements BadgePresenter {

    public Resources resources;
    public Consumer<BadgePushState> stateConsumer;

    /**
     * Null until the first onUpdated, so the first update of any level passes the duplicate check.
     */
    public BadgeLevel lastLevel = null;

    public BadgeChangePresenter(Consumer<BadgePushState> stateConsumer, Resources resources) {
        this.stateConsumer = stateConsumer;
        this.resources = resources;
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
        stateConsumer.accept(BadgePushState.Empty.INSTANCE);
    }

    @Override
    public void onLoaded(@NonNull BadgeLevel badgeLevel, @Nullable MiniSiteBadge miniSiteBadge) {
        stateConsumer.accept(BadgePushState.Empty.INSTANCE);
        return;
    }

    @Override
    public void onUpdated(@NonNull BadgeLevel badgeLevel, @Nullable MiniSiteBadge miniSiteBadge) {

        // Example: updates ONE then ONE emit Loaded then Empty. ONE, ZERO, ONE emit Loaded, Empty,
        // Loaded, because ZERO is recorded as the last level too.
        if (badgeLevel.equals(lastLevel)) {
            stateConsumer.accept(BadgePushState.Empty.INSTANCE);
            return;
        }

        String miniSiteUrl = (miniSiteBadge != null) ? miniSiteBadge.getMiniSiteUrl() : null;
        BadgePushViewModel state = null;
        switch (badgeLevel) {
            case ZERO:
                stateConsumer.accept(BadgePushState.Empty.INSTANCE);
                break;
            case ONE:
                state = new BadgePushViewModel(
                        GentlemanBadgeDrawableIds.badgeIcon,
                        miniSiteUrl,
                        formatLabel(resources.getString(GentlemanBadgeTextIds.pushTitle)),
                        formatLabel(resources.getString(GentlemanBadgeTextIds.pushDescription)),
                        BadgeRedirection.SITE,
                        formatLabel(resources.getString(GentlemanBadgeTextIds.pushActionPhrase))
                );

                stateConsumer.accept(new BadgePushState.Loaded(state));
                break;
            default:
                break;
        }

        // Recorded for both ZERO and ONE, after the state has been emitted.
        this.lastLevel = badgeLevel;
    }

    @Override
    public void onEmpty() {
        stateConsumer.accept(BadgePushState.Empty.INSTANCE);
    }

    public final String upperCaseName() {
        // Upper-cased with Locale.ROOT, so the name's casing does not depend on the device
        // language.
        return resources.getString(GentlemanBadgeTextIds.gentlemanName).toUpperCase(Locale.ROOT);
    }

    /**
     * The placeholder is upper-cased with the default locale and replaced by "%s", so a resource
     * written with "%S" is normalised. Any text then containing "%s" gets the upper-cased name:
     * "Hello %S" with the name "sir" becomes "Hello SIR". Text without a placeholder is returned
     * unchanged.
     */
    public final String formatLabel(String text) {
        text = text.replace("%s".toUpperCase(Locale.getDefault()), "%s");
        if (text.contains("%s")) {
            String gentlemanName = upperCaseName();
            return String.format(text, gentlemanName);
        }
        return text;
    }

}
