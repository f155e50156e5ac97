/*
 * Binds the image_picker layout. inflate creates the views without a parent, and the constructor
 * looks up the album title, album list, image list and ad container once, keeping them in final
 * fields.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;

/** View binding of layout image_picker. */
public final class ImagePickerBinding {
    public final LinearLayout root;
    public final TextView albumTitle;
    public final EpoxyRecyclerView albumList;
    public final EpoxyRecyclerView imageList;
    public final FrameLayout adContainer;

    private ImagePickerBinding(LinearLayout root) {
        this.root = root;
        // findViewById gives null when an id is absent from the layout, so these fields can be
        // null.
        albumTitle = root.findViewById(R.id.album_title);
        albumList = root.findViewById(R.id.album_list);
        imageList = root.findViewById(R.id.image_list);
        adContainer = root.findViewById(R.id.ad_container);
    }

    public static ImagePickerBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the caller must add root to a container itself.
        // The cast needs the layout's root to be a LinearLayout.
        return new ImagePickerBinding((LinearLayout) inflater.inflate(R.layout.image_picker, null, false));
    }

    public View getRoot() {
        return root;
    }
}
