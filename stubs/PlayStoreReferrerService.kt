// Stand-in for the Play Store's install referrer service on a device (package com.android.vending),
// which the host lacks. It answers the install referrer library's one request with the referrer details
// it was given, and does nothing else.
package com.talmetec.debugger.playground.stubs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PlayStoreReferrerService(
    private val referrer: String,
    private val clickSeconds: Long,
    private val installBeginSeconds: Long,
) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != IBinder.FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        reply!!.writeNoException()
        reply.writeInt(1)
        Bundle().apply {
            putString("install_referrer", referrer)
            putLong("referrer_click_timestamp_seconds", clickSeconds)
            putLong("install_begin_timestamp_seconds", installBeginSeconds)
        }.writeToParcel(reply, 0)
        return true
    }

    /** Installs the Play Store package with this service into the host, as a device would have it. */
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = service.packageName
            longVersionCode = 80837300
        })
        packages.addServiceIfNotPresent(service)
        packages.addIntentFilterForService(service, IntentFilter(ACTION))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(ACTION).setComponent(service), service, this)
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService"
        const val ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
    }
}
