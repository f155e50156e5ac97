/*
 * Shares an app file through a content URI. It builds an ACTION_SEND intent with read permission
 * and opens the system chooser when no package is set. Otherwise it targets the platform's package
 * directly. A missing target app shows a toast instead of throwing.
 */
package ed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import ixvelio.app.remove.R;
import sp.EditBackgroundNavArgs;

/** Shares a file of the app with another app: the user's choice for ALL, else the platform's app. */
public final class ShareIntents {
    private ShareIntents() {
    }

    public static void shareFile(Context context, String path, String mimeType, EditBackgroundNavArgs platform) {
        // The authority is the package name plus .fileprovider. getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null package name means the user picks the app. Otherwise the intent goes straight to
        // that package.
        Intent intent = platform.packageName == null
                ? Intent.createChooser(send, context.getString(R.string.share_title))
                : send.setPackage(platform.packageName);
        // NEW_TASK lets a context that is not an activity start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.share_app_missing, Toast.LENGTH_SHORT).show();
        }
    }
}
