// Stand-in for RevenueCat's Purchases SDK (a billing service; not usable here): a plain stand-in
// that answers unpaid. The offerings and their prices come from the "offerings" key of the stand-in
// data file (stubdata.StubData); the purchaser has no entitlements, a purchase fails as the store
// cannot take payment, and a restore finds no active subscription. Callbacks run on the main
// thread. Only test code may answer otherwise, by setting sharedInstance to its own subclass.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import stubdata.StubData

open class Purchases protected constructor() {

    open fun getPurchaserInfo(onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) {
        onMain { onSuccess(PurchaserInfo(EntitlementInfos(emptyMap()))) }
    }

    open fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        val offerings = try {
            Offerings.fromJson(StubData.json.optJSONObject("offerings"))
        } catch (e: Exception) {
            onMain { onError(PurchasesError(PurchasesErrorCode.ConfigurationError, "Offerings could not be read: $e")) }
            return
        }
        onMain { onSuccess(offerings) }
    }

    open fun purchasePackage(
        activity: Activity,
        packageToPurchase: Package,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (StoreProduct, PurchaserInfo) -> Unit
    ) {
        onMain { onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "The store cannot take payment"), false) }
    }

    open fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) {
        onMain { onSuccess(PurchaserInfo(EntitlementInfos(emptyMap()))) }
    }

    protected fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        @JvmStatic
        var debugLogsEnabled = false

        /** The instance configure() made; throws UninitializedPropertyAccessException before that. */
        @JvmStatic
        lateinit var sharedInstance: Purchases

        @JvmStatic
        fun configure(context: Context, apiKey: String): Purchases = Purchases().also { sharedInstance = it }
    }
}

class PurchasesError(val code: PurchasesErrorCode, val message: String) {
    override fun toString() = "PurchasesError(code=$code, message='$message')"
}

enum class PurchasesErrorCode {
    StoreProblemError,
    ConfigurationError
}
