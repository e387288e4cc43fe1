/*
 * Keeps one shared Gson instance that reads CharSequence-typed fields through each JSON element's
 * asString, producing a String.
 */
package dk.solribex.popsikrelle.feature.search

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

class POKGson {
    companion object {
        val gson: Gson = GsonBuilder().registerTypeAdapter(CharSequence::class.java, JsonDeserializer<CharSequence> { json, _, _ ->
                json.asString
            }).create() //create gson instance
    }
}
