package wn

import org.joda.time.PeriodType

/** Joda-Time's PeriodType under the app's name; f, g and h are the standard day, hour and minute indices. */
class q_2(val type: PeriodType) {
    /** The period's value of the standard field at index (0 when its type lacks it). */
    fun a(period: p_2, index: Int): Int = period.period.get(PeriodType.standard().getFieldType(index))

    companion object {
        // Indices into PeriodType.standard(): years 0, months 1, weeks 2, so days 3, hours 4,
        // minutes 5.
        const val f = 3
        const val g = 4
        const val h = 5

        @JvmStatic
        fun c() = q_2(PeriodType.standard())
    }
}
