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
import org.robolectric.shadows.ShadowDialog

/** Reading and clicking Compose screens through their semantics tree (ui-test is not served). */
object Screens {
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    /** The activity's window and every dialog window still showing. */
    fun allRoots(activityView: View): List<RootForTest> =
        roots(activityView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { d -> d.window?.decorView?.let { roots(it) } ?: emptyList() }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    fun allNodes(activityView: View): List<SemanticsNode> = allRoots(activityView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun labels(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription)?.map { "desc:$it" } ?: emptyList())

    /** Texts and content descriptions ("desc:…") on screen and in open dialogs. */
    fun texts(activityView: View): List<String> = allNodes(activityView).flatMap { labels(it) }

    /** Clicks the first checkbox or switch on screen or in an open dialog. */
    fun toggle(activityView: View) {
        val box = allNodes(activityView).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        box.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the nearest clickable node at or above the node labelled [label]. */
    fun click(activityView: View, label: String) {
        val all = allNodes(activityView)
        var node: SemanticsNode? = all.firstOrNull { label in labels(it) } ?: error("no \"$label\" in ${texts(activityView)}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
