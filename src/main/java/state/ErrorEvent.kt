package state

/** What kind of failure an error event reports. */
enum class ErrorType { SERVER_OUTAGE, NETWORK, API }

/** The part of the app an error belongs to. */
enum class ErrorCategory

/** The screen's state. */
enum class UiState { INITIAL }

/** An error for the screen to show. */
data class ErrorEvent(val type: ErrorType, val message: String?, val category: ErrorCategory?)
