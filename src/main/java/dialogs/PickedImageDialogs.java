/*
 * Builds a RenderTypeSheet, puts the picked image's URI in its arguments and wires both choices to
 * the caller's callbacks before showing it.
 */
package dialogs;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.render.sheet.RenderTypeSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shows the anime quality sheet (RenderTypeSheet) for a picked image. */
public final class PickedImageDialogs {
    private PickedImageDialogs() {
    }

    public static void show(Uri uri, FragmentManager fragmentManager, Function0<?> onFastRender, Function0<?> onBestLook) {
        RenderTypeSheet sheet = new RenderTypeSheet();
        Bundle arguments = new Bundle();
        arguments.putParcelable("bundle_uri", uri);
        sheet.setArguments(arguments);
        // Each callback is wrapped to return Unit, and whatever the caller's function returns is
        // dropped.
        sheet.onFastRenderSelected = () -> {
            onFastRender.invoke();
            return Unit.INSTANCE;
        };
        sheet.onBestLookSelected = () -> {
            onBestLook.invoke();
            return Unit.INSTANCE;
        };
        // The sheet is shown under the tag RenderTypeSheet, which lets the fragment manager find
        // it later.
        sheet.show(fragmentManager, "RenderTypeSheet");
    }
}
