package util;

import android.content.Context;

/** The feedback email under the name the settings screen calls (same as bi.EmailIntents.redirectToEmail). */
public final class EmailIntents {
    private EmailIntents() {
    }

    public static void sendFeedbackEmail(Context context, String subject) {
        // Pure forwarding; all behaviour lives in bi.EmailIntents.redirectToEmail.
        bi.EmailIntents.redirectToEmail(context, subject);
    }
}
