/*
 * Builds fixed-size lists, either of one element or as a view over an array.
 */
package lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Kotlin's listOf under the app's names. */
public final class ListFactory {
    private ListFactory() {
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    public static List listOfAll(Object[] elements) {
        // The list writes through to the array and cannot grow or shrink.
        return Arrays.asList(elements);
    }
}
