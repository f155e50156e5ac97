/*
 * Reads ComposeUiNode.Companion's node constructor and its measure policy, density, layout
 * direction and view configuration setters once, at class load, into static fields that Java code
 * can pass wherever Compose's Layout needs a factory or a setter.
 */
package node;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode's constructor and setters. */
public final class NodeSetters {
    public static final kotlin.jvm.functions.Function0 create = ComposeUiNode.Companion.getConstructor();
    public static final kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final kotlin.jvm.functions.Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
    public static final kotlin.jvm.functions.Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
    public static final kotlin.jvm.functions.Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
}
