package wn

import org.joda.time.Period

/** Joda-Time's Period under the app's name: h parses ISO-8601, g is years, f is months, a the type. */
class p_2 private constructor(val period: Period) {
    /** The period of the eight standard fields (years, months, weeks, days, hours, minutes, seconds, millis). */
    constructor(values: IntArray, type: q_2) : this(
        Period(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], type.type)
    )

    @JvmField
    val a = q_2(period.periodType)

    fun g(): Int = period.years

    fun f(): Int = period.months

    companion object {
        /**
         * Period.parse throws IllegalArgumentException on non-ISO-8601 text; for example "P1Y2M"
         * gives g() 1 and f() 2.
         */
        @JvmStatic
        fun h(text: String) = p_2(Period.parse(text))
    }
}
