package adjust

import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem

/** True when any adjustment has left its starting value. */
fun hasChanges(items: List<AdjustItem>): Boolean = items.any { it.intensity != it.defaultIntensity }
