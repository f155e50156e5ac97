/*
 * One click-listener class that serves three kinds of picker cell. The constructor's type chooses
 * which static ImagePickerController handler each click is routed to. The model and item are
 * passed on unchanged.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import items.CameraItem;
import items.CameraModel;
import items.EmptyItem;
import items.EmptyModel;
import items.GalleryImageItem;
import items.GalleryImageModel;

public final class ImagePickerClickHandler implements OnModelClickListener {

    public final int type;
    public final ImagePickerController controller;

    public ImagePickerClickHandler(ImagePickerController imagePickerController, int i) {
        this.type = i;
        this.controller = imagePickerController;
    }

    @Override
    public final void onClick(EpoxyModel model, Object item, View view, int position) {
        switch (this.type) {
            case 0:
                ImagePickerController.onGalleryImageClick(this.controller, (GalleryImageModel) model, (GalleryImageItem) item, view, position);
                return;
            case 1:
                ImagePickerController.onEmptyClick(this.controller, (EmptyModel) model, (EmptyItem) item, view, position);
                return;
            // Any type other than 0 or 1 goes to the camera handler. The model and item must match
            // the chosen type, or the casts throw ClassCastException.
            default:
                ImagePickerController.onCameraClick(this.controller, (CameraModel) model, (CameraItem) item, view, position);
                return;
        }
    }
}
