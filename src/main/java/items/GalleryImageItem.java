package items;

/** The view of a gallery image cell of the picker grid. */
public interface GalleryImageItem {
}
