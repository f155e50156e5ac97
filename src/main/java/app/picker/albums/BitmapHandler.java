package app.picker.albums;

/** The bitmap handler under the picker's name (services.CoreService is the app's one). */
public interface BitmapHandler extends bitmap.BitmapHandler {
}
