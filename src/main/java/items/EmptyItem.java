package items;

/** The view of the picker grid's empty-album cell. */
public interface EmptyItem {
}
