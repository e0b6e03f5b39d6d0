/*
 * Groups five optional product slots, any of which may be null, and compares two instances by
 * value over every slot.
 */
package net.jalvivia.android.common.eligibility.core

/**
 * Represents possible products.
 */
class Products(
    val pass: EligibleProduct? = null,
    val specialOffer: OfferSelection? = null,
    val zen: ProductTitle? = null,
    val premium: Premium? = null,
    val passB: PassB? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Products) return false

        // Each slot is compared with its own equals, so offer slots match only when subtype, code
        // and both dates agree.
        if (pass != other.pass) return false
        if (specialOffer != other.specialOffer) return false
        if (zen != other.zen) return false
        if (premium != other.premium) return false
        if (passB != other.passB) return false

        return true
    }

    override fun hashCode(): Int {
        // A null slot adds 0 before the next multiply by 31. Because of this, Products() with
        // every slot null hashes to 0.
        var result = pass?.hashCode() ?: 0
        result = 31 * result + (specialOffer?.hashCode() ?: 0)
        result = 31 * result + (zen?.hashCode() ?: 0)
        result = 31 * result + (premium?.hashCode() ?: 0)
        result = 31 * result + (passB?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Products(pass=$pass, specialOffer=$specialOffer, zen=$zen, premium=$premium, passB=$passB)"
    }
}
