package app.ui;

import com.solrenia.seach.model.AlbumBean;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The album screen that AbstractSection reports to: each bean added to a section is checked
 * against the screen's filter and counted as shown or hidden.
 */
public abstract class AlbumSearchActivity extends ActivityHost {

    public final AtomicInteger shownCount = new AtomicInteger();
    public final AtomicInteger hiddenCount = new AtomicInteger();

    public abstract boolean matchesFilter(AlbumBean bean);
}
