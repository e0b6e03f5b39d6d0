package net.jalvivia.android.account.validation

import com.elnovex.executordecorator.MutableDecorator
import net.jalvivia.android.account.validation.core.AccountValidator
import net.jalvivia.android.account.validation.core.ValidationView
import net.jalvivia.android.account.validation.repository.AccountValidationRepository
import net.jalvivia.android.executor.ExecutorFactory

/**
 * Account validation: the validator runs in the background and its view is called on the main
 * thread.
 */
class AccountValidation(
    executorFactory: ExecutorFactory,
    accountValidationRepository: AccountValidationRepository
) {
    val view: MutableDecorator<ValidationView> = ExecutorValidationView(executorFactory.createUiExecutor())

    val validator: AccountValidator = ExecutorAccountValidator(
        executorFactory.executorService,
        AccountValidationInteractor(view.asDecorated(), accountValidationRepository)
    )
}
