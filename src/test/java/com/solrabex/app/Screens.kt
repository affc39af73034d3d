/*
 * Lets tests read and click Compose screens by walking the semantics trees of every window's
 * Compose roots, then invoking semantics actions directly. Window views come from
 * WindowManagerGlobal by reflection, which is how dialogs and dropdown menus in their own windows
 * are found. Every action ends with idle, which flushes snapshot changes, advances the main looper
 * and forces layout. This lets the next read see the updated tree.
 */
package com.solrabex.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/** Reading and clicking Compose screens through their semantics tree (ui-test is not served). */
object Screens {
    /**
     * The order matters. Sending apply notifications schedules recomposition, advancing the looper
     * runs it, and the layout pass brings the semantics up to date.
     */
    fun idle(millis: Long = 100) {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
        layoutWindows()
    }

    /** Runs the Compose layout pass of every window (Robolectric leaves a dialog window's relayout waiting). */
    fun layoutWindows() = windows().flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }

    /**
     * Reads the private mViews field and copies it, so windows added or removed later do not
     * change the list being iterated.
     */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    /**
     * Collects every RootForTest in the view tree, the view itself included, in depth-first order.
     */
    fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    /** The activity's window, then every other window showing over it (dialogs, dropdown menus), oldest first. */
    fun allRoots(activityView: View): List<RootForTest> =
        roots(activityView) + windows().filter { it !== activityView && it.isShown }.flatMap { roots(it) }

    /**
     * Pre-order flattening: a node comes before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Uses the unmerged tree, so each Text node stays a node of its own instead of merging into
     * its clickable parent.
     */
    fun allNodes(activityView: View): List<SemanticsNode> = allRoots(activityView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Each Text, the editable text when not empty, and each content description prefixed with
     * "desc:", so click can target icon buttons by description.
     */
    private fun labels(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotEmpty() }) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription)?.map { "desc:$it" } ?: emptyList())

    /** Texts and content descriptions ("desc:…") on screen and in open dialogs. */
    fun texts(activityView: View): List<String> = allNodes(activityView).flatMap { labels(it) }

    /** Clicks the first checkbox or switch on screen or in an open dialog. */
    fun toggle(activityView: View) {
        // First toggleable node in window order; its OnClick is invoked as a tap would.
        val box = allNodes(activityView).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        box.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the nearest clickable node at or above the node labelled [label], looking in the topmost window first. */
    fun click(activityView: View, label: String) {
        // Reversed roots put the topmost window first, so a dialog's button wins over one with the
        // same label beneath it.
        val all = allRoots(activityView).reversed().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        // On no match, the error message lists every label on screen.
        var node: SemanticsNode? = all.firstOrNull { label in labels(it) } ?: error("no \"$label\" in ${texts(activityView)}")
        // Climbs from the labelled node to the nearest ancestor that has OnClick.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}

/**
 * The last editable node whose own text, or any descendant's text, equals label, since a field's
 * label is a Text nested inside it. last favours the newest window when several match.
 */
private fun field(activityView: View, label: String): SemanticsNode {
    fun hasLabel(n: SemanticsNode): Boolean =
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || n.children.any { hasLabel(it) }
    return Screens.allNodes(activityView).last { it.config.getOrNull(SemanticsProperties.EditableText) != null && hasLabel(it) }
}

/** Types [text] into the text field labelled [label]. */
fun Screens.type(activityView: View, label: String, text: String) {
    // SetText replaces the field's whole content with text.
    field(activityView, label).config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
    idle()
}

/** Clicks the icon button inside the text field labelled [label]. */
fun Screens.clickIconIn(activityView: View, label: String) {
    // Collects nodes with the Button role inside the field, and the first one is clicked.
    fun buttons(n: SemanticsNode): List<SemanticsNode> =
        (if (n.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Button) listOf(n) else emptyList()) + n.children.flatMap { buttons(it) }
    buttons(field(activityView, label)).first().config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}
