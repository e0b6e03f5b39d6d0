/*
 * Fetches the badge level for the current account and reports it to a BadgePresenter. updateBadge
 * reads the account and picks a presenter callback by the account's gender value. It fills that
 * callback with a level parsed from the repository's label plus an optional mini-site badge.
 * Failures never propagate: a missing account and repository errors become onError, and mini-site
 * errors are logged and yield null.
 */
package net.jalvivia.android.gentlemanbadge.badge.core;

import androidx.annotation.Nullable;

import net.jalvivia.android.account.account.AccountGateway;
import net.jalvivia.android.account.account.Account;
import net.jalvivia.android.api.xl.models.enums.Gender2;

import timber.log.Timber;

/**
 * Core interactor responsible of executing core badge- business logic.
 * <p>
 * It depends on {@link GentlemanRepository} to retrieve current badge level from data source.
 */

public class GentlemanBadgeInteractor implements BadgeCore {

    public final BadgePresenter presenter;
    public final GentlemanRepository repository;
    public final GentlemanMiniSiteRepository miniSiteRepository;
    public final AccountGateway accountRepository;

    public GentlemanBadgeInteractor(
            AccountGateway accountRepository,
            BadgePresenter presenter,
            GentlemanRepository repository,
            GentlemanMiniSiteRepository miniSiteRepository
    ) {
        this.presenter = presenter;
        this.repository = repository;
        this.miniSiteRepository = miniSiteRepository;
        this.accountRepository = accountRepository;
    }

    @Override
    public void updateBadge(String aboId) {
        // With no account there is nothing to look up, so the presenter is told through onError
        // and no repository is called.
        Account account = accountRepository.getAccount();
        if (account == null) {
            presenter.onError(new IllegalStateException("no account"));
            return;
        }

        Gender2 gender = account.getGender();
        try {
            switch (gender) {
                case MF:
                    // The badge label is fetched before the mini-site badge. If fetchBadgeLabel
                    // throws, the mini-site repository is never called and the catch below reports
                    // the error.
                    presenter.onUpdated(toBadgeLevel(repository.fetchBadgeLabel(aboId)), fetchMiniSiteBadge());
                    break;
                case FM:
                    presenter.onLoaded(toBadgeLevel(repository.fetchBadgeLabel(aboId)), fetchMiniSiteBadge());
                    break;
                case MM:
                // These gender values skip both repositories and report an empty result.
                case FF:
                case NULL:
                    presenter.onEmpty();
                    break;
            }
        } catch (GentlemanRepository.GentlemanRepositoryException e) {
            presenter.onError(e);
        }
    }

    /**
     * The mini-site badge is optional data: on failure the exception is logged and null is
     * returned, which the presenters read as no mini-site URL.
     */
    public final MiniSiteBadge fetchMiniSiteBadge() {
        try {
            return miniSiteRepository.getMiniSiteBadge();
        } catch (GentlemanMiniSiteRepository.GentlemanMiniSiteException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Null or empty text returns ZERO without parsing. Unknown text such as "gold" makes fromLabel
     * throw; that is logged and also falls back to ZERO, while "Basic" gives ONE.
     */
    public BadgeLevel toBadgeLevel(@Nullable String gentlemanText) {
        BadgeLevel level = BadgeLevel.ZERO;
        if (gentlemanText == null || gentlemanText.isEmpty()) {
            return level;
        }

        try {
            level = BadgeLevel.fromLabel(gentlemanText);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
        }

        return level;
    }

}
