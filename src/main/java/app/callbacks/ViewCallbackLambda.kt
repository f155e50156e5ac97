package app.callbacks

/** Callbacks of an editor menu view; kind says which menu. */
class ViewCallbackLambda(@JvmField val view: Any, @JvmField val kind: Int)
