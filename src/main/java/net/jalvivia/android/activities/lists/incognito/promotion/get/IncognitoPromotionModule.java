/*
 * Wires the promotion check. A repository is built over two services from the factory, the checker
 * reads from it, and a presenter turns the checker's outcomes into PromotionState values. Those
 * values are posted to mutableState, and observers read them through state.
 */
package net.jalvivia.android.activities.lists.incognito.promotion.get;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.jalvivia.android.activities.lists.incognito.promotion.get.core.IncognitoInteractor;
import net.jalvivia.android.activities.lists.incognito.promotion.get.core.IncognitoPromotionChecker;
import net.jalvivia.android.activities.lists.incognito.promotion.get.core.IncognitoRepository;
import net.jalvivia.android.activities.lists.incognito.promotion.get.presentation.IncognitoPromotionPresenter;
import net.jalvivia.android.activities.lists.incognito.promotion.get.presentation.PromotionState;
import net.jalvivia.android.activities.lists.incognito.promotion.get.repository.XlIncognitoRepository;
import net.jalvivia.android.api.xl.ServiceFactory;
import net.jalvivia.android.api.xl.services.EligibilityService;
import net.jalvivia.android.api.xl.services.IncognitoService;

public class IncognitoPromotionModule {

    public final IncognitoInteractor useCase;
    /**
     * Raw-typed MutableLiveData that holds no value until the presenter posts one.
     */
    public final MutableLiveData<PromotionState> mutableState = new MutableLiveData();
    /**
     * The same object as mutableState, typed as LiveData so holders of this field cannot set
     * values.
     */
    public final LiveData<PromotionState> state = mutableState;

    public IncognitoPromotionModule(ServiceFactory serviceFactory) {
        IncognitoRepository incognitoRepository =
                new XlIncognitoRepository(
                    serviceFactory.get(EligibilityService.class),
                    serviceFactory.get(IncognitoService.class)
                );
        // Field initializers run before this body, so mutableState is non-null when the method
        // reference binds it. postValue is used because setValue throws off the main thread. It
        // delivers on the main thread, and when several values are posted before delivery, only
        // the last one arrives.
        useCase = createUseCase(incognitoRepository, mutableState::postValue);
    }

    public IncognitoInteractor getUseCase() {
        return useCase;
    }

    /**
     * The presenter wraps the consumer, and the checker wraps both the repository and the
     * presenter.
     */
    public final IncognitoInteractor createUseCase(
        IncognitoRepository repository,
        Consumer<PromotionState> consumer
    ) {
        return new IncognitoPromotionChecker(
            repository,
            new IncognitoPromotionPresenter(consumer)
        );
    }
}
