/*
 * Immutable picker state that pairs the full album list with the album currently selected. It
 * compares, hashes and prints by value.
 */
package ixvelio.app.remove.screen.picker;

import java.util.List;

import checks.ParamChecks;
import media.Album;

public final class ImagePickerUiModel {

    public final List allAlbums;
    public final Album selectedAlbum;

    public ImagePickerUiModel(List list, Album album) {
        // allAlbums must not be null. selectedAlbum may be null, meaning nothing is selected.
        ParamChecks.checkParameterNotNull(list, "allAlbums");
        this.allAlbums = list;
        this.selectedAlbum = album;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePickerUiModel)) {
            return false;
        }
        ImagePickerUiModel other = (ImagePickerUiModel) obj;
        return ParamChecks.areEqual(this.allAlbums, other.allAlbums) && ParamChecks.areEqual(this.selectedAlbum, other.selectedAlbum);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × the list's hash plus the album's hash, or 0 when no album is selected.
        int hashCode = this.allAlbums.hashCode() * 31;
        Album album = this.selectedAlbum;
        return hashCode + (album == null ? 0 : album.hashCode());
    }

    @Override
    public final String toString() {
        return "ImagePickerUiModel(allAlbums=" + this.allAlbums + ", selectedAlbum=" + this.selectedAlbum + ")";
    }
}
