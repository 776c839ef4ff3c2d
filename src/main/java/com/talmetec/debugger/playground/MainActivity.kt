/*
 * Drives Firebase Analytics by hand from one screen: each public handler that takes a View builds
 * a parameter Bundle or a dialog and makes one Analytics call, such as logging an event, setting a
 * user property or user id, switching collection, or setting consent. Two item Bundles built with
 * the activity act as templates; the ecommerce handlers copy them, add QUANTITY, INDEX or list
 * fields, and where they send VALUE they compute it as the sum of quantity times price. The shared
 * firebaseAnalytics field is assigned in onCreate and onResume and again at the top of every
 * handler except setContent, so it is set before any use. onCreate also asks the install referrer
 * service for the referrer and shows it in a dialog. Dialog handlers read their inputs only when
 * OK or SET is pressed, and blank input is either skipped with a printed message or mapped to null
 * or DENIED.
 */
package com.talmetec.debugger.playground

import android.content.DialogInterface
import android.os.Bundle
import android.os.RemoteException
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics

/**
 * Single activity hosting every test action. Its only state is the Analytics reference and the two
 * item templates, so after onCreate the handlers can run in any order without depending on each
 * other.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Lateinit, so reading it before the first assignment throws
     * UninitializedPropertyAccessException. Firebase.analytics hands back the shared instance, so
     * the repeated assignments in the handlers all point at the same object.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Template for the first item, built once per activity instance. Handlers never put into it
     * directly; they wrap it in Bundle(item_1), which copies its mappings, so a QUANTITY or INDEX
     * added for one event does not leak into the next. PRICE is stored with putDouble because the
     * VALUE sums read it back with getDouble, which returns 0.0 for a key stored under another
     * type.
     */
    val item_1 = Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_ID, "SKU_456")
        putString(FirebaseAnalytics.Param.ITEM_NAME, "demo")
        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "shoes")
        putString(FirebaseAnalytics.Param.ITEM_VARIANT, "brown")
        putString(FirebaseAnalytics.Param.ITEM_BRAND, "Debug'em All")
        // Custom keys beside the standard item parameters; both are sent as strings with every
        // copy of this item.
        putString("origin", "Mountain View, CA")
        putDouble(FirebaseAnalytics.Param.PRICE, 24.99)
        putString("is_in_stock", "yes")
    }

    /**
     * Second template with the same keys, brand and 24.99 price as item_1 but its own id, name,
     * category and variant, so two-item events list two distinct entries.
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
     * Runs on every return to the foreground, not only the first start, so each resume logs
     * another home screen_view. onCreate has always run before this in the lifecycle, so the field
     * is already set either way.
     */
    override fun onResume(){
        super.onResume()

        firebaseAnalytics = Firebase.analytics
        // ParametersBuilder collects the params and .bundle yields the Bundle that logEvent takes;
        // the custom environment key goes along with the two standard screen params.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "home")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, "home")
            param("environment", "dev")
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // startConnection returns at once and the answer arrives later in the listener, which
        // captures referrerClient so it can read the details and then close the connection.
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Only OK leads to a read; FEATURE_NOT_SUPPORTED and every other code fall through
                // to endConnection with nothing shown.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            // This call goes across to the bound service and may throw
                            // RemoteException, which is why it sits inside the try; on that
                            // exception only a stack trace is printed and no dialog appears. Of
                            // the three values read, only the URL reaches the dialog.
                            val response = referrerClient.installReferrer
                            val referrerUrl = response.installReferrer
                            val clickTimestamp = response.referrerClickTimestampSeconds
                            val installBeginTimestamp = response.installBeginTimestampSeconds

                            // this@MainActivity is needed because a plain this inside the listener
                            // object refers to the listener, which is not a Context.
                            val dialogBuilder = AlertDialog.Builder(this@MainActivity)
                            dialogBuilder.setTitle("installReferrerUrl:")
                            dialogBuilder.setMessage(referrerUrl)
                            // Both buttons get empty click listeners; an AlertDialog button closes
                            // its dialog after the listener runs, so OK and Cancel both just close
                            // it. The same pattern recurs in every confirmation dialog below.
                            dialogBuilder.setPositiveButton("OK",
                                DialogInterface.OnClickListener { dialog, which -> })
                            dialogBuilder.setNegativeButton("Cancel",
                                DialogInterface.OnClickListener { dialog, which -> })
                            val alertDialog: AlertDialog = dialogBuilder.create()
                            alertDialog.show()
                        } catch (e: RemoteException) {
                            // Handle remote exception
                            e.printStackTrace()
                        }
                    }

                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        // API not available on the current Play Store app.
                    }

                    else -> {
                        // Handle other response codes
                    }
                }
                // The referrer is read once, so the service binding is released here.
                referrerClient.endConnection()
            }

            // Nothing is retried here, so after a disconnect the referrer is not requested again
            // during this activity's life.
            override fun onInstallReferrerServiceDisconnected() {
                // Handle the case when the install referrer service is disconnected
            }
        })




        setContentView(R.layout.activity_main)

        firebaseAnalytics = Firebase.analytics

    }
    /**
     * Logs a screen_view for a screen that is not an activity; only the parameter values differ
     * from onResume's event, with SCREEN_CLASS given a path-like string rather than a class name.
     */
    fun sendEventScreenView(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Custom Screen View")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, "/custom-screen")
            param("environment", "dev")
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * The dialog body is built in code: a vertical LinearLayout holding a label and an EditText
     * for the name, then the same pair for the value, added in that order so they stack top to
     * bottom.
     */
    fun sendCustomUserProperty(view: android.view.View) {
        //User Property from the user
        firebaseAnalytics = Firebase.analytics
        // Create a dialog
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Set User Property")

        // Create a vertical LinearLayout for the dialog content
        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.VERTICAL
        // setPadding takes pixels, so this is 50 px on each side whatever the screen density.
        linearLayout.setPadding(50, 50, 50, 50)

        // Create a TextView for the first label
        val propertyNameLabel = TextView(this)
        propertyNameLabel.text = "Please enter the property name:"
        propertyNameLabel.textSize = 18f
        linearLayout.addView(propertyNameLabel)

        // Create an EditText for the first input field
        val propertyNameInput = EditText(this)
        linearLayout.addView(propertyNameInput)

        // Create a TextView for the second label
        val propertyValueLabel = TextView(this)
        propertyValueLabel.text = "Please enter the property value:"
        propertyValueLabel.textSize = 18f
        linearLayout.addView(propertyValueLabel)

        // Create an EditText for the second input field
        val propertyValueInput = EditText(this)
        linearLayout.addView(propertyValueInput)

        builder.setView(linearLayout)

        // Set dialog buttons
        builder.setPositiveButton("OK") { dialog, which ->
            // Retrieve the input values
            val propertyName = propertyNameInput.text.toString()
            // An empty value field becomes null rather than an empty string, and Firebase
            // Analytics treats a null value as clearing the named user property. The value is not
            // trimmed, so text made of spaces is sent as typed.
            val propertyValue: String? = if (propertyValueInput.text.toString().isNotEmpty()) {
                propertyValueInput.text.toString()
            } else {
                null
            }
            // The name is passed exactly as typed, with no trim or empty check in this handler.
            firebaseAnalytics.setUserProperty(propertyName, propertyValue)
        }
        // cancel() closes the dialog without calling Analytics, and both inputs are discarded with
        // it.
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.cancel()
        }

        // Create and show the dialog
        val dialog = builder.create()
        dialog.show()

    }

    /**
     * Stores the choice as a user property whose value is the string "true", not a Boolean, and
     * then only confirms it in a dialog whose buttons do nothing further.
     */
    fun allowAdPersonalizationSignals(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.setUserProperty("allow_personalized_ads", "true");

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle("Allow Ad Personalization Signals:")
        dialogBuilder.setMessage("true")
        dialogBuilder.setPositiveButton("OK",
            DialogInterface.OnClickListener { dialog, which -> })
        dialogBuilder.setNegativeButton("Cancel",
            DialogInterface.OnClickListener { dialog, which -> })
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()

    }

    /**
     * Mirror of allowAdPersonalizationSignals writing the string "false" to the same property, so
     * whichever of the two runs last decides the stored value.
     */
    fun disallowAdPersonalizationSignals(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.setUserProperty("allow_personalized_ads", "false");

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle("Allow Ad Personalization Signals:")
        dialogBuilder.setMessage("false")
        dialogBuilder.setPositiveButton("OK",
            DialogInterface.OnClickListener { dialog, which -> })
        dialogBuilder.setNegativeButton("Cancel",
            DialogInterface.OnClickListener { dialog, which -> })
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()
    }

    /**
     * The confirmation dialog is shown after the call and reports the request that was made, not a
     * state read back from Analytics.
     */
    fun disableAnalyticsCollection(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.setAnalyticsCollectionEnabled(false);

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle("Analytics Collection:")
        dialogBuilder.setMessage("Disabled")
        dialogBuilder.setPositiveButton("OK",
            DialogInterface.OnClickListener { dialog, which -> })
        dialogBuilder.setNegativeButton("Cancel",
            DialogInterface.OnClickListener { dialog, which -> })
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Counterpart that passes true; calling this and disableAnalyticsCollection in turn just flips
     * the flag, with the later call deciding.
     */
    fun enableAnalyticsCollection(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle("Analytics Collection:")
        dialogBuilder.setMessage("Enabled")
        dialogBuilder.setPositiveButton("OK",
            DialogInterface.OnClickListener { dialog, which -> })
        dialogBuilder.setNegativeButton("Cancel",
            DialogInterface.OnClickListener { dialog, which -> })
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Lets the user name an event and logs it with an empty parameter Bundle, so the event carries
     * no custom parameters of its own.
     */
    fun sendCustomEvent(view: android.view.View) {
        //Log a custom event with the entered name
        firebaseAnalytics = Firebase.analytics

        // Create a dialog
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Enter The Event Name")

        // Set up the input
        val input = EditText(this)
        builder.setView(input)

        // Set up the buttons
        builder.setPositiveButton(
            "OK"
        ) { dialog, which ->
            // Retrieve the input value
            val enteredName = input.text.toString().trim()

            // Check if the entered name is valid
            if (enteredName.isNotEmpty()) {
                // Log the custom event
                val bundle = ParametersBuilder().apply {
                    // You can add additional parameters to the event if needed
                }.bundle
                // The name was trimmed first, so "  promo " is logged as "promo"; a blank or
                // whitespace-only entry only prints a message and logs nothing. No other check on
                // the name is made here.
                firebaseAnalytics.logEvent(enteredName, bundle)
            } else {
                // Handle case when the entered name is empty
                println("Name is empty")
            }
        }
        // Cancel closes the dialog without logging anything.
        builder.setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }

        // Create and show the dialog
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Builds two list entries from the templates: INDEX gives the position, 1 then 2, and both
     * share one list id and name, repeated on each item rather than set once at event level.
     * CURRENCY and VALUE here are literals, not computed from the item prices.
     */
    fun sendEventViewItemList(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics

        //Event view_item_list
        // Data is stored in ecommerce event
        val bundle1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.INDEX, 1)
            putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "L-001")
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "cross-sell: related products")
        }
        val bundle2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.INDEX, 2)
            putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "L-001")
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "cross-sell: related products")
        }
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.VALUE, 19.98)
            // ITEMS takes an array of Bundles and arrayOf keeps the order, so item_1's copy comes
            // first, matching its INDEX of 1.
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1, bundle2))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle)
    }


    /**
     * Sends the same first list entry as view_item_list, INDEX 1, alone in ITEMS; no currency or
     * value goes with this event.
     */
    fun sendEventSelectItem(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics

        //Event select_item
        // Data is stored in ecommerce event
        val bundle1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.INDEX, 1)
            putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "L-001")
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "cross-sell: related products")
        }
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
    }

    /**
     * Sends an unmodified copy of item_1, so the item carries its template keys only, with no
     * QUANTITY, INDEX or list fields.
     */
    fun sendEventViewItem(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics

        //Event view_item
        // Data is stored in ecommerce event
        val bundle1 = Bundle(item_1)
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
    }

    /**
     * QUANTITY is added to the copy and then read back from it, so VALUE always follows whatever
     * quantity is set just above.
     */
    fun sendEcommerceAddToCartSingle(view: android.view.View) {

        firebaseAnalytics = Firebase.analytics

        val bundle1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 2)
        }
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            // Long times Double gives a Double: 2 × 24.99 = 49.98, stored through the Double
            // overload of param.
            param(
                FirebaseAnalytics.Param.VALUE,
                bundle1.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle1.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
    }

    /**
     * Same shape as the single version but with both templates. The VALUE expression has one
     * quantity-times-price term per item and needs another term if a third item is added to ITEMS.
     */
    fun sendEcommerceAddToCartMulti(view: android.view.View) {

        firebaseAnalytics = Firebase.analytics
        val bundle1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 2)
        }
        val bundle2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            // Two cart lines: 2 × 24.99 + 1 × 24.99 = 74.97.
            param(
                FirebaseAnalytics.Param.VALUE,
                bundle1.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle1.getDouble(FirebaseAnalytics.Param.PRICE) +
                        bundle2.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle2.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1, bundle2))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
    }

    /**
     * Identical parameters to sendEcommerceAddToCartSingle; only the event name differs, so VALUE
     * is again 49.98.
     */
    fun sendEcommerceRemoveFromCartSingle(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics

        //Event remove_from_cart
        // Data is stored in ecommerce event
        val bundle1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 2)
        }
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(
                FirebaseAnalytics.Param.VALUE,
                bundle1.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle1.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle)
    }

    /**
     * Same two items and 74.97 total as sendEcommerceAddToCartMulti, logged under
     * REMOVE_FROM_CART.
     */
    fun sendEcommerceRemoveFromCartMulti(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics
        val bundle1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 2)
        }
        val bundle2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(
                FirebaseAnalytics.Param.VALUE,
                bundle1.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle1.getDouble(FirebaseAnalytics.Param.PRICE) +
                        bundle2.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle2.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1, bundle2))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle)
    }

    /**
     * Quantity 1 is set explicitly so the VALUE formula has a factor to read; without it getLong
     * would return 0 and VALUE would come out as 0.0.
     */
    fun sendEcommerceAddToWishlist(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics

        //Event add_to_wishlist
        // Data is stored in ecommerce event
        val bundle1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            // One item, so VALUE comes out as 1 × 24.99 = 24.99.
            param(
                FirebaseAnalytics.Param.VALUE,
                bundle1.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle1.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle)
    }

    /**
     * Adds a coupon and a shipping tier at event level on top of the one-item cart; the coupon
     * string is the same one the promotion events send as promotion_id.
     */
    fun sendEcommerceAddShippingInfo(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics

        //Event add_shipping_info
        // Data is stored in ecommerce event
        val bundle1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            // This copy also holds one item, so VALUE is 1 × 24.99 = 24.99.
            param(
                FirebaseAnalytics.Param.VALUE,
                bundle1.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle1.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            param(FirebaseAnalytics.Param.COUPON, "SUMMER_FUN")
            param(FirebaseAnalytics.Param.SHIPPING_TIER, "Ground")
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO, bundle)
    }

    /**
     * Carries exactly the same parameters as add_shipping_info, SHIPPING_TIER included; only the
     * event name differs.
     */
    fun sendEcommerceAddPaymentInfo(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics

        //Event add_payment_info
        // Data is stored in ecommerce event
        val bundle1 = Bundle(item_1).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            // As in add_shipping_info, one item makes VALUE 24.99.
            param(
                FirebaseAnalytics.Param.VALUE,
                bundle1.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle1.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            param(FirebaseAnalytics.Param.COUPON, "SUMMER_FUN")
            param(FirebaseAnalytics.Param.SHIPPING_TIER, "Ground")
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle)
    }

    /**
     * Promotion fields are given as raw string keys, and no ITEMS array is attached, unlike
     * sendEcommerceSelectPromotion below.
     */
    fun sendEcommerceViewPromotion(view: android.view.View) {
        //Event view_promotion
        firebaseAnalytics = Firebase.analytics

        val bundle = ParametersBuilder().apply {
            param("promotion_id", "SUMMER_FUN")
            param("promotion_name", "Summer Sale")
            param("creative_name", "summer2020_promo.jpg")
            param("creative_slot", "featured_app_1")
            param("location_id", "HERO_BANNER")
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_PROMOTION, bundle)
    }

    /**
     * Same five promotion fields as view_promotion plus an unmodified copy of item_1 in ITEMS,
     * with no quantity, currency or value.
     */
    fun sendEcommerceSelectPromotion(view: android.view.View) {
        //Event select_promotion
        // Data is stored in ecommerce event
        firebaseAnalytics = Firebase.analytics

        val bundle1 = Bundle(item_1)

        val bundle = ParametersBuilder().apply {
            param("promotion_id", "SUMMER_FUN")
            param("promotion_name", "Summer Sale")
            param("creative_name", "summer2020_promo.jpg")
            param("creative_slot", "featured_app_1")
            param("location_id", "HERO_BANNER")
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_PROMOTION, bundle)
    }

    /**
     * Same two-line cart as the multi add-to-cart event, 2 of item_1 and 1 of item_2, so VALUE is
     * 74.97.
     */
    fun sendEcommerceViewCart(view: android.view.View) {
        //Event view_cart
        // Data is stored in ecommerce event
        firebaseAnalytics = Firebase.analytics

        val bundle1 = Bundle(item_1)
            .apply {
                putLong(FirebaseAnalytics.Param.QUANTITY, 2)
            }
        val bundle2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(
                FirebaseAnalytics.Param.VALUE,
                bundle1.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle1.getDouble(FirebaseAnalytics.Param.PRICE) +
                        bundle2.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle2.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1, bundle2))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_CART, bundle)
    }

    /**
     * Repeats view_cart's items and total under BEGIN_CHECKOUT; while the quantities here match
     * view_cart's, the two events report equal VALUE totals.
     */
    fun sendEcommerceBeginCheckout(view: android.view.View) {
        //Event begin_checkout
        // Data is stored in ecommerce event
        firebaseAnalytics = Firebase.analytics

        val bundle1 = Bundle(item_1)
            .apply {
                putLong(FirebaseAnalytics.Param.QUANTITY, 2)
            }
        val bundle2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(
                FirebaseAnalytics.Param.VALUE,
                bundle1.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle1.getDouble(FirebaseAnalytics.Param.PRICE) +
                        bundle2.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle2.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1, bundle2))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }

    /**
     * Logs one CAMPAIGN_DETAILS event whose four campaign parameters are literal strings; this
     * handler changes nothing else.
     */
    fun resetAnalyticsData(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics
        val bundle = ParametersBuilder().apply {
            param("source", "UTMSOURCE")
            param("medium", "UTMSOURCE")
            param("campaign", "UTMCAMPAIGN")
            param("term", "UTMTERM")
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.CAMPAIGN_DETAILS, bundle)
    }

    /**
     * Transaction-level fields sit beside the same 2 + 1 cart, so VALUE is 74.97. TAX and SHIPPING
     * are sent as separate fields and are not added into VALUE.
     */
    fun sendEcommercePurchase(view: android.view.View) {

        firebaseAnalytics = Firebase.analytics
        val bundle1 = Bundle(item_1)
            .apply {
                putLong(FirebaseAnalytics.Param.QUANTITY, 2)
            }
        val bundle2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.TRANSACTION_ID, "T12345")
            param(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
            param(FirebaseAnalytics.Param.TAX, 2.58)
            param(FirebaseAnalytics.Param.SHIPPING, 5.34)
            param(FirebaseAnalytics.Param.COUPON, "SUMMER_FUN")
            param(
                FirebaseAnalytics.Param.VALUE,
                bundle1.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle1.getDouble(FirebaseAnalytics.Param.PRICE) +
                        bundle2.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle2.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1, bundle2))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    /**
     * Same transaction id and totals as sendEcommercePurchase, VALUE 74.97, but with no ITEMS
     * parameter at all; the item copies are built only to feed the VALUE sum.
     */
    fun sendEcommerceRefundFull(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics
        val bundle1 = Bundle(item_1)
            .apply {
                putLong(FirebaseAnalytics.Param.QUANTITY, 2)
            }
        val bundle2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.TRANSACTION_ID, "T12345")
            param(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
            param(FirebaseAnalytics.Param.TAX, 2.58)
            param(FirebaseAnalytics.Param.SHIPPING, 5.34)
            param(FirebaseAnalytics.Param.COUPON, "SUMMER_FUN")
            param(
                FirebaseAnalytics.Param.VALUE,
                bundle1.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle1.getDouble(FirebaseAnalytics.Param.PRICE) +
                        bundle2.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle2.getDouble(FirebaseAnalytics.Param.PRICE)
            )
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REFUND, bundle)
    }

    /**
     * Differs from the full refund in two places: item_1's quantity drops from 2 to 1, and ITEMS
     * is attached so the refunded lines are listed.
     */
    fun sendEcommerceRefundPartial(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics
        val bundle1 = Bundle(item_1)
            .apply {
                putLong(FirebaseAnalytics.Param.QUANTITY, 1)
            }
        val bundle2 = Bundle(item_2).apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, 1)
        }

        // Same fields as the full refund plus the item list. One of the two SKU_456 is refunded,
        // so VALUE is 49.98 of the purchase's 74.97.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.CURRENCY, "EUR")
            param(FirebaseAnalytics.Param.TRANSACTION_ID, "T12345")
            param(FirebaseAnalytics.Param.AFFILIATION, "Google Store")
            param(FirebaseAnalytics.Param.TAX, 2.58)
            param(FirebaseAnalytics.Param.SHIPPING, 5.34)
            param(FirebaseAnalytics.Param.COUPON, "SUMMER_FUN")
            param(
                FirebaseAnalytics.Param.VALUE,
                bundle1.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle1.getDouble(FirebaseAnalytics.Param.PRICE) +
                        bundle2.getLong(FirebaseAnalytics.Param.QUANTITY) * bundle2.getDouble(FirebaseAnalytics.Param.PRICE)
            )
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle1, bundle2))
        }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REFUND, bundle)
    }

    /**
     * Asks for an id, trims it, and on a non-blank result calls setUserId and echoes the trimmed
     * id in a second dialog. A blank entry prints a message and leaves the current user id as it
     * was.
     */
    fun setUserId(view: android.view.View) {
        //Set userId with input
        firebaseAnalytics = Firebase.analytics

        // Create a dialog
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Enter The Event Name")

        // Set up the input
        val input = EditText(this)
        builder.setView(input)

        // Set up the buttons
        builder.setPositiveButton(
            "OK"
        ) { dialog, which ->
            // Retrieve the input value
            val enteredName = input.text.toString().trim()

            // Check if the entered name is valid
            if (enteredName.isNotEmpty()) {
                // Set the user id
                firebaseAnalytics.setUserId(enteredName)

                //show alertDailog with entered name
                val dialogBuilder = AlertDialog.Builder(this@MainActivity)
                // This confirmation is built inside the first dialog's OK handler, so it opens
                // only once OK is pressed with a non-blank id.
                dialogBuilder.setTitle("User Id set to:")
                dialogBuilder.setMessage(enteredName)
                dialogBuilder.setPositiveButton("OK",
                    DialogInterface.OnClickListener { dialog, which -> })
                dialogBuilder.setNegativeButton("Cancel",
                    DialogInterface.OnClickListener { dialog, which -> })
                val alertDialog: AlertDialog = dialogBuilder.create()
                alertDialog.show()
            } else {
                // Handle case when the entered name is empty
                println("Name is empty")
            }
        }
        builder.setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }

        // Create and show the dialog
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The argument is in milliseconds: 1,800,000 / 1000 / 60 = 30 minutes of inactivity before a
     * session ends. Nothing is shown to confirm the change.
     */
    fun setSessionTimeoutDuration(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.setSessionTimeoutDuration(1800000)
    }

    /**
     * sessionId is a Task, so the dialog is created in the success callback once the value
     * arrives; listeners added without an executor run on the main thread, where building a dialog
     * is allowed. A null id shows as the text "null", and a failure only prints a line.
     */
    fun getSessionId(view: android.view.View) {
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.sessionId.addOnSuccessListener { sessionId ->
            // Handle the retrieved session ID

            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle("Current session Id:")
            dialogBuilder.setMessage(sessionId.toString())
            dialogBuilder.setPositiveButton("OK",
                DialogInterface.OnClickListener { dialog, which -> })
            dialogBuilder.setNegativeButton("Cancel",
                DialogInterface.OnClickListener { dialog, which -> })
            val alertDialog: AlertDialog = dialogBuilder.create()
            alertDialog.show()
        }
            .addOnFailureListener { exception ->
                // Handle the failure to retrieve the session ID
                println("Failed to retrieve session ID: ${exception.message}")
            }
    }

    /**
     * Builds one Switch per consent type. The switch text doubles as the consent key the SET
     * handler reads back, so renaming a label changes which consent it controls. Nothing is sent
     * until SET and then OK in the second dialog are both pressed.
     */
    fun setContent(view: android.view.View) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select the consent State")

        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.VERTICAL

        // getDimensionPixelSize returns the dimension resources already converted to whole pixels,
        // ready for setMargins.
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.switch_horizontal_margin)
        val verticalMargin = resources.getDimensionPixelSize(R.dimen.switch_vertical_margin)

        // The array order sets the switch order on screen and therefore the order of names in the
        // selected list.
        val items =
            arrayOf("ad_storage", "analytics_storage", "ad_user_data", "ad_personalization")

        for (item in items) {
            val switch = Switch(this)
            switch.text = item
            // Set layout parameters to apply margins
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                horizontalMargin,
                verticalMargin,
                horizontalMargin,
                verticalMargin
            )
            switch.layoutParams = layoutParams
            linearLayout.addView(switch)

            // This listener only prints each toggle; the checked state is read later from the
            // switches themselves, not collected from these callbacks.
            switch.setOnCheckedChangeListener { buttonView, isChecked ->
                val state = if (isChecked) "on" else "off"
                println("$item is $state")
            }
        }

        builder.setView(linearLayout)

        builder.setPositiveButton("SET") { dialog, which ->
            val selectedOptions = mutableListOf<String>()
            // Walks every child of the layout and keeps only checked Switch views, so the list
            // follows switch order; checking ad_storage and ad_personalization gives [ad_storage,
            // ad_personalization].
            for (i in 0 until linearLayout.childCount) {
                val childView = linearLayout.getChildAt(i)
                if (childView is Switch && childView.isChecked) {
                    selectedOptions.add(childView.text.toString())
                }
            }
            //show alertDailog with the selected options
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setTitle("Consent STATE")
            // The list's toString puts the names in brackets, for example "[ad_storage,
            // ad_user_data]", or "[]" when nothing is checked.
            dialogBuilder.setMessage(selectedOptions.toString())
            // Consent is applied only from this second OK; Cancel here leaves consent unchanged
            // even though SET was pressed. The list used is the one captured when SET was pressed.
            dialogBuilder.setPositiveButton("OK",
                DialogInterface.OnClickListener { dialog, which ->

                    // Relies on the field assigned in onCreate, because this handler never assigns
                    // it itself.
                    // All four consent types are set on every call. Anything left unchecked is
                    // sent as DENIED, so an empty selection denies everything.
                    firebaseAnalytics.setConsent(
                        ConsentBuilder()
                            .apply {
                                analyticsStorage =
                                    if (selectedOptions.contains("analytics_storage")) {
                                        FirebaseAnalytics.ConsentStatus.GRANTED
                                    } else {
                                        FirebaseAnalytics.ConsentStatus.DENIED
                                    }
                                adStorage =
                                    if (selectedOptions.contains("ad_storage")) {
                                        FirebaseAnalytics.ConsentStatus.GRANTED
                                    } else {
                                        FirebaseAnalytics.ConsentStatus.DENIED
                                    }
                                adUserData =
                                    if (selectedOptions.contains("ad_user_data")) {
                                        FirebaseAnalytics.ConsentStatus.GRANTED
                                    } else {
                                        FirebaseAnalytics.ConsentStatus.DENIED
                                    }
                                adPersonalization =
                                    if (selectedOptions.contains("ad_personalization")) {
                                        FirebaseAnalytics.ConsentStatus.GRANTED
                                    } else {
                                        FirebaseAnalytics.ConsentStatus.DENIED
                                    }
                            }
                            .asMap()
                    )

                    // Logs the same four decisions as a custom consent_updated event, after
                    // setConsent, with GRANTED or DENIED as strings. For the selection
                    // [ad_storage, ad_user_data], ad_storage and ad_user_data are GRANTED and
                    // analytics_storage and ad_personalization are DENIED.
                    val bundle = ParametersBuilder().apply {
                        param(
                            "ad_storage",
                            if (selectedOptions.contains("ad_storage")) "GRANTED" else "DENIED"
                        )
                        param(
                            "analytics_storage",
                            if (selectedOptions.contains("analytics_storage")) "GRANTED" else "DENIED"
                        )
                        param(
                            "ad_user_data",
                            if (selectedOptions.contains("ad_user_data")) "GRANTED" else "DENIED"
                        )
                        param(
                            "ad_personalization",
                            if (selectedOptions.contains("ad_personalization")) "GRANTED" else "DENIED"
                        )
                    }.bundle
                    firebaseAnalytics.logEvent("consent_updated", bundle)

                })
            dialogBuilder.setNegativeButton("Cancel",
                DialogInterface.OnClickListener { dialog, which -> })
            val alertDialog: AlertDialog = dialogBuilder.create()
            alertDialog.show()

            // Printed right after the second dialog is shown, which is before the user answers it.
            println("Selected options: $selectedOptions")
        }

        // Cancel on the first dialog discards the switch states; no consent call or event follows.
        builder.setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }

        val dialog = builder.create()
        dialog.show()
    }


}
