/*
 * Creates a StringJoiner from the given delimiter, prefix and suffix.
 */
package app.text;

import java.util.StringJoiner;

public final class JoinerFactory {

    public static StringJoiner createJoiner(
            final CharSequence delimiter,
            final CharSequence prefix,
            final CharSequence suffix
    ) {
        // Any null argument makes StringJoiner throw NullPointerException.
        return new StringJoiner(delimiter, prefix, suffix);
    }
}
