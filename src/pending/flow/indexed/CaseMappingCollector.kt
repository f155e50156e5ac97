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

    /**
     * Every case casts value to its own expected type, so a value of the wrong type throws
     * ClassCastException instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // Only false passes through; true values are swallowed, so collectors see each switch
            // to false.
            0 -> { val v = value as Boolean;         if (!v) downstream.emit(v) }
            // Only the c_2 state forwards its payload; k_2 and j_2 rethrow their wrapped
            // throwable, and i0_2 is treated as an impossible state.
            1 -> { val v = value as j3.h0_2<*>;            when (v) { is j3.k_2 -> throw v.a; is j3.j_2 -> throw v.a; is j3.c_2 -> downstream.emit(v.a); is j3.i0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542") }
            }
            2 -> {
                val v = value as x5.b1_2<Any?>
                val upstream = v.b.f as rm.i_2<Any?>
                val started = rm.t_2(x5.a1_2(v, null), upstream)
                val completed = rm.r_2(started, x5.x_2(1, v, null))
                val data = v.a
                downstream.emit(x5.e3_2(completed, data.b, data.c, s.h0_2(v, 27)))
            }
            // Items whose b is null are dropped.
            3 -> { val v = value as kj.j_2<*>;         v.b?.let { downstream.emit(it) } }
            4 -> {
                val packed = (value as y0.f_2).a
                // Sizes under half a pixel in either direction are dropped.
                val size = if (packed == y0.f_2.c) {
                    r7.f_2.c
                } else if (y0.f_2.d(packed) >= 0.5 && y0.f_2.b(packed) >= 0.5) {
                    val width = y0.f_2.d(packed)
                    // An infinite width becomes r7.b_2.j rather than a fixed dimension, and the
                    // same rule applies to the height.
                    val widthDimension = if (width.isFinite()) r7.a_2(p8.a_2.r(y0.f_2.d(packed))) else r7.b_2.j
                    val height = y0.f_2.b(packed)
                    val heightDimension = if (height.isFinite()) r7.a_2(p8.a_2.r(y0.f_2.b(packed))) else r7.b_2.j
                    r7.f_2(widthDimension, heightDimension)
                } else {
                    null
                }
                if (size != null) downstream.emit(size)
            }
            5 -> {
                val packed = (value as f2.a_2).a
                // Constraints with a zero dimension are dropped.
                val size = if (f2.a_2.h(packed) != 0 && f2.a_2.g(packed) != 0) {
                    // A dimension flag that is false yields r7.b_2.j instead of the value.
                    val widthDimension = if (f2.a_2.d(packed)) r7.a_2(f2.a_2.h(packed)) else r7.b_2.j
                    val heightDimension = if (f2.a_2.c(packed)) r7.a_2(f2.a_2.g(packed)) else r7.b_2.j
                    r7.f_2(widthDimension, heightDimension)
                } else {
                    null
                }
                if (size != null) downstream.emit(size)
            }
            // Null values are dropped; every other value passes unchanged.
            6 -> { val v = value; v?.let { downstream.emit(it) } }
            7 -> { val v = value as Boolean;         if (!v) downstream.emit(v) }
            8 -> { val v = value as PaywallState; downstream.emit(v.getInt("anime")) }
            9 -> { val v = value as PaywallState; downstream.emit(v.getInt("remove_object")) }
            10 -> { val v = value as PaywallState; downstream.emit(v.getInt("enhance_image")) }
            11 -> { val v = value as PaywallState; downstream.emit(v.getInt("editor")) }
            // Inverse of cases 0 and 7: only true values are forwarded.
            12 -> { val v = value as Boolean;         if (v) downstream.emit(v) }
            13 -> { val v = value as PaywallState; downstream.emit(v.getInt("passport_maker")) }
            14 -> { val v = value as PaywallState; downstream.emit(v.getInt("remove_background")) }
            15 -> { val v = value as PaywallState; downstream.emit(v.getInt("remove_background")) }
            16 -> { val v = value as PaywallState; downstream.emit(v.getInt("restoration")) }
            17 -> { val v = value as PaywallState; downstream.emit(v.getInt("restyle")) }
            // Cases 18, 20 and 21 each emit false when the PRO_USER key is absent.
            18 -> { val v = value as m3.f_2; downstream.emit((v.a(m3.d_2<Boolean>("PRO_USER")) as Boolean?).orFalse()) }
            19 -> { val v = value as PaywallState; downstream.emit(v.getInt("sky_wizard")) }
            20 -> { val v = value as m3.f_2; downstream.emit(v.a(m3.d_2<Boolean>("PRO_USER")) as Boolean? ?: false) }
            21 -> { val v = value as m3.f_2; downstream.emit(v.a(m3.d_2<Boolean>("PRO_USER")) == true) }
            22 -> { val v = value as m3.f_2; downstream.emit((v.a(com.facebook.internal.y_2.j) as Boolean?).orFalse()) }
            23 -> { val v = value as m3.f_2; downstream.emit(v.a(com.facebook.internal.y_2.k)) }
            else -> { val v = value as String?;         val result = try { val codec = ag.n_2(); codec.b(SaveCounter::class.java, requireNotNull(v)) } catch (e: Exception) { SaveCounter(0L, 0, 0, 0, 0, 0, 0, 0, 0, 0) }        ; downstream.emit(result) }
        }
    }
}
