package com.airbnb.epoxy;

import android.view.View;

/** Epoxy's model click listener under the app's names: b is its onClick. */
public interface w0_2 {
    void b(c0_2 model, Object parentView, View clickedView, int position);
}
