/*
 * Keeps the restoration screen's state in a StateHolder and starts background jobs in the view
 * model's scope for loading, downloading, saving and sharing. Every state change is a
 * compare-and-set retry loop that copies the current RestorationState, replacing only the fields
 * chosen by the last argument. The constructor seeds the state, fills in the current bitmap, loads
 * initial data and starts an init job. Save and share branch on media type: images are saved by a
 * job or shared from imagePath, while videos go through saveVideo, which first renders a file when
 * none is saved yet.
 */
package app.restoration;

import android.content.Context;
import android.os.Bundle;

import app.premium.PremiumViewModel;

import rm.StateHolder;

import rp.BitmapHandler;
import rp.Navigator;

import auth.ProcessingCall;

import ixvelio.app.remove.repository.SubscriptionRepository;

import sp.ConfigFactory;
import sp.EditBackgroundNavArgs;
import sp.MediaType;

import ud.LazyFactory;

import kd.Analytics;
import ci.ValueUtilsKt;
import ed.ShareIntents;
import jg.ViewModelScopes;
import kj.LazyValue;
import up.SelectionInfo;
import x9.StateFlows;
import xj.Callback;
import yk.CallbackAdapter;

public final class RestorationViewModel extends PremiumViewModel {
    public final Navigator navigator;
    public final LazyValue config;
    public final StateHolder<RestorationState> state;

    public RestorationViewModel(BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ProcessingCall processingCall, Navigator navigator) {
        super(bitmapHandler, subscriptionRepository, context, processingCall);
        this.navigator = navigator;
        // Every field starts empty or false except mediaType, the thirteenth argument, which
        // starts as IMAGE.
        this.state = StateFlows.create(new RestorationState(null, null, null, null, null, false, null, false, false, null, null, null, MediaType.IMAGE, null));
        this.config = LazyFactory.create(ConfigFactory.INSTANCE);
        // The mask clears exactly the bit of the field being set: 16382 is 0x3FFE, so only bit 0,
        // the first field, takes the current bitmap and the rest keep their values.
        Object value;
        // retry until the compare-and-set on the state succeeds
        while (!state.compareAndSet(value = state.getValue(),
                RestorationState.copy((RestorationState) value, BitmapHandler.getCurrentBitmap(), null, null, null, null, false, null, false, false, null, null, null,
                null, null, 16382))) {}
        // Runs after the bitmap is in state, so the load job can see it; the init job is launched
        // after it.
        loadInitialData();
        ValueUtilsKt.launch(ViewModelScopes.scopeOf(this), null, 0, new InitJob(this, null), 3);
    }

    public static final void clearProgress(RestorationViewModel viewModel) {
        // 16367 is 16383 minus 16, so only bit 4, the progress slot filled by setProgress, is set
        // back to null.
        StateHolder state = viewModel.state;
        Object value;
        while (!state.compareAndSet(value = state.getValue(),
                RestorationState.copy((RestorationState) value, null, null, null, null, null, false, null, false, false, null, null, null, null,
                null, 16367))) {}
    }

    public final void ensureDownloaded() {
        String downloadedPath = ((RestorationState) this.state.getValue()).downloadedPath;
        // Skips the job when a downloaded path already exists; a null or empty path starts a
        // download.
        if (!(downloadedPath == null || downloadedPath.length() == 0)) {
            return;
        }
        ValueUtilsKt.launch(ViewModelScopes.scopeOf(this), null, 0, new DownloadJob(this, null), 3);
    }

    public final void loadInitialData() {
        ValueUtilsKt.launch(ViewModelScopes.scopeOf(this), null, 0, new LoadDataJob(this, null), 3);
    }

    public final void onSaveClick() {
        // Images save through a job and log their event here; every other media type goes to
        // saveVideo as a save with no follow-up callback.
        if (((RestorationState) this.state.getValue()).mediaType == MediaType.IMAGE) {
            ValueUtilsKt.launch(ViewModelScopes.scopeOf(this), null, 0, new SaveImageJob(this, null), 3);
            Bundle bundle = new Bundle();
            Analytics.getInstance().a.zzy("RESTORATION_CLICK_SAVE_IMAGE", bundle);
            return;
        }
        saveVideo(true, null);
    }

    public final void saveVideo(boolean isSaveAction, Callback handle) {
        Bundle bundle = new Bundle();
        Analytics.getInstance().a.zzy("RESTORATION_CLICK_SAVE_VIDEO", bundle);
        StateHolder state = this.state;
        String videoPath = ((RestorationState) state.getValue()).savedVideoPath;
        // isEmpty is true for a null or empty savedVideoPath.
        boolean isEmpty = true;
        if (!(videoPath == null || videoPath.length() == 0)) {
            isEmpty = false;
        }
        if (isEmpty) {
            // No saved video yet: the job receives handle and isSaveAction, and this method
            // returns without changing state or invoking handle.
            ValueUtilsKt.launch(ViewModelScopes.scopeOf(this), null, 0, new CropViewModel(this, handle, isSaveAction, null), 3);
            return;
        }
        Object value;
        // 16127 is 16383 minus 256, so only the ninth field takes isSaveAction; handle is invoked
        // after the update succeeds.
        while (!state.compareAndSet(value = state.getValue(),
                RestorationState.copy((RestorationState) value, null, null, null, null, null, false, null, false, isSaveAction, null, null, null, null,
                null, 16127))) {}
        if (handle != null) {
            handle.invoke();
        }
    }

    public final void setMediaType(MediaType mediaType) {
        StateHolder state;
        Object value;
        // The holder is read again on each retry; 12287 is 16383 minus 4096, so only mediaType at
        // bit 12 is replaced.
        do {
            state = this.state;
        } while (!state.compareAndSet(value = state.getValue(),
                RestorationState.copy((RestorationState) value, null, null, null, null, null, false, null, false, false, null, null, null, mediaType, null,
                12287)));
    }

    public final void setProgress(Integer num) {
        StateHolder state;
        Object value;
        // A null progress becomes SelectionInfo(0); 16335 is 16383 minus 48, so bit 4 takes the
        // progress and bit 5, the next field, is reset to false.
        do {
            state = this.state;
        } while (!state.compareAndSet(value = state.getValue(),
                RestorationState.copy((RestorationState) value, null, null, null, null, new SelectionInfo(num != null ? num.intValue() : 0), false,
                null, false, false, null, null, null, null, null, 16335)));
    }

    public final void share(EditBackgroundNavArgs editBackgroundNavArgs) {
        StateHolder state = this.state;
        if (((RestorationState) state.getValue()).mediaType == MediaType.IMAGE) {
            String str = ((RestorationState) state.getValue()).imagePath;
            // A null or empty image path ends the call with no share and no event.
            if (str == null) {
                return;
            }
            if (str.length() > 0) {
                ShareIntents.shareFile(context, str, "image/*", editBackgroundNavArgs);
                Bundle bundle = new Bundle();
                Analytics.getInstance().a.zzy("RESTORATION_CLICK_SHARE_IMAGE", bundle);
                return;
            }
            return;
        }
        // The target is carried in the callback for the video path; the event is logged as soon as
        // saveVideo returns, even if a save job is still running.
        saveVideo(false, new CallbackAdapter(28, this, editBackgroundNavArgs));
        Bundle bundle = new Bundle();
        Analytics.getInstance().a.zzy("RESTORATION_CLICK_SHARE_VIDEO", bundle);
    }

    /** Whether a save of the feature first needs premium: its free daily limit is reached. */
    public final boolean shouldShowPaywall(String feature) {
        return isLimitReached(feature);
    }

    /**
     * Returns the same result as shouldShowPaywall for the same feature key.
     */
    public final boolean requiresPremium(String feature) {
        return shouldShowPaywall(feature);
    }

    public final void retry() {
        // Same as loadInitialData: each call launches a new load job.
        loadInitialData();
    }

    public final void saveResult() {
        // Same as onSaveClick, including its media-type branch and analytics.
        onSaveClick();
    }

    public final void selectMediaType(MediaType mediaType) {
        setMediaType(mediaType);
    }

    public final StateHolder<RestorationState> getUiState() {
        // Returns the live holder, not a snapshot, so callers see later updates.
        return state;
    }
}
