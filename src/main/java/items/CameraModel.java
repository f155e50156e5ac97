package items;

/** The model of the picker grid's camera tile. */
public interface CameraModel {
}
