/*
 * Shows one group of call log entries. onCreate reads the sectionId extra, takes the live
 * CallLogsSearchActivity from MediaLoadManager under key 5, and looks the section up through its
 * searchImpl. The header shows the section name and the number of the group's first call. The
 * inner adapter renders each CalllogsBean with an icon, a type label, a time and a duration. The
 * search screen must still be registered under key 5 when this screen is created.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.solrenia.seach.R;
import com.solrenia.seach.model.CalllogsBean;
import com.solrenia.seach.model.CalllogsSection;

import java.text.SimpleDateFormat;
import java.util.List;

import app.util.MediaLoadManager;

public class CallLogDetailActivity extends AppCompatActivity {

    public RelativeLayout layout;
    public TextView nameText;
    public TextView numText;

    public RecyclerView recyclerView;
    public ConstactsBaseQuickAdapter adapter;
    /**
     * Looked up once in onCreate. The adapter is given section.getCopy() rather than the section
     * itself.
     */
    public CalllogsSection section;

    private void initViews() {
        nameText = findViewById(R.id.phone_name_text);
        numText = findViewById(R.id.phone_num_text);
        layout = findViewById(R.id.recove);
    }

    /**
     * cacheSize goes to setItemViewCacheSize, and callers here pass 1. Nested scrolling is turned
     * off, and the fixed-size flag tells RecyclerView that changes to the adapter's contents do
     * not change its own size.
     */
    public RecyclerView setupRecyclerView(ConstactsBaseQuickAdapter adapter, int id, int cacheSize) {
        recyclerView = findViewById(id);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(cacheSize);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public ActionBar setupActionBar(int layout) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(layout);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
            // The stock back arrow is tinted with SRC_ATOP, so the calllogdetailedback colour
            // replaces the icon's own colour.
            Drawable upArrow = getResources().getDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(getResources().getColor(R.color.calllogdetailedback), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        return actionBar;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calllogs_item_detailed);
        setupActionBar(R.layout.constacts_actionbar_layout);
        initViews();
        // Falls back to 0 when the intent carries no sectionId.
        long  sectionId= getIntent().getLongExtra("sectionId", 0);
        // The cast only holds while the screen under key 5 is a CallLogsSearchActivity, which is
        // the key that class returns from getRegistryKey.
        CallLogsSearchActivity activity = (CallLogsSearchActivity) MediaLoadManager.getInstance()
                .getScreen(5);
        section = activity.searchImpl.findSectionById(sectionId);
        nameText.setText(section.name);
        // Reads element 0, so the section must hold at least one call.
        numText.setText(section.getCopy().get(0).getNumber());
        StatusBarUtil.setColor(this, getResources().getColor(R.color.barColor));
        adapter = new ConstactsBaseQuickAdapter(section.getCopy());
        recyclerView = setupRecyclerView(adapter, R.id.rc_list, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class ConstactsBaseQuickAdapter extends BaseQuickAdapter<CalllogsBean, BaseViewHolder> {

        /**
         * The pattern gives the month, the literal 月, the day and year, then a 12-hour clock time
         * with an AM/PM marker.
         */
        public SimpleDateFormat dateFormat = new SimpleDateFormat("MM月 dd,yyyy,hh:mm a");

        public ConstactsBaseQuickAdapter(List<CalllogsBean> data) {
            super(R.layout.item_detailed_calllogs, data);
        }

        @Override
        public void convert(BaseViewHolder helper, CalllogsBean item) {
            // Incoming calls are labelled incoming. Outgoing calls are labelled outgoing or failed
            // by their duration. Every other type falls to the missed label.
            if (item.getType() == CallLog.Calls.INCOMING_TYPE) {
                helper.setImageResource(R.id.phone_image, R.drawable.whale_call_000);
                helper.setText(R.id.phone_number, R.string.incoming_call);
            } else if (item.getType() == CallLog.Calls.OUTGOING_TYPE) {
                // An outgoing call with a duration of 0 seconds is shown as failed.
                if (item.getDuration() > 0) {
                    helper.setImageResource(R.id.phone_image, R.drawable.whale_call_001);
                    helper.setText(R.id.phone_number, R.string.outgoing_call);
                } else {
                    helper.setImageResource(R.id.phone_image, R.drawable.whale_call_003);
                    helper.setText(R.id.phone_number, R.string.failed_call);
                }
            } else {
                helper.setImageResource(R.id.phone_image, R.drawable.whale_call_002);
                helper.setText(R.id.phone_number, R.string.missed_call);
            }
            helper.setText(R.id.phone_time, dateFormat.format(item.getDate()));
            // Splits seconds into parts and drops zero parts. For example, 3725 gives "1 hour 2
            // min 5 sec" and 3600 gives "1 hour ". A row without a duration shows none, also when
            // its view showed another call's.
            helper.setText(R.id.phone_duration_num, "");
            int remaining = item.getDuration();
            if (remaining > 0) {
                int hour = 0;
                int minute = 0;
                int second = 0;
                // Hours are taken out first, then minutes. For example, 125 seconds leaves hour 0
                // and gives minute 2 with 5 remaining, so the text is "2 min 5 sec".
                if (remaining >= 3600) {
                    hour = remaining / 3600;
                    remaining = remaining - hour * 3600;
                }
                if (remaining >= 60) {
                    minute = remaining / 60;
                    remaining = remaining - minute * 60;
                }
                if (remaining > 0) {
                    second = remaining;
                }
                StringBuffer sb = new StringBuffer();
                if (hour > 0) {
                    sb.append(hour).append(" hour ");
                }
                if (minute > 0) {
                    sb.append(minute).append(" min ");
                }
                if (second > 0) {
                    sb.append(second).append(" sec");
                }
                // Missed calls keep the empty text set above, even when they carry a duration.
                if (item.getType() != CallLog.Calls.MISSED_TYPE)
                    helper.setText(R.id.phone_duration_num, sb.toString());
            }
            new StringBuilder("type = ").append(item.getType()).append(" duration=").append(item.getDuration());
        }
    }
}
