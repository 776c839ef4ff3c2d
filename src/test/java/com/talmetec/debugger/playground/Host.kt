package com.talmetec.debugger.playground

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.util.Log
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.measurement.AppMeasurementService
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The part of starting the app that Android does and Robolectric does not: the manifest's content
 * provider that initialises Firebase, the granted manifest permissions, the measurement service's
 * binder. The device is offline, so the analytics SDK uploads nothing.
 */
object Host {
    fun start() {
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        val app = RuntimeEnvironment.getApplication()
        val shadow = shadowOf(app)
        shadow.grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        val service = ComponentName(app, AppMeasurementService::class.java)
        shadow.setComponentNameAndServiceForBindService(
            service, Robolectric.setupService(AppMeasurementService::class.java).onBind(Intent("com.google.android.gms.measurement.START").setComponent(service))
        )
    }

    /** The analytics SDK's log lines so far in this test. */
    fun analyticsLog(): List<String> = ShadowLog.getLogsForTag("FA").map { it.msg }

    /** Runs the main looper until the SDK logs a line holding every part, for at most 20 seconds. */
    fun awaitLog(vararg parts: String): String {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            analyticsLog().firstOrNull { line -> parts.all { it in line } }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("No FA log line with ${parts.toList()}; got:\n" + analyticsLog().joinToString("\n"))
    }
}
