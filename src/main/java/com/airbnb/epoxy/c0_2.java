package com.airbnb.epoxy;

/** Epoxy's EpoxyModel under the name the app's Java code uses. */
public abstract class c0_2<T> extends EpoxyModel<T> {
}
