/*
 * Builds intents for the product page and the special-offer page, and wraps each one in an
 * ActivityResultContract so callers can launch it with a request object through the Activity
 * Result API. Each contract asks the router for its ProductRoutes only when the intent is created.
 * It returns the result code and data unchanged.
 */
package net.jalvivia.android.routing

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

interface ProductRoutes {
    /* Ouvre la page produit/tunnel d'achat */
    fun productPage(name: String, codeAction: String?): Intent

    /* Ouvre la page produit d'une offre spéciale /tunnel d'achat */
    fun specialOfferPage(code: String, expirationDate: String?, codeAction: String?): Intent

    /**
     * Request objects carrying the same arguments as productPage and specialOfferPage.
     */
    data class ProductRequest(val name: String, val codeAction: String?)
    data class SpecialOfferRequest(val code: String, val expirationDate: String?, val codeAction: String?)

    class ProductRequestContract(val router: AppRouter) : ActivityResultContract<ProductRequest, ActivityResult>() {
        override fun createIntent(context: Context, input: ProductRequest): Intent {
            return router.productRoutes().productPage(input.name, input.codeAction)
        }

        /**
         * Wraps the result code and data as they are; the caller's callback is left to interpret
         * them.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
            return ActivityResult(resultCode, intent)
        }
    }

    class SpecialOfferRequestContract(val router: AppRouter) : ActivityResultContract<SpecialOfferRequest, ActivityResult>() {
        override fun createIntent(context: Context, input: SpecialOfferRequest): Intent {
            return router.productRoutes().specialOfferPage(input.code, input.expirationDate, input.codeAction)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
            return ActivityResult(resultCode, intent)
        }
    }

}
