/*
 * Builds log tags by prefixing the name, e.g. "Live" gives "sdk_Live".
 */
package cn.cloudwalk.libproject.util;

public class LogUtils {

    private static final String LOG_PREFIX = "sdk_";

    public static String makeLogTag(String name) {
        return LOG_PREFIX + name;
    }
}
