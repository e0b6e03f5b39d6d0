/*
 * Builds the two product links under /payment paths. Required arguments always go into the query,
 * and optional ones only when they are non-null.
 */
package net.jalvivia.android.app.routing

import android.content.Intent
import net.jalvivia.android.routing.ProductRoutes

internal class PaymentRouter(base: UriRouter) : ProductRoutes, UriRouter by base {

    /**
     * Parameters are appended in the order shown, so code X with only codeAction buy gives
     * code=X&codeAction=buy and no expirationDate.
     */
    override fun specialOfferPage(code: String, expirationDate: String?, codeAction: String?): Intent =
        buildLink("/payment-special-offers") {
            appendQueryParameter("code", code)
            if (expirationDate != null) {
                appendQueryParameter("expirationDate", expirationDate)
            }
            if (codeAction != null) {
                appendQueryParameter("codeAction", codeAction)
            }
        }

    override fun productPage(name: String, codeAction: String?): Intent = buildLink("/payment") {
        appendQueryParameter("productType", name)
        if (codeAction != null) {
            appendQueryParameter("codeAction", codeAction)
        }
    }
}
