package androidx.core.app;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat under the app's name. */
public final class i_2 {
    private i_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
