/*
 * Answers two questions about connectivity and one about the device's address. The Wi-Fi and
 * mobile checks share one lookup of the active network and differ only in the network type they
 * accept. The address lookup walks the network interfaces directly and needs no Context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The active network's kind and the device's own address.
 */
public class NetworkUtils {
    /**
     * Gives null when the connectivity service is missing, so both type checks then return false.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The first IPv4 address of an interface that is up and not the loopback; "" when there is none.
     */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces are scanned in the order the system lists them, so "first" depends on
            // that order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped, so an interface with only IPv6 yields nothing.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the scan is logged and falls through to the empty result.
            Logger.logError("NetworkUtils", "getIpAddress: " + e.getMessage());
        }
        return "";
    }
}
