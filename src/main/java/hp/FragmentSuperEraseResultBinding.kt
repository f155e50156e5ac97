/*
 * Finds the super-erase result screen's views by id once, when the binding is built from the
 * inflated root.
 */
package hp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ixvelio.app.remove.R

/** View binding of fragment_super_erase_result. */
class FragmentSuperEraseResultBinding(val root: View) {
    val backToHome: View = root.findViewById(R.id.backToHome)
    val selectPhoto: View = root.findViewById(R.id.selectPhoto)
    val imageContainer: View = root.findViewById(R.id.imageContainer)
    val save: View = root.findViewById(R.id.save)

    companion object {
        // With attach true, root becomes parent, so ids must be unique across parent's whole tree.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentSuperEraseResultBinding(inflater.inflate(R.layout.fragment_super_erase_result, parent, attach))
    }
}
