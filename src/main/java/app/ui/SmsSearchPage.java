/*
 * Search screen backed by an SmsSearchImpl. It registers under key 3, the key SmsDetailActivity
 * uses to reach it, and sets its title from the main_video string.
 */
package app.ui;

import com.solrenia.seach.R;
import com.solrenia.seach.activity.impl.SmsSearchImpl;

public class SmsSearchPage extends BaseSearchActivity<SmsSearchImpl> {
    @Override
    public int getLayoutId() {
        return R.layout.search_page;
    }

    @Override
    public void createSearchImpl() {
        this.searchImpl = new SmsSearchImpl(this);
    }

    @Override
    public void setupData() {
        barText.setText(R.string.main_video);
    }

    @Override
    public void clearSelection() {

    }

    @Override
    public int getRegistryKey() {
        return 3;
    }
}
