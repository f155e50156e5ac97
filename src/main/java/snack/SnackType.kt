package snack

/** How serious a snack message is; it picks the message's colour. */
enum class SnackType(val color: Int) {
    /**
     * ARGB with full alpha; toInt wraps the unsigned literal to a negative Int.
     */
    WARNING(0xFFFFA000.toInt())
}
