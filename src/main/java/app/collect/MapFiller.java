/*
 * Adds one Integer and one autoboxed int to the caller's map under separate keys.
 */
package app.collect;

import java.util.HashMap;

public final class MapFiller {

    public static void putMixedPairs(
            final HashMap<String, Integer> destination,
            final String wrapKey,
            final Integer objectValue,
            final int primitiveValue,
            final String primitiveKey
    ) {
        // If both keys are equal, primitiveValue replaces objectValue.
        destination.put(wrapKey, objectValue);
        destination.put(primitiveKey, primitiveValue);
    }
}
