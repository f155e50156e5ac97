package state

/** What kind of failure a request met. */
enum class ErrorType { SERVER_OUTAGE, NETWORK, API }
