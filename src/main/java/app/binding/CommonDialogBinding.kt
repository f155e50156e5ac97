package app.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

/** Binding of layout/dialog_common. */
class CommonDialogBinding(
    val root: LinearLayout,
    val ivIcon: ImageView,
    val tvContent: TextView,
    val tvTitle: TextView,
    val vPrimary: AppCompatButton,
    val vSecondary: AppCompatButton
)

/** Binding of layout/save_image_success_dialog. */
class SaveImageDialogBinding(val root: androidx.constraintlayout.widget.ConstraintLayout, val vContent: TextView)
