package binding

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.remove.customview.SuperEraseSwitchView

/** View binding of the Super Erase onboarding overlay ([kind] 6). */
class MergedViewBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val layout: FrameLayout,
    @JvmField val arrow: ImageView,
    @JvmField val switchView: SuperEraseSwitchView,
    @JvmField val kind: Int,
)
