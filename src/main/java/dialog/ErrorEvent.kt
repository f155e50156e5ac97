package dialog

/** A dialog's event: the action the user chose. */
class ErrorEvent(val action: Any?)
