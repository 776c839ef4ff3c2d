package com.talmetec.debugger.playground

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.measurement.AppMeasurementService
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * The part of starting the app that Android does and Robolectric does not: the manifest's content
 * provider that initialises Firebase, the granted manifest permissions, the measurement service's
 * binder. The device is offline, so the analytics SDK uploads nothing.
 */
object Host {
    fun start() {
        clearLog()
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

    /** Forgets the log so far; ShadowLog.clear also forgets the tags' levels, so FA's is set again. */
    fun clearLog() {
        ShadowLog.clear()
        ShadowLog.setLoggable("FA", Log.VERBOSE)
    }

    /** The analytics SDK's log lines since the last clearLog. */
    fun analyticsLog(): List<String> = ShadowLog.getLogsForTag("FA").map { it.msg }

    /** A view and all its descendants, in layout order. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The dialog on screen, if any. */
    fun shownDialog() = (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }

    /** Runs the main looper until [found] gives a value, for at most 20 seconds. */
    fun <T> await(what: () -> String, found: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError(what())
    }

    /** Waits until the SDK logs a line holding every part, and returns it. */
    fun awaitLog(vararg parts: String): String =
        await({ "No FA log line with ${parts.toList()}; got:\n" + analyticsLog().joinToString("\n") }) {
            analyticsLog().firstOrNull { line -> parts.all { it in line } }
        }
}
