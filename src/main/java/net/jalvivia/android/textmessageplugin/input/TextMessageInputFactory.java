/*
 * Assembles the draft-input stack for one discussion. It fetches the preferences factory and the
 * account manager from the global registry, builds a string store keyed by discussion and account,
 * and wraps it in a preferences repository. That repository is paired with a presenter around the
 * given view inside a DefaultDraftInteractor. All wiring happens in the constructor, so both
 * services have to be obtainable from DependencyRegistry when it runs, and the result is read back
 * through getInput.
 */
package net.jalvivia.android.textmessageplugin.input;

import android.content.SharedPreferences;

import net.jalvivia.android.app.managers.AccountManager;
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory;
import net.jalvivia.android.core.dependency.DependencyRegistry;
import net.jalvivia.android.textmessageplugin.input.core.DefaultDraftInteractor;
import net.jalvivia.android.textmessageplugin.input.core.DraftInteractor;
import net.jalvivia.android.textmessageplugin.input.core.DraftPresenter;
import net.jalvivia.android.textmessageplugin.input.core.DraftRepository;
import net.jalvivia.android.textmessageplugin.input.helpers.DraftStorage;
import net.jalvivia.android.textmessageplugin.input.helpers.PreferenceStringStore;
import net.jalvivia.android.textmessageplugin.input.presentation.DefaultDraftPresenter;
import net.jalvivia.android.textmessageplugin.input.presentation.DraftView;
import net.jalvivia.android.textmessageplugin.input.repository.PreferencesDraftRepository;

public class TextMessageInputFactory {

    public final DraftInteractor input;

    public TextMessageInputFactory(String discussionId, DraftView view) {
        DependencyRegistry registry = DependencyRegistry.INSTANCE;
        SharedPreferencesFactory preferencesFactory = registry.get(SharedPreferencesFactory.class);
        AccountManager accountManager = registry.get(AccountManager.class);

        // The discussion id becomes the key prefix and the account's aboId the suffix, which keeps
        // drafts apart per discussion and per account. The account is read once here, so a later
        // account change doesn't alter this store's key.
        PreferenceStringStore draftStore = new PreferenceStringStore(
            new DraftStorage(() -> getSecurePreferences(preferencesFactory)), accountManager, discussionId);
        PreferencesDraftRepository repository = new PreferencesDraftRepository(draftStore);

        // The presenter is built first because the interactor takes it as a constructor argument
        // alongside the repository.
        DraftPresenter presenter = createPresenterAdapter(view);
        this.input = createController(repository, presenter);
    }

    public static SharedPreferences getSecurePreferences(SharedPreferencesFactory preferencesFactory) {
        // Drafts go to the preference file named "preferencesSecure", obtained through the
        // injected factory rather than directly from a Context.
        return preferencesFactory.getSharedPreferences("preferencesSecure");
    }

    public DraftInteractor getInput() {
        return input;
    }

    public final DraftInteractor createController(DraftRepository repository,
                                                             DraftPresenter presenter) {
        return new DefaultDraftInteractor(repository, presenter);
    }

    public final DraftPresenter createPresenterAdapter(DraftView view) {
        return new DefaultDraftPresenter(view);
    }

}
