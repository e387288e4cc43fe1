// Stand-in for RevenueCat's offerings (a billing service; not usable here), read from the stand-in
// data file's "offerings": {"current": id, "all": {id: [{"packageType", "product": {"price"}}]}}.
package com.revenuecat.purchases

import org.json.JSONObject

class Offerings(val current: Offering?) {
    companion object {
        internal fun fromJson(json: JSONObject?): Offerings {
            val all = json?.optJSONObject("all") ?: JSONObject()
            val offerings = all.keys().asSequence().associateWith { id ->
                val packages = all.getJSONArray(id)
                Offering((0 until packages.length()).map { i ->
                    val item = packages.getJSONObject(i)
                    Package(
                        PackageType.valueOf(item.getString("packageType")),
                        StoreProduct(item.getJSONObject("product").getString("price"))
                    )
                })
            }
            return Offerings(offerings[json?.optString("current")])
        }
    }
}

class Offering(val availablePackages: List<Package>)

class Package(val packageType: PackageType, val product: StoreProduct)

enum class PackageType {
    MONTHLY,
    ANNUAL
}

/** A product in the store; price is its price as shown to the user. */
class StoreProduct(val price: String)
