package items;

/** The model of the picker grid's empty-album cell. */
public interface EmptyModel {
}
