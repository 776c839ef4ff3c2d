package com.talmetec.debugger.playground

import android.widget.TextView
import com.talmetec.debugger.playground.stubs.PlayStoreReferrerService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app in its host, as the README says: MainActivity, or the Firebase screen with
 * -Dscreen=Firebase. Prints the opened screen's labels and the analytics SDK's log lines.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        Host.start()
        PlayStoreReferrerService("utm_source=readme&utm_medium=start", 1_700_000_000, 1_700_000_100).install()
        val screen = if (System.getProperty("screen") == "Firebase") Firebase::class.java else MainActivity::class.java
        val activity = Robolectric.buildActivity(screen).setup().get()
        Host.awaitLog("origin=app,name=screen_view")
        println("== ${screen.simpleName}: ${activity.title}")
        Host.shownDialog()?.let {
            println("  [dialog] " + it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text + " " +
                it.findViewById<TextView>(android.R.id.message)!!.text)
        }
        Host.views(activity.findViewById(android.R.id.content)).filterIsInstance<TextView>().forEach { println("  ${it.text}") }
        println("== Firebase Analytics log (FA)")
        Host.analyticsLog().forEach { println("  $it") }
    }
}
