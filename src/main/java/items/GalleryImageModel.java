package items;

/** The model of a gallery image cell of the picker grid. */
public interface GalleryImageModel {
    /**
     * The URI this cell shows; SnapImageModel_ returns the one its builder set.
     */
    android.net.Uri imageUri();
}
