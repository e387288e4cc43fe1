/*
 * Drives the subscription screen inside MainActivity under Robolectric. Each test builds the
 * activity, taps home's unlock button to reach the screen, then clicks views by id and checks
 * texts, visibilities, toasts and the stored full_access preference. Every helper resolves views
 * through the nav host's current child fragment, so it acts on whichever screen is on top after
 * the last navigation. Purchase outcomes come from Purchases.sharedInstance: with the instance the
 * tests start with, full_access stays false, and the last test swaps in PaidPurchases to see it
 * stored.
 */
package dk.solribex.popsikrelle.feature.home

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.pixplicity.easyprefs.library.Prefs
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.StoreProduct
import dk.solribex.popsikrelle.AppTestBase
import dk.solribex.popsikrelle.MainActivity
import dk.solribex.popsikrelle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The subscription screen, opened from home's unlock button, on the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest : AppTestBase() {
    /**
     * Set only by openFromHome, so every test must call that before any helper that reaches
     * navHost.
     */
    private lateinit var main: MainActivity

    /**
     * Read again on each access; the cast assumes the activity's primary navigation fragment is
     * the NavHostFragment.
     */
    private val navHost get() = main.supportFragmentManager.primaryNavigationFragment as NavHostFragment

    /**
     * Looked up on every call rather than cached, because clicks navigate and replace the shown
     * fragment.
     */
    private fun screen() = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * Idles for ms after the click (300 by default) so navigation and toasts have happened before
     * the next assertion.
     */
    private fun click(id: Int, ms: Long = 300) {
        screen().findViewById<View>(id).performClick()
        idle(ms)
    }

    private fun text(id: Int) = screen().findViewById<TextView>(id).text.toString()

    private fun openFromHome() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        click(R.id.unlockSubscriptions)
        // Fails at once if the unlock button did not lead to subscriptionFragment, so later
        // failures are about the screen itself.
        assertEquals(R.id.subscriptionFragment, navHost.navController.currentDestination!!.id)
    }

    /**
     * Reads the same key the paid path sets; a missing key counts as false.
     */
    private fun fullAccess() = Prefs.getPreferences().getBoolean("full_access", false)

    @Test
    fun showsPricesBuyingStaysUnpaidRestoreFindsNothingAndCloses() {
        openFromHome()
        assertEquals("39,00 kr.", text(R.id.montlyPriceTextView))
        assertEquals("349,00 kr.", text(R.id.annualPriceTextView))

        // chooseSubscription reveals the layout holding both buy buttons, and back hides it again.
        click(R.id.chooseSubscription)
        assertEquals(View.VISIBLE, screen().findViewById<View>(R.id.subscriptionsLayout).visibility)
        click(R.id.montlySubscription)
        assertFalse(fullAccess())
        click(R.id.annualSubscription)
        assertFalse(fullAccess())
        click(R.id.back)
        assertEquals(View.GONE, screen().findViewById<View>(R.id.subscriptionsLayout).visibility)

        click(R.id.reclaimSubscription)
        assertEquals("Der kunne ikke findes nogen aktive abonnementer", ShadowToast.getTextOfLatestToast())

        // Leaving by the close button or by the system back press must both end on homeFragment.
        click(R.id.close)
        assertEquals(R.id.homeFragment, navHost.navController.currentDestination!!.id)
        click(R.id.unlockSubscriptions)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, navHost.navController.currentDestination!!.id)
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun tabletShowsPricesOnTheBuyButtons() {
        openFromHome()
        // The tablet layout puts each price, with its period suffix, on the buy button itself.
        assertEquals("39,00 kr. /måned", text(R.id.montlySubscription))
        assertEquals("349,00 kr. /årligt", text(R.id.annualSubscription))
        click(R.id.annualSubscription)
        assertFalse(fullAccess())
    }

    /** A paid answer, only for tests: the purchase and the restore find an active "full_access". */
    private class PaidPurchases : Purchases() {
        /**
         * One entitlement keyed "full_access" whose active flag is true; both overrides below
         * answer with this same object.
         */
        private val paid = PurchaserInfo(EntitlementInfos(mapOf("full_access" to EntitlementInfo(true))))

        /**
         * Never calls onError; answers through onMain with the requested package's own product.
         */
        override fun purchasePackage(
            activity: Activity, packageToPurchase: Package,
            onError: (PurchasesError, Boolean) -> Unit, onSuccess: (StoreProduct, PurchaserInfo) -> Unit
        ) = onMain { onSuccess(packageToPurchase.product, paid) }

        override fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) =
            onMain { onSuccess(paid) }
    }

    @Test
    fun paidPurchaseStoresFullAccessAndHidesHomeUnlock() {
        openFromHome()
        // Replaced after the screen has opened, so the restore and purchase below only see it if
        // the instance is read at click time.
        Purchases.sharedInstance = PaidPurchases()
        click(R.id.reclaimSubscription)
        assertEquals("Abonnement gendannet", ShadowToast.getTextOfLatestToast())
        // A successful restore shows its toast but leaves full_access unset; only the purchase
        // below stores it.
        assertFalse(fullAccess())

        click(R.id.chooseSubscription)
        click(R.id.montlySubscription)
        assertTrue(fullAccess())
        click(R.id.close)
        // Back on home, the unlock button is hidden once full access is stored.
        assertEquals(View.GONE, screen().findViewById<View>(R.id.unlockSubscriptions).visibility)
    }
}
