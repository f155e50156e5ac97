package rp;

import org.koin.java.KoinJavaComponent;

import android.graphics.Bitmap;

import services.CoreService;

/** The bitmap handler under the restoration screen's name (services.CoreService is the app's one). */
public interface BitmapHandler extends bitmap.BitmapHandler {

    /** The image the user picked. */
    static Bitmap getCurrentBitmap() {
        // Looks up CoreService in Koin on every call; the result is null until CoreService.load
        // has run.
        return KoinJavaComponent.<CoreService>get(CoreService.class).getCurrentBitmap();
    }
}
