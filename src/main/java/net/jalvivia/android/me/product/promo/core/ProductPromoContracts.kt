/*
 * Product promo contracts: load starts the work, and the repository returns the catalog's Products
 * or throws ProductPromoException.
 */
package net.jalvivia.android.me.product.promo.core

import net.jalvivia.android.common.eligibility.core.Products

interface ProductPromoInteractor {
    fun load()
}

interface ProductPromoRepository {
    @Throws(ProductPromoException::class)
    fun getCatalog(): Products
}

class ProductPromoException(message: String, cause: Throwable? = null) : Exception(message, cause)
