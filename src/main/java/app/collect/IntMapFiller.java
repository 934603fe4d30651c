/*
 * Puts two ints into the caller's map under two keys, boxing each.
 */
package app.collect;

import java.util.HashMap;

public final class IntMapFiller {

    public static void putIntPairs(
            final int firstPrimitive,
            final HashMap<String, Integer> target,
            final String secondKey,
            final int secondPrimitive,
            final String firstKey
    ) {
        // The pairing is crossed; if both keys are equal, only secondPrimitive stays.
        target.put(secondKey, firstPrimitive);
        target.put(firstKey, secondPrimitive);
    }
}
