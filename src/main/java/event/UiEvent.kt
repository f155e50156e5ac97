package event

/** A one-shot event from a view model to its screen. */
interface UiEvent
