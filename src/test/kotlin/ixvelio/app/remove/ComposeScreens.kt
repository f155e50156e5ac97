/*
 * Test helpers that read and click Compose content inside ordinary activities: both walk the view
 * tree from the decor view to the Compose roots, then walk each root's semantics tree, one
 * collecting text and the other finding a clickable node.
 */
package ixvelio.app.remove

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The texts a screen shows, from its views and its Compose content. */
fun screenTexts(activity: Activity): List<String> = texts(activity.window.decorView)

private fun texts(view: View): List<String> = when {
    // Hidden views and everything under them are skipped; a Compose root is read from its unmerged
    // semantics so each node's own text counts.
    view.visibility != View.VISIBLE -> emptyList()
    view is RootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }
    // Blank TextViews add nothing.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Depth-first, each node before its children.
 */
private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

/** Clicks the Compose element whose text (or a child's) is [text]. */
fun clickText(activity: Activity, text: String) {
    val roots = mutableListOf<RootForTest>()
    fun find(view: View) {
        // A Compose root is collected without descending into its child views.
        if (view is RootForTest) roots += view else if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
    }
    find(activity.window.decorView)
    // The first node with a click action whose own text or any descendant's matches is clicked;
    // first throws NoSuchElementException if none does.
    val node = roots.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }.first { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            nodes(node).any { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}
