package com.talmetec.debugger.playground

import com.talmetec.debugger.playground.databinding.ActivityFirebaseBinding
import com.talmetec.debugger.playground.databinding.ActivityMainBinding
import org.junit.After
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
        ActivityMainBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        Host.awaitLog("origin=app,name=screen_view", "ga_screen(_sn)=home")
    }

    @Test
    fun firebaseScreenStartsBindsAndLogsHomeScreenView() {
        val activity = Robolectric.buildActivity(Firebase::class.java).setup().get()
        ActivityFirebaseBinding.bind(activity.findViewById(R.id.main))
        Host.awaitLog("origin=app,name=screen_view", "ga_screen(_sn)=home")
    }
}
