package ixvelio.app.remove.screen.picker;

import android.view.View;

import com.airbnb.epoxy.c0_2;
import com.airbnb.epoxy.w0_2;

import items.CameraItem;
import items.CameraModel;
import items.EmptyItem;
import items.EmptyModel;
import items.GalleryImageItem;
import items.GalleryImageModel;

/**
 * Click listener whose type selects the controller handler: 0 is gallery image, 1 is empty item,
 * and any other value is camera.
 */
public final class ImagePickerClickHandler implements w0_2 {

    public final int type;
    public final ImagePickerController controller;

    public ImagePickerClickHandler(ImagePickerController imagePickerController, int i) {
        this.type = i;
        this.controller = imagePickerController;
    }

    @Override
    public final void b(c0_2 model, Object obj, View view, int i) {
        Object obj2 = model;
        View view2 = view;
        int i2 = this.type;
        ImagePickerController imagePickerController = this.controller;
        // Each case casts the model and item to that handler's types. A listener given the wrong
        // type throws ClassCastException.
        switch (i2) {
            case 0:
                ImagePickerController.onGalleryImageClick(imagePickerController, (GalleryImageModel) obj2, (GalleryImageItem) obj, view2, i);
                return;
            case 1:
                ImagePickerController.onEmptyClick(imagePickerController, (EmptyModel) obj2, (EmptyItem) obj, view2, i);
                return;
            default:
                ImagePickerController.onCameraClick(imagePickerController, (CameraModel) obj2, (CameraItem) obj, view2, i);
                return;
        }
    }
}
