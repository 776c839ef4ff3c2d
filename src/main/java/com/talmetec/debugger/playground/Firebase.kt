/*
 * Drives a test screen that fires Firebase Analytics calls on demand and shows in dialogs what it
 * set or read back. On creation it connects once to the Play install referrer service, shows the
 * referrer string and ends the connection, then lays out the screen edge to edge; every resume
 * logs a screen_view. Each public handler taking a View builds a parameter Bundle and either logs
 * an event, sets a user property, user ID, consent state or collection flag, or opens a dialog
 * whose OK button does so. The ecommerce handlers copy two shared item templates before adding
 * per-event keys, and derive VALUE from quantity times price. The firebaseAnalytics field is
 * assigned in onResume and again at the top of most handlers, while setContent only reads it.
 */
package com.talmetec.debugger.playground

import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics

/**
 * Holds no state beyond the analytics handle and the two item templates, and every payload is
 * rebuilt on each call, so repeated taps send identical events except where dialog input differs.
 */
class Firebase : AppCompatActivity() {

    /**
     * lateinit: reading it before the first assignment throws
     * UninitializedPropertyAccessException. onResume assigns it before the activity becomes
     * interactive, and most handlers assign it again; setContent is the one reader that depends on
     * an earlier assignment.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Template for the first product, built once when the activity object is constructed. Handlers
     * never write to it directly: each wraps it in Bundle(item_1), a copy, so keys such as INDEX
     * or QUANTITY added for one event do not carry over into the next. Its PRICE of 24.99 is read
     * back by the value calculations; origin and is_in_stock are custom item keys beside the
     * standard ones.
     */
    val item_1 = Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_ID, "SKU_456")
        putString(FirebaseAnalytics.Param.ITEM_NAME, "demo")
        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "shoes")
        putString(FirebaseAnalytics.Param.ITEM_VARIANT, "brown")
        putString(FirebaseAnalytics.Param.ITEM_BRAND, "Debug'em All")
        putString("origin", "Mountain View, CA")
        putDouble(FirebaseAnalytics.Param.PRICE, 24.99)
        putString("is_in_stock", "yes")
    }

    /**
     * Second product template with the same 24.99 price but its own ID, name, category and
     * variant, so multi-item events carry two distinct items. Like item_1, it is only ever used
     * through copies.
     */
    val item_2 = Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_ID, "SKU_456_2")
        putString(FirebaseAnalytics.Param.ITEM_NAME, "demo_2")
        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "shoes_2")
        putString(FirebaseAnalytics.Param.ITEM_VARIANT, "brown_2")
        putString(FirebaseAnalytics.Param.ITEM_BRAND, "Debug'em All")
        putString("origin", "Mountain View, CA")
        putDouble(FirebaseAnalytics.Param.PRICE, 24.99)
        putString("is_in_stock", "yes")
    }

    /**
     * Runs each time the activity comes to the foreground, including on return from another app,
     * so one home screen_view is logged per resume rather than per creation.
     */
    override fun onResume() {
        super.onResume()
        // This assignment is what lets setContent use firebaseAnalytics, since that handler does
        // not fetch the instance itself.
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        // ParametersBuilder gathers the param calls into a Bundle, and .bundle reads it after
        // apply has run them all; environment is a custom key sent beside the standard screen name
        // and class.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "home")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, "home")
            param("environment", "dev")
        }.bundle

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lookup is asynchronous: startConnection returns at once and the listener runs later,
        // so the layout below is in place before any referrer dialog appears. Because this sits in
        // onCreate, a recreated activity, for example after rotation, queries again and can show
        // the dialog again.
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    // Only the OK response is handled; every other response code falls through
                    // to the endConnection below with no other action.
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            // Reading installReferrer can throw RemoteException if the service
                            // link fails, and the catch below only prints the stack trace. Only
                            // the referrer string reaches the dialog.
                            val response = referrerClient.installReferrer
                            val installReferrerUrl = response.installReferrer
                            val referrerClickTimestampSeconds =
                                response.referrerClickTimestampSeconds
                            val installBeginTimestampSeconds =
                                response.installBeginTimestampSeconds

                            // this@Firebase is required because a plain this inside the anonymous
                            // listener object refers to the listener, which is not a Context.
                            val alertDialogBuilder = AlertDialog.Builder(this@Firebase)
                            alertDialogBuilder.setTitle("installReferrerUrl:")
                            alertDialogBuilder.setMessage(installReferrerUrl)
                            // Both buttons have empty handlers, so tapping either one only closes
                            // the dialog, which AlertDialog does by default after a button click.
                            alertDialogBuilder.setPositiveButton("OK") { dialog, which ->
                            }
                            alertDialogBuilder.setNegativeButton("Cancel") { dialog, which ->
                            }
                            val alertDialog = alertDialogBuilder.create()
                            alertDialog.show()

                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                        // Connection established
                    }
                }
                // The referrer is read once, so the service binding is released here.
                referrerClient.endConnection()
            }

            // No reconnect is attempted here, so the referrer is requested at most once per
            // onCreate.
            override fun onInstallReferrerServiceDisconnected() {
            }
        })

        // enableEdgeToEdge lets content draw behind the system bars, which is why the insets
        // listener below has to pad the root view back out of them.
        enableEdgeToEdge()
        setContentView(R.layout.activity_firebase)
        // Pads R.id.main by the current system bar insets each time they change; for example, a 24
        // px status bar gives 24 px of top padding. Returning insets unconsumed lets child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    //Custom screen view
    fun sendEventScreenView(view: View) {
        // Each handler fetches the shared analytics instance itself, so it works even if the field
        // was never assigned before.
        firebaseAnalytics = com.google.firebase.Firebase.analytics
        // The payload has the same shape as onResume's home screen_view and differs only in the
        // name and class values.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Custom Screen View")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, "/custom-screen")
            param("environment", "dev")
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    //Campaign Details
    fun sendFirebaseCampaign(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        // The dialog is built entirely in code: a vertical LinearLayout of label and EditText
        // pairs, one pair for each campaign field.
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Set Campaign Details")

        // Set up the input layout
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes raw pixels, not dp, so this 50 px padding appears smaller on denser
            // screens.
            setPadding(50, 50, 50, 50)
        }

        val campaignIdLabel = TextView(this).apply {
            text = "Campaign ID"
            textSize = 18f
        }
        layout.addView(campaignIdLabel)
        val campaignIdInput = EditText(this)
        layout.addView(campaignIdInput)

        val utmMediumLabel = TextView(this).apply {
            text = "UTM Medium"
            textSize = 18f
        }
        layout.addView(utmMediumLabel)
        val utmMediumInput = EditText(this)
        layout.addView(utmMediumInput)

        val utmSourceLabel = TextView(this).apply {
            text = "UTM Source"
            textSize = 18f
        }
        layout.addView(utmSourceLabel)
        val utmSourceInput = EditText(this)
        layout.addView(utmSourceInput)

        val utmCampaignLabel = TextView(this).apply {
            text = "UTM Campaign"
            textSize = 18f
        }
        layout.addView(utmCampaignLabel)
        val utmCampaignInput = EditText(this)
        layout.addView(utmCampaignInput)

        val utmTermLabel = TextView(this).apply {
            text = "UTM Term"
            textSize = 18f
        }
        layout.addView(utmTermLabel)
        val utmTermInput = EditText(this)
        layout.addView(utmTermInput)

        val utmContentLabel = TextView(this).apply {
            text = "UTM Content"
            textSize = 18f
        }
        layout.addView(utmContentLabel)
        val utmContentInput = EditText(this)
        layout.addView(utmContentInput)

        val aclidLabel = TextView(this).apply {
            text = "AclId"
            textSize = 18f
        }
        layout.addView(aclidLabel)
        // This EditText keeps the utm prefix in its name but feeds the custom aclid key below.
        val utmAclidInput = EditText(this)
        layout.addView(utmAclidInput)

        val cp1Label = TextView(this).apply {
            text = "cp1"
            textSize = 18f
        }
        layout.addView(cp1Label)
        val cp1Input = EditText(this)
        layout.addView(cp1Input)

        val sourcePlatformIdLabel = TextView(this).apply {
            text = "Source Platform"
            textSize = 18f
        }
        layout.addView(sourcePlatformIdLabel)
        val sourcePlatformInput = EditText(this)
        layout.addView(sourcePlatformInput)

        val marketingTacticLabel = TextView(this).apply {
            text = "Marketing Tactic"
            textSize = 18f
        }
        layout.addView(marketingTacticLabel)
        val marketingTacticInput = EditText(this)
        layout.addView(marketingTacticInput)

        builder.setView(layout)

        // Set up the buttons
        builder.setPositiveButton("OK") { dialog, which ->
            val campaignId = campaignIdInput.text.toString().let {
                // Every field is read as typed, without trimming: an empty field becomes null so
                // it is left out of the bundle, while a field holding only spaces is sent as is.
                if (it.isNotEmpty()) it else null
            }
            val utmSource = utmSourceInput.text.toString().let {
                if (it.isNotEmpty()) it else null
            }
            val utmMedium = utmMediumInput.text.toString().let {
                if (it.isNotEmpty()) it else null
            }
            val utmCampaign = utmCampaignInput.text.toString().let {
                if (it.isNotEmpty()) it else null
            }
            val utmTerm = utmTermInput.text.toString().let {
                if (it.isNotEmpty()) it else null
            }
            val utmContent = utmContentInput.text.toString().let {
                if (it.isNotEmpty()) it else null
            }
            val utmAclid = utmAclidInput.text.toString().let {
                if (it.isNotEmpty()) it else null
            }
            val cp1 = cp1Input.text.toString().let {
                if (it.isNotEmpty()) it else null
            }
            val sourcePlatform = sourcePlatformInput.text.toString().let {
                if (it.isNotEmpty()) it else null
            }
            val marketingTactic = marketingTacticInput.text.toString().let {
                if (it.isNotEmpty()) it else null
            }

            // Only non-null fields are put, so the bundle ends up with anywhere from zero to ten
            // keys, and if every field was left empty, campaign_details is still logged with an
            // empty bundle. Five keys use standard parameter constants and the other five are
            // custom strings.
            val bundle = Bundle().apply {
                campaignId?.let { putString(FirebaseAnalytics.Param.CAMPAIGN_ID, it) }
                utmSource?.let { putString(FirebaseAnalytics.Param.SOURCE, it) }
                utmMedium?.let { putString(FirebaseAnalytics.Param.MEDIUM, it) }
                utmCampaign?.let { putString(FirebaseAnalytics.Param.CAMPAIGN, it) }
                utmTerm?.let { putString(FirebaseAnalytics.Param.TERM, it) }
                utmContent?.let { putString("content", it) }
                utmAclid?.let { putString("aclid", it) }
                cp1?.let { putString("cp1", it) }
                sourcePlatform?.let { putString("source_platform", it) }
                marketingTactic?.let { putString("marketing_tactic", it) }
            }

            firebaseAnalytics.logEvent("campaign_details", bundle)
        }
        // cancel() dismisses the dialog and discards everything typed, so nothing is logged.
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.cancel()
        }

        val dialog = builder.create()
        dialog.show()
    }

    //Custom user property
    fun sendCustomUserProperty(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        // A two-field dialog; the property is written only when OK is pressed.
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Set User Property")

        // Set up the input layout
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(50, 50, 50, 50)
        }

        val propertyNameLabel = TextView(this).apply {
            text = "Please enter the property name:"
            textSize = 18f
        }
        layout.addView(propertyNameLabel)

        val propertyNameInput = EditText(this)
        layout.addView(propertyNameInput)

        val propertyValueLabel = TextView(this).apply {
            text = "Please enter the property value:"
            textSize = 18f
        }
        layout.addView(propertyValueLabel)

        val propertyValueInput = EditText(this)
        layout.addView(propertyValueInput)

        builder.setView(layout)

        // Set up the buttons
        builder.setPositiveButton("OK") { dialog, which ->
            val propertyName = propertyNameInput.text.toString()
            // The name is passed as typed, with no trim or empty check. An empty value becomes
            // null, and Firebase treats a null value as removing that user property, so leaving
            // the value blank clears it; for example, name favorite_food with a blank value clears
            // favorite_food.
            val propertyValue = if (propertyValueInput.text.toString().isNotEmpty()) {
                propertyValueInput.text.toString()
            } else {
                null
            }
            firebaseAnalytics.setUserProperty(propertyName, propertyValue)
        }
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.cancel()
        }

        val dialog = builder.create()
        dialog.show()
    }


    // Set Personalization Signal True
    fun allowAdPersonalizationSignals(view: View) {
        // The property is written before the dialog appears, so cancelling the dialog does not
        // undo it.
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        // Set the allow_personalized_ads user property to "true"
        firebaseAnalytics.setUserProperty("allow_personalized_ads", "true")

        // The dialog only reports the value just written, and its buttons do nothing further.
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Allow Ad Personalization Signals:")
        builder.setMessage("true")

        // Set up the buttons
        builder.setPositiveButton("OK") { dialog, which ->
        }
        builder.setNegativeButton("Cancel") { dialog, which ->
        }
        val dialog = builder.create()
        dialog.show()
    }

    // Set Personalization Signal False
    fun disallowAdPersonalizationSignals(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        // Set the allow_personalized_ads user property to "false"
        firebaseAnalytics.setUserProperty("allow_personalized_ads", "false")

        // Just as in allowAdPersonalizationSignals, the property is already set by the time this
        // dialog opens.
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Allow Ad Personalization Signals:")
        builder.setMessage("false")

        // Set up the buttons
        builder.setPositiveButton("OK") { dialog, which ->
        }
        builder.setNegativeButton("Cancel") { dialog, which ->
        }

        val dialog = builder.create()
        dialog.show()
    }

    //Disable Analytics Collection
    fun disableAnalyticsCollection(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics
        // Collection turns off before the confirmation dialog appears and stays off until
        // enableAnalyticsCollection sets it back to true.
        firebaseAnalytics.setAnalyticsCollectionEnabled(false)

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Analytics Collection:")
        builder.setMessage("Disabled")

        // Set up the buttons
        builder.setPositiveButton("OK") { dialog, which ->
        }
        builder.setNegativeButton("Cancel") { dialog, which ->
        }

        val dialog = builder.create()
        dialog.show()
    }

    //Enable Analytics Collection
    fun enableAnalyticsCollection(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics
        // Reverses disableAnalyticsCollection; the change is likewise applied before the
        // confirmation dialog opens.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Analytics Collection:")
        builder.setMessage("Enabled")

        // Set up the buttons
        builder.setPositiveButton("OK") { dialog, which ->
        }
        builder.setNegativeButton("Cancel") { dialog, which ->
        }

        val dialog = builder.create()
        dialog.show()
    }

    //Send a Custom Event
    fun sendCustomEvent(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        // The whole content of this dialog is a single EditText holding the event name.
        val builder = AlertDialog.Builder(this)
            .setTitle("Enter The Event Name")

        val eventNameInput = EditText(this)
        builder.setView(eventNameInput)

        builder.setPositiveButton("OK") { dialog, which ->
            val name = eventNameInput.text.toString().trim()
            // The name is trimmed first, so input of only spaces counts as empty and just prints a
            // message. Otherwise the event is logged with an empty parameter Bundle from a fresh
            // ParametersBuilder.
            if (name.isNotEmpty()) {
                firebaseAnalytics.logEvent(name, ParametersBuilder().bundle)
            } else {
                // println writes to standard output, which Android routes to logcat.
                println("Name is empty")
            }
        }

        // Display a negative button on alert dialog
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }

        val dialog = builder.create()
        // Finally, display the alert dialog
        dialog.show()
    }

    //Send a "view_item_list" Event
    fun sendEventViewItemList(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        // The copies get a list position and list identity: INDEX 1 and 2 order the items, and
        // both carry the same list ID L-001 and list name, so they belong to one list.
        val bundle1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.INDEX, 1L)
            putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "L-001")
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "cross-sell: related products")
        }
        val bundle2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.INDEX, 2L)
            putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "L-001")
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "cross-sell: related products")
        }

        // ITEMS takes an array of Bundles, each element being one item with its own parameters.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(
                FirebaseAnalytics.Param.VALUE,
                19.98
            )
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1, bundle2))
        }.bundle

        firebaseAnalytics.logEvent("view_item_list", bundle)
    }

    //Send a "select_item" Event
    fun sendEventSelectItem(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics
        // select_item sends only the chosen item, with the same list fields and INDEX 1 as in
        // view_item_list, so both events describe the same list entry.
        val bundle1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.INDEX, 1L)
            putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "L-001")
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "cross-sell: related products")
        }
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
    }

    //Send a "view_item" Event
    fun sendEventViewItem(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics
        // view_item uses a bare copy of item_1 with no quantity, index or currency; even with
        // nothing added, the copy keeps the shared template itself out of the payload.
        val itemParams = Bundle(item_1)

        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(itemParams))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
    }

    //add_to_cart single item

    fun sendEcommerceAddToCartSingle(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val product = Bundle(item_1).apply {
            // QUANTITY is stored as a Long and read back with getLong below; if it were stored as
            // an Int, getLong would return its default of 0 and value would become 0.
            putLong(FirebaseAnalytics.Param.QUANTITY, 2)
        }

        // value = quantity × price = 2 × 24.99 = 49.98, computed as a Double and so possibly off
        // in the last digits. Reading both numbers back from the bundle keeps value consistent
        // with whatever the item holds.
        val value = (product.getLong(FirebaseAnalytics.Param.QUANTITY)) * product.getDouble(
            FirebaseAnalytics.Param.PRICE
        )


        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.VALUE, value)
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(product))
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
    }

    //add_to_cart multi item
    fun sendEcommerceAddToCartMulti(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val product1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 2)
        }

        val product2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        // Line totals are 2 × 24.99 = 49.98 and 1 × 24.99 = 24.99, and VALUE below is their sum,
        // about 74.97.
        val product1Value = (product1.getLong(FirebaseAnalytics.Param.QUANTITY)) * product1.getDouble(
            FirebaseAnalytics.Param.PRICE
        )

        val product2Value = (product2.getLong(FirebaseAnalytics.Param.QUANTITY)) * product2.getDouble(
            FirebaseAnalytics.Param.PRICE
        )


        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.VALUE, product1Value + product2Value)
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(product1, product2))
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
    }

    //Remove from cart Single Item
    fun sendEcommerceRemoveFromCartSingle(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val product = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 2)
        }
        // This is the same computation as the single add_to_cart: 2 × 24.99 = 49.98.
        val value = (product.getLong(FirebaseAnalytics.Param.QUANTITY)) * product.getDouble(
            FirebaseAnalytics.Param.PRICE
        )


        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.VALUE, value)
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(product))
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle)
    }

    fun sendEcommerceRemoveFromCartMulti(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val product1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 2)
        }

        val product2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val product1Value = (product1.getLong(FirebaseAnalytics.Param.QUANTITY)) * product1.getDouble(
            FirebaseAnalytics.Param.PRICE
        )

        val product2Value = (product2.getLong(FirebaseAnalytics.Param.QUANTITY)) * product2.getDouble(
            FirebaseAnalytics.Param.PRICE
        )


        // The two-item payload matches add_to_cart multi, with VALUE about 74.97; only the event
        // name differs.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.VALUE, product1Value + product2Value)
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(product1, product2))
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle)
    }

    //Send a "add_to_wishlist" Event
    fun sendEcommerceAddToWishlist(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val product = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        // One item: value comes out as 1 * 24.99 = 24.99.
        val value = (product.getLong(FirebaseAnalytics.Param.QUANTITY)) * product.getDouble(
            FirebaseAnalytics.Param.PRICE
        )


        // ITEMS is always passed as an array, so a single item goes in as a one-element array.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.VALUE, value)
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(product))
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle)
    }


    //Send a "add_shipping_info" Event

    fun sendEcommerceAddShippingInfo(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val product = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        // As with the wishlist event, one item, so this value is 24.99.
        val value = (product.getLong(FirebaseAnalytics.Param.QUANTITY)) * product.getDouble(
            FirebaseAnalytics.Param.PRICE
        )


        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.VALUE, value)
            // COUPON and SHIPPING_TIER are set at event level, beside VALUE, rather than on the
            // item Bundle.
            param(FirebaseAnalytics.Param.COUPON, "SUMMER_FUN")
            param(FirebaseAnalytics.Param.SHIPPING_TIER, "Ground")
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(product))
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO, bundle)
    }

    //Send a "add_payment_info" Event

    fun sendEcommerceAddPaymentInfo(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val product = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        // One item here too, so value is 24.99.
        val value = (product.getLong(FirebaseAnalytics.Param.QUANTITY)) * product.getDouble(
            FirebaseAnalytics.Param.PRICE
        )


        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.VALUE, value)
            // Carries the same coupon and shipping tier as add_shipping_info, so the payment step
            // matches the shipping step.
            param(FirebaseAnalytics.Param.COUPON, "SUMMER_FUN")
            param(FirebaseAnalytics.Param.SHIPPING_TIER, "Ground")
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(product))
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle)
    }

    //Send a "view_promotion" Event

    fun sendEcommerceViewPromotion(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        // view_promotion carries no items and no value; location_id is a custom key sent beside
        // the standard promotion and creative fields.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.PROMOTION_ID, "SUMMER_FUN")
            param(FirebaseAnalytics.Param.PROMOTION_NAME, "Summer Sale")
            param(FirebaseAnalytics.Param.CREATIVE_NAME, "summer2020_promo.jpg")
            param(FirebaseAnalytics.Param.CREATIVE_SLOT, "featured_app_1")
            param("location_id", "HERO_BANNER")
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_PROMOTION, bundle)
    }

    //Send a "select_promotion" Event

    fun sendEcommerceSelectPromotion(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        // select_promotion repeats the promotion fields of view_promotion and adds the chosen item
        // as a plain copy of item_1.
        val product = Bundle(item_1)

        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.PROMOTION_ID, "SUMMER_FUN")
            param(FirebaseAnalytics.Param.PROMOTION_NAME, "Summer Sale")
            param(FirebaseAnalytics.Param.CREATIVE_NAME, "summer2020_promo.jpg")
            param(FirebaseAnalytics.Param.CREATIVE_SLOT, "featured_app_1")
            param("location_id", "HERO_BANNER")
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(product))
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_PROMOTION, bundle)
    }

    //Send a "view_cart" Event

    fun sendEcommerceViewCart(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val product1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 2)
        }

        val product2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val product1Value = (product1.getLong(FirebaseAnalytics.Param.QUANTITY)) * product1.getDouble(
            FirebaseAnalytics.Param.PRICE
        )

        val product2Value = (product2.getLong(FirebaseAnalytics.Param.QUANTITY)) * product2.getDouble(
            FirebaseAnalytics.Param.PRICE
        )


        // The cart contents match add_to_cart multi, two of item_1 and one of item_2, for a value
        // of about 74.97.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.VALUE, product1Value + product2Value)
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(product1, product2))
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_CART, bundle)
    }

    //Send a "begin_checkout" Event

    fun sendEcommerceBeginCheckout(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val product1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 2)
        }

        val product2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val product1Value = (product1.getLong(FirebaseAnalytics.Param.QUANTITY)) * product1.getDouble(
            FirebaseAnalytics.Param.PRICE
        )

        val product2Value = (product2.getLong(FirebaseAnalytics.Param.QUANTITY)) * product2.getDouble(
            FirebaseAnalytics.Param.PRICE
        )


        // Checkout begins with the same two lines as the cart, so its VALUE equals view_cart's.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.VALUE, product1Value + product2Value)
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(product1, product2))
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }

    //Reset Analytics data

    fun resetAnalyticsData(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics
        // Clears the analytics data stored on this device for the app and resets its app instance
        // ID, so later events are tied to a new instance.
        firebaseAnalytics.resetAnalyticsData()
    }


    //Send a "purchase" Event

    fun sendEcommercePurchase(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val product1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 2)
        }

        val product2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val product1Value = (product1.getLong(FirebaseAnalytics.Param.QUANTITY)) * product1.getDouble(
            FirebaseAnalytics.Param.PRICE
        )

        val product2Value = (product2.getLong(FirebaseAnalytics.Param.QUANTITY)) * product2.getDouble(
            FirebaseAnalytics.Param.PRICE
        )


        // TAX 2.58 and SHIPPING 5.34 are fixed numbers that are not added into VALUE, which is the
        // item total alone: 49.98 + 24.99, about 74.97. TRANSACTION_ID T12345 is the same ID both
        // refund handlers send.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.TRANSACTION_ID, "T12345")
            param(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
            param(FirebaseAnalytics.Param.TAX, 2.58)
            param(FirebaseAnalytics.Param.SHIPPING, 5.34)
            param(FirebaseAnalytics.Param.COUPON, "SUMMER_FUN")
            param(FirebaseAnalytics.Param.VALUE, product1Value + product2Value)
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(product1, product2))
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    //Send a "refund" Event OF Full Refund

    fun sendEcommerceRefundFull(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val product1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 2)
        }

        val product2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val product1Value = (product1.getLong(FirebaseAnalytics.Param.QUANTITY)) * product1.getDouble(
            FirebaseAnalytics.Param.PRICE
        )

        val product2Value = (product2.getLong(FirebaseAnalytics.Param.QUANTITY)) * product2.getDouble(
            FirebaseAnalytics.Param.PRICE
        )


        // The full refund sends the same transaction ID and VALUE as the purchase, about 74.97,
        // and puts no ITEMS in the bundle, so only transaction-level fields are sent.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.TRANSACTION_ID, "T12345")
            param(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
            param(FirebaseAnalytics.Param.TAX, 2.58)
            param(FirebaseAnalytics.Param.SHIPPING, 5.34)
            param(FirebaseAnalytics.Param.COUPON, "SUMMER_FUN")
            param(FirebaseAnalytics.Param.VALUE, product1Value + product2Value)
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REFUND, bundle)
    }

    //Send a "refund" Event OF Partial Refund

    fun sendEcommerceRefundPartial(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val product1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val product2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        // Each copy here has QUANTITY 1, so product1Value and product2Value are both 24.99 and
        // VALUE is 24.99 + 24.99 = 49.98, covering one unit each of item_1 and item_2, both listed
        // in ITEMS.
        val product1Value = (product1.getLong(FirebaseAnalytics.Param.QUANTITY)) * product1.getDouble(
            FirebaseAnalytics.Param.PRICE
        )

        val product2Value = (product2.getLong(FirebaseAnalytics.Param.QUANTITY)) * product2.getDouble(
            FirebaseAnalytics.Param.PRICE
        )


        // The partial refund sends one of the two SKU_456 back, so its value is 49.98 of the
        // purchase's 74.97.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.TRANSACTION_ID, "T12345")
            param(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
            param(FirebaseAnalytics.Param.TAX, 2.58)
            param(FirebaseAnalytics.Param.SHIPPING, 5.34)
            param(FirebaseAnalytics.Param.COUPON, "SUMMER_FUN")
            param(FirebaseAnalytics.Param.VALUE, product1Value + product2Value)
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(product1, product2))
        }.bundle


        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REFUND, bundle)
    }

    //Set User ID

    fun setUserId(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics

        val builder = AlertDialog.Builder(this)
            .setTitle("Enter the UserId")

        val userIdInput = EditText(this)
        builder.setView(userIdInput)

        // The ID is trimmed; if it is empty, only a message is printed and setUserId is never
        // called, so a blank entry cannot clear a stored ID. Otherwise a second dialog echoes the
        // ID that was set.
        builder.setPositiveButton("OK") { dialog, which ->
            val userId = userIdInput.text.toString().trim()
            if (userId.isNotEmpty()) {
                firebaseAnalytics.setUserId(userId)
                // this still refers to the activity here, because a Kotlin lambda, unlike the
                // anonymous listener object in onCreate, does not rebind this.
                val resultDialogBuilder = AlertDialog.Builder(this)
                resultDialogBuilder.setTitle("User Id set to:")
                resultDialogBuilder.setMessage(userId)
                resultDialogBuilder.setPositiveButton("OK") { dialog, which ->
                }
                resultDialogBuilder.setNegativeButton("Cancel") { dialog, which ->
                }
                val resultDialog = resultDialogBuilder.create()
                resultDialog.show()
            } else {
                println("Name is empty")
            }
        }

        // Display a negative button on alert dialog
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }

        val dialog = builder.create()

        // Finally, display the alert dialog
        dialog.show()
    }

    fun setSessionTimeoutDuration(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics
        // The timeout is in milliseconds: 1,800,000 ms = 1,800 s = 30 minutes of inactivity before
        // a new session begins.
        firebaseAnalytics.setSessionTimeoutDuration(1800000)
    }

    fun getSessionId(view: View) {
        firebaseAnalytics = com.google.firebase.Firebase.analytics
        // sessionId is asynchronous and returns a Task; when it completes, the success listener
        // shows the ID in a dialog or the failure listener prints the exception message.
        firebaseAnalytics.sessionId
            .addOnSuccessListener { sessionId ->
                val alertDialogBuilder = AlertDialog.Builder(this)
                alertDialogBuilder.setTitle("Current session Id:")
                alertDialogBuilder.setMessage(sessionId.toString())
                alertDialogBuilder.setPositiveButton("OK") { dialog, which -> }
                alertDialogBuilder.setNegativeButton("Cancel") { dialog, which -> }
                val alertDialog = alertDialogBuilder.create()
                alertDialog.show()
            }
            .addOnFailureListener { exception ->
                println("Failed to retrieve session ID: ${exception.message}")
            }
    }


    /**
     * Consent is set in two steps: SET collects the checked switches and shows them, and only OK
     * on that second dialog applies consent and logs the event, while Cancel on either dialog
     * changes nothing. firebaseAnalytics is not fetched here, so this relies on onResume having
     * assigned it.
     */
    fun setContent(view: View) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select the consent State")

        // Set up the input layout
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
        }

        // Define margin size (in pixels)
        val marginHorizontal = resources.getDimensionPixelSize(R.dimen.switch_horizontal_margin)
        val marginVertical = resources.getDimensionPixelSize(R.dimen.switch_vertical_margin)

        // Add buttons to the layout
        val options = arrayOf("ad_storage", "analytics_storage", "ad_user_data", "ad_personalization")
        for (option in options) {
            val button = Switch(this).apply {
                text = option
                // Each switch is a full-width row, with margins read from dimension resources as
                // pixels through getDimensionPixelSize.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
                }
            }
            layout.addView(button)

            // Set an OnCheckedChangeListener for each switch button
            button.setOnCheckedChangeListener { buttonView, isChecked ->
                println("$option is ${if (isChecked) "on" else "off"}")
            }
        }

        builder.setView(layout)

        // Set up the buttons
        builder.setPositiveButton("SET") { dialog, which ->
            val selectedOptions = mutableListOf<String>()
            // Selections are read back by walking the layout's children instead of keeping
            // references to the switches, and the is-check skips any child that is not a Switch.
            // For example, checking ad_storage and ad_user_data gives [ad_storage, ad_user_data],
            // in the order of options.
            for (i in 0 until layout.childCount) {
                val button = layout.getChildAt(i)
                if (button is Switch && button.isChecked) {
                    selectedOptions.add(button.text.toString())
                }
            }

            // The result dialog is built inside the SET handler and opens as the first dialog
            // closes.
            val resultDialogBuilder = AlertDialog.Builder(this)
            resultDialogBuilder.setTitle("Consent STATE")
            resultDialogBuilder.setMessage(selectedOptions.toString())
            resultDialogBuilder.setPositiveButton("OK") { dialog, which ->
                firebaseAnalytics.setConsent(
                    ConsentBuilder().apply {
                        // All four consent types are set explicitly, so an unchecked switch
                        // becomes DENIED rather than keeping its earlier state. asMap turns the
                        // builder into the consent type to status map that setConsent takes.
                        analyticsStorage =
                            if ("analytics_storage" in selectedOptions) FirebaseAnalytics.ConsentStatus.GRANTED
                            else FirebaseAnalytics.ConsentStatus.DENIED
                        adStorage =
                            if ("ad_storage" in selectedOptions) FirebaseAnalytics.ConsentStatus.GRANTED
                            else FirebaseAnalytics.ConsentStatus.DENIED
                        adUserData =
                            if ("ad_user_data" in selectedOptions) FirebaseAnalytics.ConsentStatus.GRANTED
                            else FirebaseAnalytics.ConsentStatus.DENIED
                        adPersonalization =
                            if ("ad_personalization" in selectedOptions) FirebaseAnalytics.ConsentStatus.GRANTED
                            else FirebaseAnalytics.ConsentStatus.DENIED
                    }.asMap()
                )

                // Update the consent event with new consent state
                val bundle = ParametersBuilder().apply {
                    // The same four states are logged as plain GRANTED or DENIED strings in a
                    // custom consent_updated event after setConsent has applied them; with only
                    // analytics_storage checked, analytics_storage is GRANTED and the other three
                    // are DENIED.
                    param("ad_storage", if ("ad_storage" in selectedOptions) "GRANTED" else "DENIED")
                    param("analytics_storage", if ("analytics_storage" in selectedOptions) "GRANTED" else "DENIED")
                    param("ad_user_data", if ("ad_user_data" in selectedOptions) "GRANTED" else "DENIED")
                    param("ad_personalization", if ("ad_personalization" in selectedOptions) "GRANTED" else "DENIED")
                }.bundle
                firebaseAnalytics.logEvent("consent_updated", bundle)
            }
            resultDialogBuilder.setNegativeButton("Cancel") { dialog, which -> }
            val resultDialog = resultDialogBuilder.create()
            resultDialog.show()

            // This prints as soon as SET is pressed, before any consent is applied, because show()
            // does not wait for the result dialog's OK.
            println("Selected options: $selectedOptions")
        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }

        val dialog = builder.create()
        dialog.show()
    }
}
