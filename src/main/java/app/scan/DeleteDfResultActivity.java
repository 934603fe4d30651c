/*
 * A binding-based screen whose only behaviour here is handing its layout resource to the base
 * activity for inflation.
 */
package app.scan;

import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivityDeleteDfResultBinding;

public class DeleteDfResultActivity extends BaseBindingActivity<ActivityDeleteDfResultBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_df_result;
    }

}
