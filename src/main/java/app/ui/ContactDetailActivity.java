/*
 * Shows the phone numbers of one contact group. onCreate reads the sectionId extra, takes the live
 * ContactsSearchActivity from MediaLoadManager under key 4, looks the section up through its
 * searchImpl, and lists the section's copied entries with one number per row. The search screen
 * must still be registered under key 4 when this screen is created.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.solrenia.seach.model.ContactsBean;
import com.solrenia.seach.model.ContactsSection;

import java.util.List;

import app.util.MediaLoadManager;

public class ContactDetailActivity extends AppCompatActivity {

    public RelativeLayout layout;
    public TextView nameText;

    public RecyclerView recyclerView;
    public ConstactsBaseQuickAdapter adapter;
    /**
     * Looked up once in onCreate. Its name fills the header, and getCopy supplies the adapter's
     * rows.
     */
    public ContactsSection section;

    private void initViews() {
        nameText = findViewById(R.id.phone_name_text);
        layout = findViewById(R.id.recove);
    }

    /**
     * cacheSize goes to setItemViewCacheSize, and onCreate passes 1. Nested scrolling is off, and
     * the list is marked fixed-size before the adapter is attached.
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

    public void setupActionBar(int layout) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(layout);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
            // The stock back arrow is tinted with SRC_ATOP using calllogdetailedback. Home-as-up
            // makes the arrow send android.R.id.home, which onOptionsItemSelected answers by
            // finishing.
            Drawable upArrow = getResources().getDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(getResources().getColor(R.color.calllogdetailedback), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.constacts_item_detailed);
        setupActionBar(R.layout.constacts_actionbar_layout);
        initViews();
        // Falls back to 0 when the intent carries no sectionId.
        long  sectionId= getIntent().getLongExtra("sectionId", 0);
        // The cast only holds while key 4 maps to a ContactsSearchActivity, which is the key that
        // class returns from getRegistryKey.
        ContactsSearchActivity activity = (ContactsSearchActivity) MediaLoadManager.getInstance()
                .getScreen(4);
        section = activity.searchImpl.findSectionById(sectionId);
        nameText.setText(section.name);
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

    public class ConstactsBaseQuickAdapter extends BaseQuickAdapter<ContactsBean, BaseViewHolder> {
        public ConstactsBaseQuickAdapter(List<ContactsBean> data) {
            super(R.layout.item_detailed_constacts, data);
        }

        @Override
        public void convert(BaseViewHolder helper, ContactsBean item) {
            // Each row shows only the entry's phone number.
            helper.setText(R.id.phone_number, item.getPhone_number());
        }
    }
}
