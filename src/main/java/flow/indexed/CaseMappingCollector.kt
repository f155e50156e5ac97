/*
 * Filters or maps each flow value through a branch fixed by caseIndex: Boolean gates, null drops,
 * per-key Int reads from PaywallState, and lookups through a. Each branch casts the value to the
 * type it expects, so a mismatched upstream throws ClassCastException on emit.
 */
package flow.indexed

import kotlinx.coroutines.flow.FlowCollector
import paywall.PaywallState
import ixvelio.app.remove.data.SaveCounter
import util.orFalse

/** Collector that filters or maps each value according to [caseIndex] before passing it on to [downstream]. */
class CaseMappingCollector(
    val downstream: FlowCollector<Any?>,
    val caseIndex: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Unlisted indices, such as 1, 2, 4, 5 or anything above 23, reach else, which decodes the
        // string into SaveCounter and falls back to an all-zero SaveCounter when the string is
        // null or decoding throws.
        when (caseIndex) {
            // Passes only false; case 7 matches this, and case 12 passes only true.
            0 -> { val v = value as Boolean;         if (!v) downstream.emit(v) }
            3 -> { val v = value as kj.j_2<*, *>;         v.b?.let { downstream.emit(it) } }
            6 -> { val v = value; v?.let { downstream.emit(it) } }
            7 -> { val v = value as Boolean;         if (!v) downstream.emit(v) }
            8 -> { val v = value as PaywallState; downstream.emit(v.getInt("anime")) }
            9 -> { val v = value as PaywallState; downstream.emit(v.getInt("remove_object")) }
            10 -> { val v = value as PaywallState; downstream.emit(v.getInt("enhance_image")) }
            11 -> { val v = value as PaywallState; downstream.emit(v.getInt("editor")) }
            12 -> { val v = value as Boolean;         if (v) downstream.emit(v) }
            13 -> { val v = value as PaywallState; downstream.emit(v.getInt("passport_maker")) }
            14 -> { val v = value as PaywallState; downstream.emit(v.getInt("remove_background")) }
            // Cases 14 and 15 read the same key and emit equal values.
            15 -> { val v = value as PaywallState; downstream.emit(v.getInt("remove_background")) }
            16 -> { val v = value as PaywallState; downstream.emit(v.getInt("restoration")) }
            17 -> { val v = value as PaywallState; downstream.emit(v.getInt("restyle")) }
            18 -> { val v = value as m3.f_2; downstream.emit((v.a(m3.d_2<Boolean>("PRO_USER")) as Boolean?).orFalse()) }
            19 -> { val v = value as PaywallState; downstream.emit(v.getInt("sky_wizard")) }
            // Cases 18, 20 and 21 agree: a null result becomes false.
            20 -> { val v = value as m3.f_2; downstream.emit(v.a(m3.d_2<Boolean>("PRO_USER")) as Boolean? ?: false) }
            21 -> { val v = value as m3.f_2; downstream.emit(v.a(m3.d_2<Boolean>("PRO_USER")) == true) }
            22 -> { val v = value as m3.f_2; downstream.emit((v.a(com.facebook.internal.y_2.j) as Boolean?).orFalse()) }
            // Unlike case 22, the result is emitted as is, null included.
            23 -> { val v = value as m3.f_2; downstream.emit(v.a(com.facebook.internal.y_2.k)) }
            else -> { val v = value as String?;         val result = try { val codec = ag.n_2(); codec.b(SaveCounter::class.java, requireNotNull(v)) } catch (e: Exception) { SaveCounter(0L, 0, 0, 0, 0, 0, 0, 0, 0, 0) }        ; downstream.emit(result) }
        }
    }
}
