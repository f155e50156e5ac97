package rp;

/** The bitmap handler under the restoration screen's name (services.CoreService is the app's one). */
public interface BitmapHandler extends bitmap.BitmapHandler {
}
