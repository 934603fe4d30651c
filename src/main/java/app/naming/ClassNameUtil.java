/*
 * Builds a string from a number's runtime class name followed by a suffix.
 */
package app.naming;

public final class ClassNameUtil {

    public static String appendClassName(final Number value, final String suffix) {
        return value.getClass()
                .getName()
                .concat(suffix);
    }
}
