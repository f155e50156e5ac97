package yp

/** Callbacks of an editor menu's items; kind says which menu. */
class ControllerCallbackLambda(@JvmField val owner: Any, @JvmField val kind: Int)
