/*
 * Drives each button job on the started screens through Robolectric and checks the FA log lines
 * the analytics SDK writes for it. Host.start runs before every test, and most jobs run first on
 * MainActivity and then on Firebase through onBothScreens. That helper waits for the home
 * screen_view and then clears the log, so each awaited line can only come from the job itself.
 * answer fills a dialog's EditText fields in layout order and clicks one of its buttons, and
 * message reads the latest dialog's text. Tests that check that nothing was sent press screen_view
 * afterwards and read every event logged before it.
 */
package com.talmetec.debugger.playground

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Each button job, pressed on the started screen, as the analytics SDK records it. */
@RunWith(RobolectricTestRunner::class)
class JobsTest {
    /**
     * Runs before every test, so Firebase is initialised, the permissions are granted and the
     * device is offline before any activity is built.
     */
    @Before
    fun start() = Host.start()

    /**
     * The same job runs on both screen classes in turn, so a failure on MainActivity ends the test
     * before Firebase is tried.
     */
    private fun onBothScreens(job: (Activity) -> Unit) {
        for (screen in listOf(MainActivity::class.java, Firebase::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            // Waiting for the home screen_view before clearing keeps the screen's start-up lines
            // out of the log that the job later searches.
            Host.awaitLog("origin=app,name=screen_view", "ga_screen(_sn)=home")
            Host.clearLog()
            job(activity)
        }
    }

    private fun Activity.press(id: Int) = findViewById<View>(id).performClick()

    /**
     * Unlike Host.shownDialog, this does not check isShowing, so it still finds the last dialog
     * after a click has closed it.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types into the latest dialog's fields in order, then presses its button. */
    private fun answer(which: Int, vararg texts: String) {
        val dialog = dialog()
        // zip stops at the shorter list: given five fields and the texts "a" and "b", only the
        // first two fields are filled. With no texts, as in the consent test, no field is touched.
        Host.views(dialog.window!!.decorView).filterIsInstance<EditText>().zip(texts).forEach { (field, text) -> field.setText(text) }
        dialog.getButton(which).performClick()
        // Idling the main looper runs work posted by the click, such as a dialog shown in reply,
        // before the caller reads message().
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun message() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Sends a known event and returns every event logged up to it, to show that nothing else was sent. */
    private fun eventsUntilScreenView(activity: Activity): List<String> {
        activity.press(R.id.screen_view)
        // The appearance of this line marks the point up to which the log is then read.
        Host.awaitLog("Custom Screen View")
        // Only app-origin "Logging event" lines are kept, so SDK-internal lines and user property
        // lines do not count.
        return Host.analyticsLog().filter { it.startsWith("Logging event: origin=app") }
    }

    @Test
    fun sendEventScreenView() = onBothScreens {
        it.press(R.id.screen_view)
        // All three parts must be in one line, so the custom name and class must come from the
        // same event.
        Host.awaitLog("origin=app,name=screen_view", "ga_screen(_sn)=Custom Screen View", "ga_screen_class(_sc)=/custom-screen")
    }

    @Test
    fun sendCustomUserPropertySetsAndRemoves() = onBothScreens {
        it.press(R.id.set_user_property)
        // The first field takes the property name and the second takes its value.
        answer(AlertDialog.BUTTON_POSITIVE, "favorite_food", "pizza")
        Host.awaitLog("Setting user property", "favorite_food", "pizza")
        it.press(R.id.set_user_property)
        // An empty value must produce a removal line rather than a set line.
        answer(AlertDialog.BUTTON_POSITIVE, "favorite_food", "")
        Host.awaitLog("Removing user property", "favorite_food")
    }

    @Test
    fun adPersonalizationSignals() = onBothScreens {
        it.press(R.id.allow_ad_personalization_signals)
        assertEquals("true", message())
        // The SDK keeps allow_personalized_ads as its inverse, non_personalized_ads.
        Host.awaitLog("Setting user property(FE): non_personalized_ads(_npa), 0")
        it.press(R.id.disable_ads)
        assertEquals("false", message())
        Host.awaitLog("Setting user property(FE): non_personalized_ads(_npa), 1")
    }

    @Test
    fun analyticsCollectionOffAndOn() = onBothScreens {
        it.press(R.id.disable_tracking)
        // Both the dialog text and the SDK line are checked, so the screen must report the change
        // and also apply it.
        assertEquals("Disabled", message())
        Host.awaitLog("Setting app measurement enabled (FE): false")
        it.press(R.id.enable_tracking)
        assertEquals("Enabled", message())
        Host.awaitLog("Setting app measurement enabled (FE): true")
    }

    @Test
    fun sendCustomEventTrimsTheNameAndSendsNothingWhenBlank() {
        onBothScreens {
            it.press(R.id.custom_event)
            // The padded input must be logged as level_up, and the trailing comma in the awaited
            // part stops a longer name from matching.
            answer(AlertDialog.BUTTON_POSITIVE, "  level_up ")
            Host.awaitLog("origin=app,name=level_up,")
        }
        // The blank case runs on MainActivity only, on a fresh activity whose start-up lines are
        // cleared first.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.clearLog()
        activity.press(R.id.custom_event)
        answer(AlertDialog.BUTTON_POSITIVE, "   ")
        // Had the blank name been sent, an event other than screen_view would appear before the
        // marker.
        assertTrue(eventsUntilScreenView(activity).all { "name=screen_view" in it })
    }

    @Test
    fun setUserIdTrimsAndShowsTheIdAndChangesNothingWhenBlank() {
        onBothScreens {
            it.press(R.id.set_user_id)
            answer(AlertDialog.BUTTON_POSITIVE, " user-42 ")
            assertEquals("user-42", message())
            // The SDK records the trimmed user id as the _id user property.
            Host.awaitLog("Setting user property", "(_id), user-42")
        }
        val activity = Robolectric.buildActivity(Firebase::class.java).setup().get()
        Host.clearLog()
        activity.press(R.id.set_user_id)
        answer(AlertDialog.BUTTON_POSITIVE, "  ")
        eventsUntilScreenView(activity)
        // Any "Setting user property" line fails this check, and the screen_view press only
        // ensures that earlier lines have already been logged.
        assertFalse(Host.analyticsLog().any { "Setting user property" in it })
    }

    @Test
    fun ecommerceEvents() = onBothScreens {
        // Each button is paired with parts that must all appear in one of its logged event lines.
        // For example, add_to_cart_2 needs name=add_to_cart, value=74.97 and SKU_456_2 in the same
        // line.
        val expected = listOf(
            R.id.view_item_list to listOf("name=view_item_list", "value=19.98", "SKU_456_2"),
            R.id.select_item to listOf("name=select_item", "L-001"),
            R.id.view_item to listOf("name=view_item", "SKU_456"),
            R.id.add_to_cart to listOf("name=add_to_cart", "value=49.98"),
            R.id.add_to_cart_2 to listOf("name=add_to_cart", "value=74.97", "SKU_456_2"),
            R.id.remove_from_cart to listOf("name=remove_from_cart", "value=49.98"),
            R.id.remove_from_cart_2 to listOf("name=remove_from_cart", "value=74.97", "SKU_456_2"),
            R.id.add_to_wishlist to listOf("name=add_to_wishlist", "value=24.99"),
            R.id.add_shipping_info to listOf("name=add_shipping_info", "SUMMER_FUN", "Ground"),
            R.id.add_payment_info to listOf("name=add_payment_info", "SUMMER_FUN", "Ground"),
            R.id.view_promotion to listOf("name=view_promotion", "Summer Sale", "HERO_BANNER"),
            R.id.select_promotion to listOf("name=select_promotion", "Summer Sale", "SKU_456"),
            R.id.view_cart to listOf("name=view_cart", "value=74.97"),
            R.id.begin_checkout to listOf("name=begin_checkout", "value=74.97"),
            R.id.purchase to listOf("name=purchase", "T12345", "2.58", "5.34", "value=74.97", "SKU_456_2"),
            R.id.refund_full to listOf("name=refund", "T12345", "value=74.97"),
            R.id.refund_partial to listOf("name=refund", "T12345", "value=49.98", "SKU_456_2"),
        )
        for ((button, parts) in expected) {
            // Clearing before each press stops a line from an earlier button from satisfying a
            // later button's parts.
            Host.clearLog()
            it.press(button)
            val line = Host.awaitLog("Logging event: origin=app,", *parts.toTypedArray())
            // The full refund line must carry no items, which sets it apart from the partial
            // refund.
            if (button == R.id.refund_full) assertFalse(line, "items" in line)
        }
    }

    @Test
    fun resetAnalyticsData() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.press(R.id.reset_data)
        // The two reset buttons are checked differently: MainActivity's by a campaign_details
        // event with UTM values, and Firebase's by the SDK's reset line.
        Host.awaitLog("name=campaign_details", "UTMSOURCE", "UTMCAMPAIGN", "UTMTERM")
        Robolectric.buildActivity(Firebase::class.java).setup().get().press(R.id.reset_data)
        Host.awaitLog("Resetting analytics data (FE)")
    }

    @Test
    fun sendFirebaseCampaignSendsOnlyFilledFields() {
        val activity = Robolectric.buildActivity(Firebase::class.java).setup().get()
        activity.press(R.id.send_firebase_campaign)
        // The ten texts fill ten fields in layout order, and each empty string leaves its field
        // blank.
        answer(AlertDialog.BUTTON_POSITIVE, "C-1", "", "newsletter", "winter", "", "", "", "", "", "email")
        val line = Host.awaitLog("name=campaign_details", "C-1", "newsletter", "winter", "email")
        // Any blank field sent as a parameter would put "medium" or "term" into the line, which
        // fails the test.
        assertFalse(line, "medium" in line || "term" in line)
    }

    @Test
    fun setSessionTimeoutDuration() = onBothScreens { activity ->
        Host.views(activity.window.decorView).first { it is TextView && it.text == "Session timeout" }.performClick()
        Host.awaitLog("Session timeout duration set: 1800000")
    }

    @Test
    fun getSessionIdShowsTheId() = onBothScreens {
        it.press(R.id.get_session_id)
        // The id arrives later, so the main looper is run until a dialog is showing instead of
        // being read at once.
        Host.await({ "no session id dialog" }) { Host.shownDialog() }
        // The message must be digits only, and the message itself is used as the failure text.
        assertTrue(message(), message().matches(Regex("\\d+")))
    }

    @Test
    fun setContentAppliesTheSwitchesOnOkOnly() = onBothScreens { activity ->
        activity.press(R.id.set_consent)
        // Only the first two switches in layout order are turned on.
        Host.views(dialog().window!!.decorView).filterIsInstance<Switch>().take(2).forEach { it.isChecked = true }
        answer(AlertDialog.BUTTON_POSITIVE)
        // After OK, a second dialog lists the granted types. Declining it with the negative button
        // must send no consent_updated event.
        assertEquals("[ad_storage, analytics_storage]", message())
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(eventsUntilScreenView(activity).any { "consent_updated" in it })
        activity.press(R.id.set_consent)
        Host.views(dialog().window!!.decorView).filterIsInstance<Switch>().take(2).forEach { it.isChecked = true }
        answer(AlertDialog.BUTTON_POSITIVE)
        // The second round confirms both dialogs, so the event carries the two granted types and
        // the two remaining types as denied.
        answer(AlertDialog.BUTTON_POSITIVE)
        Host.awaitLog("name=consent_updated", "ad_storage=GRANTED", "analytics_storage=GRANTED",
            "ad_user_data=DENIED", "ad_personalization=DENIED")
    }
}
