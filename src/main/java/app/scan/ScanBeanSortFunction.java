/*
 * Adapts FileScanner.compareBeans to a Kotlin two-argument function, so ScanBean ordering can be
 * passed wherever a Function2 is expected. Both arguments must be ScanBean, or the casts throw
 * ClassCastException.
 */
package app.scan;

import com.solrenia.seach.model.ScanBean;

import kotlin.jvm.functions.Function2;

public final class ScanBeanSortFunction implements Function2 {
    public ScanBeanSortFunction() {}

    @Override
    public final Object invoke(Object first, Object second) {
        return FileScanner.compareBeans((ScanBean) first, (ScanBean) second);
    }

    public ScanBeanSortFunction(int ignored) {}
}
