/*
 * Exposes Compose's close-path command singleton for vector paths.
 */
package vector;

import androidx.compose.ui.graphics.vector.PathNode;

public final class CloseCommand {
    public static final PathNode.Close INSTANCE = PathNode.Close.INSTANCE;
}
