package ixvelio.app.remove.screen.picker;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface PickerEvents {
}
