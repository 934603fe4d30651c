/*
 * Shows one SMS conversation as a date-grouped list. onCreate reads a sectionId, then gets the
 * section and its filtered messages from the SmsSearchPage registered under key 3 in
 * MediaLoadManager. It adds an extra SMSBean for each distinct DrawAction.startOfDay value, sorts
 * everything by date and hands the list to MultipleItemQuickAdapter. The adapter chooses received,
 * sent or header layouts by item type. Header rows show yyyy-MM-dd and message rows show hh:mm a.
 */
package app.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.impl.SmsSearchImpl;
import com.solrenia.seach.actor.action.DrawAction;
import com.solrenia.seach.model.Bean;
import com.solrenia.seach.model.SMSBean;
import com.solrenia.seach.model.SMSection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.MediaLoadManager;

public class SmsDetailActivity extends AppCompatActivity {



    /**
     * Set in onCreate; if the lookup throws, the activity finishes before the section is used.
     */
    public SMSection section;

    public RecyclerView recyclerView;
    public MultipleItemQuickAdapter adapter;
    public RelativeLayout recoveryLayout;
    public TextView titleView;
    /**
     * A disabled recovery area is dimmed to 0.1 alpha, not hidden.
     */
    public void setRecoveryEnabled(boolean enabled){
        if (enabled){
            recoveryLayout.setAlpha(1.0f);
        }else {
            recoveryLayout.setAlpha(0.1f);
        }
    }
    /**
     * Stores the list in the recyclerView field and also returns it. Fixed size, the given view
     * cache size (1 from onCreate) and disabled nested scrolling are set before the adapter is
     * attached.
     */
    public RecyclerView setupRecyclerView(MultipleItemQuickAdapter adapter,int id,int cacheSize) {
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

    public ActionBar setupActionBar(int actionBarLayout) {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is null when the theme has no action bar; the custom layout and up
        // button are then skipped and null is returned.
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(actionBarLayout);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
        return actionBar;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msm_detailed);
        setupActionBar(R.layout.sms_actionbar_layout);
        titleView = findViewById(R.id.bar_text);
        recoveryLayout = findViewById(R.id.recove);
        // sectionId is 0 when the extra is absent. Key 3 must map to an SmsSearchPage or the cast
        // throws. A failed section lookup is logged and closes the screen.
        long sectionId = getIntent().getLongExtra("sectionId", 0);
        SmsSearchPage smsSearchPage = (SmsSearchPage)MediaLoadManager.getInstance().getScreen(3);
        try {
             section= smsSearchPage.searchImpl.findSectionById(sectionId);
        }catch (Exception e){
            e.printStackTrace();
            finish();
            return;
        }
        // The conversation address becomes the title, kept to one line.
        titleView.setText(section.address);
        titleView.setSingleLine(true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.barColor));

        List<Bean> items = smsSearchPage.searchImpl.getFilteredBeans(section);

        // dateSet makes each day value produce exactly one extra bean. Example: messages at 09:00
        // and 18:00 on one day and one on the next give day1, m1, m2, day2, m3.
        Set<Long> dateSet = new HashSet<>(); // 用于存储已经添加的时间戳的集合
        List<SMSBean> formattedItems = new ArrayList<>(); // 创建一个新的列表，用于存储添加时间后的数据

        for (Bean item : items) {
            long timestamp = item.date;
            long dayTimestamp = DrawAction.startOfDay(timestamp);
            // 如果时间戳没有被添加过，就添加时间为每天的时间戳
            if (!dateSet.contains(dayTimestamp)) {
                dateSet.add(dayTimestamp);
                formattedItems.add(new SMSBean(dayTimestamp));
            }
            // Every Bean from getFilteredBeans must be an SMSBean, otherwise the cast throws, and
            // nothing here catches it.
            SMSBean smsBean = (SMSBean)item;
            formattedItems.add(smsBean);
        }

        try {
            // Collections.sort is stable, so a day bean and a message with an equal date keep
            // insertion order, day bean first. Nulls sort ahead of all items. A failure is only
            // logged.
            Collections.sort(formattedItems, new Comparator<SMSBean>() {
                @Override
                public int compare(SMSBean e1, SMSBean e2) {
                    // 检查e1和e2是否为null
                    if (e1 == null && e2 == null) {
                        return 0;
                    } else if (e1 == null) {
                        return -1;
                    } else if (e2 == null) {
                        return 1;
                    }

                    return Long.compare(e1.getDate(), e2.getDate());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        adapter = new MultipleItemQuickAdapter(formattedItems);
        recyclerView =  setupRecyclerView(adapter,R.id.rc_list,1);
    }

    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<SMSBean, BaseViewHolder> {

        /**
         * These formatters use the device's default locale and time zone. format(Object) reads the
         * long date as epoch milliseconds, and hh is the 12-hour clock paired with the a marker.
         */
        public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
        public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        public MultipleItemQuickAdapter(List<SMSBean> data) {
            super(data);
            addItemType(SMSBean.TYPE_RECEIVED, R.layout.item_detailed_msg_list_left);
            addItemType(SMSBean.TYPE_SENT, R.layout.item_detailed_msg_list_right);
            addItemType(SMSBean.TYPE_HEADER, R.layout.item_detailed_msg_list_time);
        }

        @Override
        public void convert(BaseViewHolder helper, SMSBean item) {
            // Header rows fill only the time view with the date and return early; sent and
            // received rows show the body and the time of day.
            if (SMSBean.TYPE_HEADER == item.getItemType()) {
                helper.setText(R.id.time, dateFormat.format(item.getDate()));
                return;
            }

            helper.setText(R.id.body, item.getBody())
                    .setText(R.id.time, timeFormat.format(item.getDate()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up/home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
