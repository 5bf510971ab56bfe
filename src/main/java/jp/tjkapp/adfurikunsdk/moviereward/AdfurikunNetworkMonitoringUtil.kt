/*
 * Initializes an optional network-monitoring library by reflection, gated by an enable flag, a
 * minimum-version check against 3.20.0 and percentage sampling. The started flag makes the
 * decision stick, so later start calls return early.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import java.util.Random

object AdfurikunNetworkMonitoringUtil {
    const val NETWORK_MONITOR_CLASS_NAME = "jp.co.glossom.adfnetworkmonitoring.AdfNetworkMonitoring"
    /**
     * Null means undecided; a null context or disabled flag leaves it null, so a later call may
     * still start.
     */
    private var started: Boolean? = null

    private fun isMonitorClassPresent(): Boolean {
        return try {
            Class.forName(NETWORK_MONITOR_CLASS_NAME)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    // ドット区切りのバージョンを数値として比較する
    private fun compareVersion(left: String, right: String): Int {
        val leftParts = left.split(".")
        val rightParts = right.split(".")
        for (i in 0 until maxOf(leftParts.size, rightParts.size)) {
            // Missing or non-numeric parts count as 0, so "3.20" equals "3.20.0".
            val diff = (leftParts.getOrNull(i)?.trim()?.toIntOrNull() ?: 0) -
                (rightParts.getOrNull(i)?.trim()?.toIntOrNull() ?: 0)
            if (diff != 0) {
                return diff
            }
        }
        return 0
    }

    fun start(
        context: Context?,
        appId: String?,
        adfTrackingId: String?,
        adfSdkVersion: String?,
        enable: Int,
        minimumVersion: String,
        samplingRate: Int,
    ) {
        if (started != null) {
            return
        }
        if (context == null || enable != 1) {
            return
        }
        if (minimumVersion.isNotBlank() && compareVersion("3.20.0", minimumVersion) < 0) {
            started = false
            return
        }
        if (samplingRate < 100) {
            // nextInt(100) gives 0..99, so rate 30 passes only on draws 0..29, about 30 percent.
            if (samplingRate <= 0 || samplingRate <= Random().nextInt(100)) {
                started = false
                return
            }
        }
        try {
            // ライブラリが無い場合は何もしない
            if (isMonitorClassPresent()) {
                val clazz = Class.forName(NETWORK_MONITOR_CLASS_NAME)
                val method = clazz.getMethod("initialize", Context::class.java, String::class.java, String::class.java, String::class.java)
                method.invoke(null, context, appId, adfTrackingId, adfSdkVersion)
            }
        } catch (e: Exception) {
            // エラーは無視
        }
        // Set even if the library is absent or initialize throws, so no retry occurs.
        started = true
    }
}
