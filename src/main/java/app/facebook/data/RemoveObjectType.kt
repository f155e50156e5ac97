package app.facebook.data

/** Which remover the remove button runs: the free one or the premium Super Erase. */
enum class RemoveObjectType { FREE, PRO }
