package items;

/** The view of the picker grid's camera tile. */
public interface CameraItem {
}
