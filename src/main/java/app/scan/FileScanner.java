/*
 * Sorts scan results in place: scanFileSorted wraps ScanBeanSortFunction as a Comparator for
 * Collections.sort, so the list passed in must be mutable.
 */
package app.scan;

import com.solrenia.seach.model.ScanBean;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Order of the scanned-file lists: the most recently modified file first, equal dates by name.
 */
public final class FileScanner {

    public static int compareBeans(ScanBean first, ScanBean second) {
        // The arguments are swapped: a first bean dated 200 and a second dated 100 give a negative
        // result, so the newer comes first. Equal dates compare the names ignoring case.
        int byDate = Long.compare(second.getFileDate(), first.getFileDate());
        if (byDate != 0) {
            return byDate;
        }
        return String.valueOf(first.getFileName()).compareToIgnoreCase(String.valueOf(second.getFileName()));
    }

    public static void scanFileSorted(List<ScanBean> beans) {
        Function2 order = new ScanBeanSortFunction();
        Collections.sort(beans, (first, second) -> (Integer) order.invoke(first, second));
    }
}
