/*
 * Connects the subscription screen to RevenueCat by reading the current offering, exposing monthly
 * and annual prices, starting purchases and restoring earlier ones. checkForSubscriptions must run
 * first, because the purchase methods only use the packages it posts and do nothing while those
 * are null. Whether the "full_access" entitlement is active is stored as a boolean preference
 * after the purchaser-info check and after a successful purchase.
 */
package dk.solribex.popsikrelle.feature.home

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pixplicity.easyprefs.library.Prefs
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.getPurchaserInfoWith
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.restorePurchasesWith
import timber.log.Timber

class SubscriptionViewModel(): ViewModel() {

    /**
     * Private, so only packages from the fetched offering can be bought; null until
     * checkForSubscriptions has posted them.
     */
    private val monthlyPackage = MutableLiveData<Package?>()
    private val annualPackage = MutableLiveData<Package?>()

    val monthlyPrice = MutableLiveData<String?>()
    val annualPrice = MutableLiveData<String?>()

    private val prefs: SharedPreferences = Prefs.getPreferences()

    fun checkForSubscriptions(){
        // Runs alongside the offerings request, and the flag is written only on success.
        Purchases.sharedInstance.getPurchaserInfoWith(
            onSuccess = {
                val isActive = it.entitlements.active.containsKey("full_access")

                Prefs.putBoolean("full_access", isActive)
            })

        Purchases.sharedInstance.getOfferingsWith (
            onError = {error ->
                Timber.d("Error: $error")
            }, onSuccess = { offerings ->
                offerings.current?.availablePackages?.forEach {
                    // Only monthly and annual packages are kept, and if several share a type the
                    // last one wins. A null current offering posts nothing.
                    if (it.packageType == PackageType.MONTHLY) {
                        // postValue hands the value to the main thread later, so .value can still
                        // be null just after this callback.
                        monthlyPrice.postValue(it.product.price)
                        monthlyPackage.postValue(it)
                    } else if (it.packageType == PackageType.ANNUAL) {
                        annualPrice.postValue(it.product.price)
                        annualPackage.postValue(it)
                    }
                }
            })
    }

    fun launchMonthlySubscriptionPurchase(activity: Activity) {
        // If the package has not arrived yet, the call does nothing.
        monthlyPackage.value?.let {
            Purchases.sharedInstance.purchasePackageWith(
                activity = activity,
                packageToPurchase = it,
                onError = {error, userCancelled ->
                    Timber.d(error.toString())
                },
                onSuccess = {product, purchaserInfo ->
                    if (purchaserInfo.entitlements["full_access"]?.isActive == true) {
                        // Unlock features
                        if (!prefs.contains("full_access")) {
                            Prefs.putBoolean("full_access", true)
                        } else {
                            // Both branches store true, and this one commits synchronously through
                            // the raw preferences.
                            prefs.edit().putBoolean("full_access", true).commit()
                        }
                    }
                }
            )
        }
    }

    /**
     * Same flow as the monthly purchase, but using the annual package.
     */
    fun launchAnnualSubscriptionPurchase(activity: Activity) {
        annualPackage.value?.let {
            Purchases.sharedInstance.purchasePackageWith(
                activity = activity,
                packageToPurchase = it,
                onError = {error, userCancelled ->
                    Timber.d(error.toString())
                },
                onSuccess = {product, purchaserInfo ->
                    if (purchaserInfo.entitlements["full_access"]?.isActive == true) {
                        // Unlock features
                        if (!prefs.contains("full_access")) {
                            Prefs.putBoolean("full_access", true)
                        } else {
                            prefs.edit().putBoolean("full_access", true).commit()
                        }
                    }
                }
            )
        }
    }

    fun reclaimSubscription(context: Context){
        Purchases.sharedInstance.restorePurchasesWith (
            onSuccess = {
                val isActive = it.entitlements["full_access"]?.isActive == true

                if(isActive){
                    Toast.makeText(context, "Abonnement gendannet", Toast.LENGTH_SHORT).show()
                }
                else{
                    Toast.makeText(context, "Der kunne ikke findes nogen aktive abonnementer", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
