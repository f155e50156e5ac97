package ui

import state.ErrorType

/** The editor's one-shot events. */
typealias ErrorCallback = event.UiEvent

/**
 * Another name for the base ErrorState, which FailedState implements.
 */
typealias ErrorState = ixvelio.app.remove.screen.base.ErrorState

/** A failure the screen shows with a retry. */
data class FailedState(val type: ErrorType, val message: String?) : ErrorState
