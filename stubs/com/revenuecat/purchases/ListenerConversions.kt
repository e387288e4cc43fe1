// Stand-in for RevenueCat's Kotlin callback helpers (a billing service; not usable here): they hand
// on to the Purchases stand-in. Errors are ignored unless onError is given.
package com.revenuecat.purchases

import android.app.Activity

private val ignoreError: (PurchasesError) -> Unit = {}

fun Purchases.getPurchaserInfoWith(onError: (PurchasesError) -> Unit = ignoreError, onSuccess: (PurchaserInfo) -> Unit) =
    getPurchaserInfo(onError, onSuccess)

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = ignoreError, onSuccess: (Offerings) -> Unit) =
    getOfferings(onError, onSuccess)

fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreProduct, PurchaserInfo) -> Unit
) = purchasePackage(activity, packageToPurchase, onError, onSuccess)

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = ignoreError, onSuccess: (PurchaserInfo) -> Unit) =
    restorePurchases(onError, onSuccess)
