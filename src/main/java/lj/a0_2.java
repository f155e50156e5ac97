package lj;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Kotlin's MapsKt. */
public final class a0_2 {
    private a0_2() {
    }

    public static <K, V> Map<K, V> t0(Map<? extends K, ? extends V> map) {
        return MapsKt.toMutableMap(map);
    }
}
