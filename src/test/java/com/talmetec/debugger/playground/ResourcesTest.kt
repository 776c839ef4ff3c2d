/*
 * Checks the generated view bindings and R classes against the app's linked resources without
 * calling Host.start. Each binding is inflated with the app theme and must have every public field
 * set. Binding a bare layout must fail by naming a missing id. Every R field whose name resolves
 * through getIdentifier must equal the id it resolves to.
 */
package com.talmetec.debugger.playground

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talmetec.debugger.playground.databinding.ActivityFirebaseBinding
import com.talmetec.debugger.playground.databinding.ActivityFirebasePlayGroundBinding
import com.talmetec.debugger.playground.databinding.ActivityInfoBinding
import com.talmetec.debugger.playground.databinding.ActivityMainBinding
import com.talmetec.debugger.playground.databinding.MeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        // The themed context lets layouts that use the app theme's attributes inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_MyApplication))
        val bindings = listOf(
            ActivityMainBinding.inflate(inflater), ActivityFirebaseBinding.inflate(inflater),
            ActivityInfoBinding.inflate(inflater), ActivityFirebasePlayGroundBinding.inflate(inflater),
            MeBinding.inflate(inflater),
        )
        for (binding in bindings) {
            // Each public field of the binding is checked, and the field's name becomes the
            // failure message.
            for (field in binding.javaClass.fields) assertNotNull(field.name, field.get(binding))
        }
    }

    @Test
    fun bindNamesTheMissingView() {
        val error = assertThrows(NullPointerException::class.java) { ActivityInfoBinding.bind(ConstraintLayout(app)) }
        // The message names ad_logo as the view that bind reports missing from the empty layout.
        assertEquals("Missing required view with ID: com.talmetec.debugger.playground:id/ad_logo", error.message)
    }

    /** Every committed id whose resource was linked is that resource's id; the rest were never made. */
    @Test
    fun committedIdsAreTheLinkedResourcesIds() {
        var linked = 0
        for (r in listOf(R::class.java, androidx.fragment.R::class.java)) {
            // styleable is skipped because its fields are attribute arrays and indexes, not
            // resource ids.
            for (type in r.classes.filter { it.simpleName != "styleable" }) {
                for (field in type.fields) {
                    // Each name is tried as written and with dots in place of underscores, so
                    // Theme_MyApplication is also looked up as Theme.MyApplication.
                    val id = listOf(field.name, field.name.replace('_', '.'))
                        .map { app.resources.getIdentifier(it, type.simpleName, app.packageName) }.firstOrNull { it != 0 }
                    if (id != null) {
                        assertEquals(field.name, field.getInt(null), id)
                        linked++
                    }
                }
            }
        }
        // Requires that many fields were actually compared, so the test cannot pass by matching
        // almost nothing.
        assertTrue(linked > 150)
    }
}
