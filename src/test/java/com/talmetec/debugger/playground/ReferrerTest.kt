/*
 * With the Play Store package installed and answering the referrer request, starting either screen
 * shows a dialog titled installReferrerUrl: whose message is the referrer string given to the
 * service.
 */
package com.talmetec.debugger.playground

import android.widget.TextView
import com.talmetec.debugger.playground.stubs.PlayStoreReferrerService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReferrerTest {
    @Test
    fun withThePlayStoreBothScreensShowTheReferrerDialog() {
        Host.start()
        // The service is installed before either screen is built, so each screen's referrer
        // connection finds it.
        PlayStoreReferrerService("utm_source=test&utm_medium=referrer", 1_700_000_000, 1_700_000_100).install()
        for (screen in listOf(MainActivity::class.java, Firebase::class.java)) {
            Robolectric.buildActivity(screen).setup()
            Host.awaitLog("origin=app,name=screen_view", "ga_screen(_sn)=home")
            val dialog = Host.await({ "no referrer dialog on ${screen.simpleName}" }) { Host.shownDialog() }
            assertEquals("installReferrerUrl:", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
            assertEquals("utm_source=test&utm_medium=referrer", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // Dismissing the dialog lets the next screen's wait match only its own dialog, because
            // shownDialog checks isShowing.
            dialog.dismiss()
        }
    }
}
