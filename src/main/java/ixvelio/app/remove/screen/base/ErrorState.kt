package ixvelio.app.remove.screen.base

import state.ErrorType

/** The error state of a screen. */
interface ErrorState

/** No error to show. */
object NoError : ErrorState

/** A one-shot error the screen offers to retry. */
data class ErrorEvent(val errorType: ErrorType, val message: String?) : ErrorState
