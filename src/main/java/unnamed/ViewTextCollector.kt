/*
 * Collects lower-cased strings from views and tests them for substrings. One method gathers the
 * displayed text of a view's siblings and their descendants. Another gathers the view's own
 * strings: its `viewKeyOf` value, tag, content description and resource entry name.
 * `containsMatch` then checks those strings against the wanted fragments. Each method first checks
 * `CrashGuard`'s disabled set and returns null or false if its owner is disabled. Any throwable is
 * handed to `CrashGuard` instead of being thrown.
 */
package unnamed

import android.content.res.Resources
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.util.Locale

/**
 * Collects lower-cased texts, tags, descriptions and resource names of views.
 * Failures are reported to [CrashGuard]; once an owner is disabled there, its methods return early.
 */
object ViewTextCollector {

    @JvmStatic
    fun collectChildTexts(view: View): ArrayList<String>? {
        if (CrashGuard.disabledObjects.contains(ViewTextCollector::class.java)) {
            return null
        }
        try {
            val texts = arrayListOf<String>()
            // A view with no parent has no siblings, so the result is an empty list, not null.
            val parent = view.parentGroupOf()

            if (parent != null) {
                parent.childViewsOf().forEach {
                    // This return works like `continue`: it skips the view itself but keeps its
                    // siblings.
                    if (view == it) {
                        return@forEach
                    }
                    // If `collectTexts` returns null, the `!!` throws. The catch below then turns
                    // the whole result into null.
                    texts.addAll(collectTexts(it)!!)
                }
            }
            return texts
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ViewTextCollector::class.java)
            return null
        }
    }

    @JvmStatic
    fun collectViewTexts(view: View): ArrayList<String>? {
        if (CrashGuard.disabledObjects.contains(ViewTextCollector::class.java)) {
            return null
        }
        try {
            val texts = arrayListOf<String>()

            texts.add(view.viewKeyOf())
            view.tag?.let { texts.add(it.toString()) }
            view.contentDescription?.let { texts.add(it.toString()) }

            try {
                if (view.id != View.NO_ID) {
                    // Resource names have the form "package:type/entry", so "app:id/login_button"
                    // gives "login_button". An unknown id is swallowed, so the other strings are
                    // still returned.
                    val parts = view.resources.getResourceName(view.id).split("/".toRegex()).toTypedArray()
                    if (parts.size == 2) {
                        texts.add(parts[1])
                    }
                }
            } catch (e: Resources.NotFoundException) {}

            // Keeps strings of 1 to 100 characters. `collectTexts` stops below 100, so a
            // 100-character string passes here but not there.
            val textsResult = texts
                .filter { it.isNotEmpty() && it.length <= 100 }
                .mapTo(ArrayList()) { it.lowercase(Locale.getDefault()) }
            return textsResult
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ViewTextCollector::class.java)
            return null
        }
    }

    /**
     * Returns true as soon as any source string contains any wanted fragment, for example "sign in
     * now" with "sign in". The test is case-sensitive, while the collected texts are already
     * lower-cased.
     */
    @JvmStatic
    fun containsMatch(source: ArrayList<String>, includesTexts: ArrayList<String>): Boolean {
        if (CrashGuard.disabledObjects.contains(ViewTextCollector::class.java)) {
            return false
        }
        try {
            source.forEach { text ->
                if (CrashGuard.disabledObjects.contains(this)) {
                    return@forEach
                }
                try {
                    // `forEach` is inline, so `return true` leaves `containsMatch` itself, not
                    // just this lambda.
                    includesTexts.forEach { includesText -> if (text.contains(includesText)) return true }
                } catch (e: Throwable) {
                    // A failure on one source string is reported, and the loop moves on to the
                    // next string.
                    CrashGuard.handleThrowable(e, this)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ViewTextCollector::class.java)
            return false
        }
        return false
    }

    /**
     * Walks the view tree depth-first. A text view adds its own text and ends that branch. Any
     * other view adds the texts of all its descendants.
     */
    fun collectTexts(view: View): ArrayList<String>? {
        if (CrashGuard.disabledObjects.contains(this)) {
            return null
        }
        try {
            val texts = arrayListOf<String>()

            // `EditText` is a subclass of `TextView`, so this check has to come first. Without it,
            // the contents of input fields would be collected.
            if (view is EditText) {
                return texts
            }

            if (view is TextView) {
                val text = view.text.toString()
                // Only text of 1 to 99 characters is kept. Longer or empty text adds nothing, but
                // the method still returns the list.
                if (text.isNotEmpty() && text.length < 100) {
                    texts.add(text.lowercase(Locale.getDefault()))
                }
                return texts
            }

            view.childViewsOf().forEach {
                // Each child is searched recursively. A null result from a child throws here and
                // is reported by the catch below.
                texts.addAll(collectTexts(it)!!)
            }
            return texts
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            return null
        }
    }
}
