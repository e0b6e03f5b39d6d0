/*
 * Declares one call that sends a ReceiptRequest and returns Void, so the only body value possible
 * is null.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.payment.ReceiptRequest

interface ReceiptService {

    @Throws(XlException::class)
    fun sendReceipt(receiptRequest: ReceiptRequest): ApiResponse<Void>

}
