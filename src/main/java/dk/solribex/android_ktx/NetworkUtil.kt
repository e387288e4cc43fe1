package dk.solribex.android_ktx

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

object NetworkUtil {

    /**
     * Check if a valid data transfer connection is available by querying Google DNS
     * Returns true if succesful
     */
    fun isInternetAvailable(): Boolean {
        try {
            val socket = Socket()
            // The settings networkutil.host and networkutil.port point the check elsewhere, e.g. at this machine in tests.
            val socketAddress = InetSocketAddress(System.getProperty("networkutil.host", "8.8.8.8"), Integer.getInteger("networkutil.port", 53))

            // Blocks for up to 1500 ms. On Android's main thread this throws
            // NetworkOnMainThreadException, which is not caught here.
            socket.connect(socketAddress, 1500)
            socket.close()
            return true
        } catch (e: IOException) {
            return false
        }

    }
}
