/*
 * View model for the image picker. It keeps its dependencies and exposes two state flows: the
 * picker state, which starts as an empty album list with no selection, and a loading flag, which
 * starts false. It passes the same dependencies to PremiumViewModel and overrides that class's
 * getters to return its own copies.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Context;
import android.net.Uri;

import app.picker.albums.BitmapHandler;
import app.picker.albums.KeyStore;
import app.premium.PremiumViewModel;
import auth.ProcessingCall;
import collections.EmptyList;
import flows.MutableStateFlow;
import states.ViewBindings;

import java.io.File;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class PickerViewModel extends PremiumViewModel {
    public final KeyStore keyStore;
    public final SubscriptionRepository subscriptionRepository;
    public final BitmapHandler bitmapHandler;
    public final Context context;
    public final ProcessingCall processingCall;
    /**
     * The initial value lists no albums and no selection until something sets a new model.
     */
    public final MutableStateFlow uiState = ViewBindings.create(new ImagePickerUiModel(EmptyList.INSTANCE, null));
    public final MutableStateFlow loadingState = ViewBindings.create(Boolean.FALSE);
    /**
     * photoFile and photoUri start null and are not set within this class.
     */
    public File photoFile;
    public Uri photoUri;

    public PickerViewModel(KeyStore keyStore, SubscriptionRepository subscriptionRepository, BitmapHandler bitmapHandler, Context context, ProcessingCall processingCall) {
        // The same handler, repository, context and call are given to the superclass and are also
        // kept here.
        super(bitmapHandler, subscriptionRepository, context, processingCall);
        this.keyStore = keyStore;
        this.subscriptionRepository = subscriptionRepository;
        this.bitmapHandler = bitmapHandler;
        this.context = context;
        this.processingCall = processingCall;
    }

    /** The picker's state as Kotlin reads it (PremiumViewModel has a private uiState of its own). */
    public final MutableStateFlow getPickerState() {
        return this.uiState;
    }

    /** The album repository as the paging source reads it. */
    public final KeyStore getRepository() {
        return this.keyStore;
    }

    @Override
    public final BitmapHandler getBitmapHandler() {
        return this.bitmapHandler;
    }

    @Override
    public final SubscriptionRepository getSubscriptionRepository() {
        return this.subscriptionRepository;
    }
}
