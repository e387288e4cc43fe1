// Stand-in for RevenueCat's offerings (a billing service; not usable here), read from the stand-in
// data file's "offerings": {"current": id, "all": {id: [{"identifier", "packageType", "product":
// {"sku", "price"}}]}}.
package com.revenuecat.purchases

import org.json.JSONObject

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    companion object {
        internal fun fromJson(json: JSONObject?): Offerings {
            val all = json?.optJSONObject("all") ?: JSONObject()
            val offerings = all.keys().asSequence().associateWith { id ->
                val packages = all.getJSONArray(id)
                Offering(id, (0 until packages.length()).map { i ->
                    val item = packages.getJSONObject(i)
                    val product = item.getJSONObject("product")
                    Package(
                        item.getString("identifier"),
                        PackageType.valueOf(item.getString("packageType")),
                        StoreProduct(product.getString("sku"), product.getString("price")),
                        id
                    )
                })
            }
            return Offerings(offerings[json?.optString("current")], offerings)
        }
    }
}

class Offering(val identifier: String, val availablePackages: List<Package>)

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct, val offering: String)

enum class PackageType {
    MONTHLY,
    ANNUAL
}

/** A product in the store; price is its price as shown to the user. */
class StoreProduct(val sku: String, val price: String)
