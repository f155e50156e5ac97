/*
 * Handles clicks in the app-rating dialog; one listener class serves every button, chosen by the
 * action code given at construction. Star buttons only store a rating on the dialog. The submit
 * action reads that stored rating and picks one of three paths: store page, email feedback, or a
 * toast asking for a rating. Close actions log an analytics event, then either dismiss the dialog
 * directly or defer to its onCloseClick callback.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import bi.EmailIntents;
import kd.Analytics;
import ixvelio.app.remove.R;
import tc.ParamChecks;
import xj.Callback;

public final class RatingDialogClickListener implements View.OnClickListener {
    public final int action;
    public final RatingDialogFragment dialog;

    public RatingDialogClickListener(RatingDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        RatingDialogFragment dialog = this.dialog;
        // Codes 0 and 1 close, code 2 submits, and codes 3 to 7 set ratings 1 to 5; any other code
        // also sets rating 5.
        switch (action) {
            case 0: {
                // reading the static field forces the dialog class to be initialised
                int classInit = RatingDialogFragment.CLASS_INIT;
                ParamChecks.checkNotNullParameter(dialog, "this$0");
                Bundle bundle = new Bundle();
                Analytics.getInstance().a.zzy("POPUP_RATE_APP_CLICK_CLOSE", bundle);
                // Case 0 dismisses the dialog itself and invokes no callback.
                dialog.dismiss();
                return;
            }
            case 1: {
                int classInit = RatingDialogFragment.CLASS_INIT;
                ParamChecks.checkNotNullParameter(dialog, "this$0");
                Bundle bundle = new Bundle();
                Analytics.getInstance().a.zzy("POPUP_RATE_APP_CLICK_CLOSE", bundle);
                // Unlike case 0, this logs the same close event but does not dismiss; closing is
                // left to onCloseClick, and nothing else happens when it is null.
                Callback onCloseClick = dialog.onCloseClick;
                if (onCloseClick != null) {
                    onCloseClick.invoke();
                }
                return;
            }
            case 2: {
                int classInit = RatingDialogFragment.CLASS_INIT;
                ParamChecks.checkNotNullParameter(dialog, "this$0");
                int rating = dialog.rating;
                // Only a full 5 goes to the store, ratings 1 to 4 go to email feedback, and 0 (no
                // star picked yet) shows a toast and keeps the dialog open.
                if (rating == 5) {
                    Bundle bundle = new Bundle();
                    Analytics.getInstance().a.zzy("POPUP_RATE_APP_CLICK_LIKE", bundle);
                    try {
                        // The market: URI opens the store app; when no activity can handle it, the
                        // web URL is tried, and an exception from that second attempt is not
                        // caught here.
                        dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=ixvelio.app.remove")));
                    } catch (ActivityNotFoundException e) {
                        dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=ixvelio.app.remove")));
                    }
                    com.facebook.internal.y_2.V(com.facebook.internal.y_2.t(), "submitted_rating", true);
                    Callback onRatingSubmitted = dialog.onRatingSubmitted;
                    if (onRatingSubmitted != null) {
                        onRatingSubmitted.invoke();
                    }
                    dialog.dismiss();
                    return;
                } else if (rating > 0) {
                    Bundle bundle = new Bundle();
                    Analytics.getInstance().a.zzy("POPUP_RATE_APP_CLICK_DISLIKE", bundle);
                    Callback onRatingSubmitted = dialog.onRatingSubmitted;
                    if (onRatingSubmitted != null) {
                        onRatingSubmitted.invoke();
                    }
                    com.facebook.internal.y_2.V(com.facebook.internal.y_2.t(), "submitted_rating", true);
                    Context requireContext = dialog.requireContext();
                    ParamChecks.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    // The subject is formatted with the literal version text "5.5.3".
                    String string = dialog.getString(R.string.rating_email_subject, "5.5.3");
                    ParamChecks.checkNotNullExpressionValue(string, "getString(...)");
                    EmailIntents.redirectToEmail(requireContext, string);
                    dialog.dismiss();
                    return;
                } else {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(dialog.requireActivity(), R.string.popup_rating_toast_no_rating, 1).show();
                    return;
                }
            }
            case 3: {
                int classInit = RatingDialogFragment.CLASS_INIT;
                ParamChecks.checkNotNullParameter(dialog, "this$0");
                // Star buttons only record the choice; nothing is logged or submitted until action
                // 2.
                dialog.setRating(1);
                return;
            }
            case 4: {
                int classInit = RatingDialogFragment.CLASS_INIT;
                ParamChecks.checkNotNullParameter(dialog, "this$0");
                dialog.setRating(2);
                return;
            }
            case 5: {
                int classInit = RatingDialogFragment.CLASS_INIT;
                ParamChecks.checkNotNullParameter(dialog, "this$0");
                dialog.setRating(3);
                return;
            }
            case 6: {
                int classInit = RatingDialogFragment.CLASS_INIT;
                ParamChecks.checkNotNullParameter(dialog, "this$0");
                dialog.setRating(4);
                return;
            }
            case 7: {
                int classInit = RatingDialogFragment.CLASS_INIT;
                ParamChecks.checkNotNullParameter(dialog, "this$0");
                dialog.setRating(5);
                return;
            }
            default: {
                int classInit = RatingDialogFragment.CLASS_INIT;
                ParamChecks.checkNotNullParameter(dialog, "this$0");
                dialog.setRating(5);
                return;
            }
        }
    }
}
