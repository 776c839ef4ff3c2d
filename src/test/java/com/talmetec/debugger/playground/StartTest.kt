/*
 * Starts each screen after Host.start with no Play Store installed and checks that its view tree
 * binds and that it logs the home screen_view. After each test, no dialog may be showing.
 */
package com.talmetec.debugger.playground

import com.talmetec.debugger.playground.databinding.ActivityFirebaseBinding
import com.talmetec.debugger.playground.databinding.ActivityMainBinding
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun start() = Host.start()

    /** Without a Play Store the referrer connection ends without a dialog. */
    @After
    fun noReferrerDialog() = assertNull(Host.shownDialog())

    @Test
    fun mainActivityStartsBindsAndLogsHomeScreenView() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // bind throws if the first child of the content view lacks any required view.
        ActivityMainBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        Host.awaitLog("origin=app,name=screen_view", "ga_screen(_sn)=home")
    }

    @Test
    fun firebaseScreenStartsBindsPadsForTheSystemBarsAndLogsHomeScreenView() {
        val activity = Robolectric.buildActivity(Firebase::class.java).setup().get()
        val main = ActivityFirebaseBinding.bind(activity.findViewById(R.id.main)).main
        // A top inset of 24 and a bottom inset of 48 must end up as the padding of main, so the
        // screen has to apply system bar insets as padding.
        val bars = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build()
        ViewCompat.dispatchApplyWindowInsets(main, bars)
        assertEquals(listOf(24, 48), listOf(main.paddingTop, main.paddingBottom))
        Host.awaitLog("origin=app,name=screen_view", "ga_screen(_sn)=home")
    }
}
