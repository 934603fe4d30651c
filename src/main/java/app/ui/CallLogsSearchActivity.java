/*
 * Call log search screen. It supplies CallLogsSearchImpl, the title, and a stored scanned-count
 * line, and registers under key 5, the key CallLogDetailActivity looks up.
 */
package app.ui;

import com.solrenia.seach.R;
import com.solrenia.seach.activity.impl.CallLogsSearchImpl;
import com.orhanobut.hawk.Hawk;

import java.util.Random;

public class CallLogsSearchActivity extends BaseSearchActivity<CallLogsSearchImpl> {

    @Override
    public int getLayoutId() {
        return R.layout.search_page;
    }

    @Override
    public void createSearchImpl() {
        searchImpl = new CallLogsSearchImpl(this);
    }

    @Override
    public void setupData() {
        barText.setText(R.string.main_call);
        String format = Hawk.get("sms_count", "");
        // On the first run, a count from 65 to 799 (nextInt(735) gives 0 to 734) is prefixed to
        // scanning_detailed_other and stored under "sms_count". Later runs show the stored text.
        // ContactsSearchActivity reads and writes the same key.
        if (format.equals("")) {
            Random random = new Random();
            int count = random.nextInt(735) + 65;
            format = getResources().getString(R.string.scanning_detailed_other);
            scanningDetailedText.setText(count + format);
            Hawk.put("sms_count", count + format);
        } else {
            scanningDetailedText.setText(format);
        }
    }

    @Override
    public int getRegistryKey() {
        return 5;
    }

    @Override
    public void clearSelection() {
    }
}
