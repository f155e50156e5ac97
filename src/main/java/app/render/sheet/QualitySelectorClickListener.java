/*
 * Handles taps in the render-type sheet. The integer action set at construction picks the branch:
 * 0 closes the sheet and logs a back event, 1 runs the fast-render callback, and any other value
 * runs the best-look callback. Every branch ends by dismissing the sheet.
 */
package app.render.sheet;

import android.os.Bundle;
import android.view.View;

import kd.Analytics;

import tc.ParamChecks;

import xj.Function0Callback;

public final class QualitySelectorClickListener implements View.OnClickListener {
    public final int action;
    public final RenderTypeSheet sheet;

    public QualitySelectorClickListener(RenderTypeSheet sheet, int i) {
        this.action = i;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RenderTypeSheet renderTypeSheet = this.sheet;
        // One listener class serves several buttons, and the action given when each button is
        // wired decides the branch, so every value other than 0 and 1 falls to default.
        switch (action) {
            case 0: {
                int mode = RenderTypeSheet.DEFAULT_MODE;
                ParamChecks.checkNotNullParameter(renderTypeSheet, "this$0");
                renderTypeSheet.dismissAllowingStateLoss();
                Bundle bundle = new Bundle();
                // The event is logged after the dismiss call with an empty bundle, so it carries
                // only its name.
                Analytics.getInstance().delegate.zzy("ANIME_QUALITY_SELECTOR_CLICK_BACK", bundle);
                return;
            }
            case 1: {
                int mode = RenderTypeSheet.DEFAULT_MODE;
                ParamChecks.checkNotNullParameter(renderTypeSheet, "this$0");
                Function0Callback function0Callback = renderTypeSheet.onFastRenderSelected;
                // The callback field can be unset, and then the tap only closes the sheet without
                // notifying anyone.
                if (function0Callback != null) {
                    function0Callback.invoke();
                }
                renderTypeSheet.dismissAllowingStateLoss();
                return;
            }
            default: {
                int mode = RenderTypeSheet.DEFAULT_MODE;
                ParamChecks.checkNotNullParameter(renderTypeSheet, "this$0");
                Function0Callback function0Callback2 = renderTypeSheet.onBestLookSelected;
                if (function0Callback2 != null) {
                    function0Callback2.invoke();
                }
                renderTypeSheet.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
