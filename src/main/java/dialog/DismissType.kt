package dialog

/** How a dialog may be dismissed: BACK lets the back key close it. */
enum class DismissType { BACK }
