/*
 * Applies a setter to the current node only while inserting or when the value differs from the
 * remembered one.
 */
package updater;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import java.util.Objects;
import kotlin.jvm.functions.Function2;

/** Updater.set and invalidApplier. */
public final class NodeUpdater {
    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    public static void set(Composer composer, Object value, Function2 setter) {
        // Remembering the new value first makes an equal value on the next pass skip the setter.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }
}
