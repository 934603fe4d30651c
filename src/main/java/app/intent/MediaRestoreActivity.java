/*
 * Screen that lists protected files page by page and lets the user preview, select, delete,
 * recover or share them, or empty the whole recycle bin. initData builds the view model, adapter
 * and paging helper, and initViews then wires the view model's LiveData and the event bus and
 * requests the first page. Pages come back through protectFiles into onFilesLoaded. Delete and
 * recover results and bus change events call reloadData, which starts again from the first page. A
 * long press enters selection mode and slides up the action bar, and most bar actions, as well as
 * back, leave it again.
 */
package app.intent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hd.whale.common.dialog.DialogListener;
import com.hd.whale.common.helper.rv.RVHelper;
import com.hd.whale.common.utils.DisplayUtils;
import com.hd.whale.common.utils.bar.BarUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.adaper.MediaRestoreAdapter;
import com.solrenia.seach.databinding.ActivityMediaRestoreBinding;
import com.solrenia.seach.dialog.FileRecoveryDialog;
import com.solrenia.seach.dialog.MediaPreviewDialog;
import com.solrenia.seach.dialog.action.MorePopupDialog;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.CommonDialogUtils;
import com.solrenia.seach.util.ShareUtils;
import com.solrenia.seach.vm.RestoreMediaVM;
import com.tellalor.ad.AdmobManager;
import com.tellalor.restore.room.entity.ProtectFileEntity;

import java.util.ArrayList;
import java.util.List;

public class MediaRestoreActivity extends BaseBindingActivity<ActivityMediaRestoreBinding> implements View.OnClickListener, MediaRestoreAdapter.SelectedStateListener, RVHelper.LoadMoreListener {

    /**
     * These three fields are shared with EmptyRecycleBinListener, which drives them directly. All
     * are set in initData and stay null until then.
     */
    public RestoreMediaVM viewModel;
    public MediaRestoreAdapter adapter;
    public RVHelper<ProtectFileEntity> listHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_restore;
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MediaRestoreActivity.class);
    }


    /**
     * The adapter calls this when the selection changes, and the select-all icon mirrors the
     * allSelected flag it passes.
     */
    @Override
    public void onSelectionChanged(boolean allSelected) {
        binding.itemSelectAll.setIcon(allSelected ? R.drawable.ic_media_selected : R.drawable.ic_media_unselected);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens a one-entry popup anchored to the icon, 2 dp lower, and picking the entry goes to
        // onMoreItemSelected. The early return leaves selection mode untouched.
        if (id == R.id.ic_more) {
            ArrayList<Integer> data = new ArrayList<>();
            data.add(R.string.action_more_empty_recycle_bin);
            MorePopupDialog morePopupDialog = new MorePopupDialog(this, data);
            morePopupDialog.setSelectedListener(this::onMoreItemSelected);
            XPopup.Builder builder = new XPopup.Builder(this);
            PopupInfo popupInfo = builder.popupInfo;
            popupInfo.atView = v;
            popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
            popupInfo.animationDuration = 200;
            popupInfo.hasShadowBg = Boolean.FALSE;
            popupInfo.offsetY = DisplayUtils.dp2px(2.0F);
            morePopupDialog.popupInfo = popupInfo;
            morePopupDialog.show();
            return;
        } else if (id == R.id.item_select_all) {
            // Returns early, so selection mode and the action bar stay as they are after toggling.
            adapter.toggleAll();
            return;
        } else if (id == R.id.item_delete) {
            List<ProtectFileEntity> data = adapter.getSelectedEntities();
            // An empty selection or a failed subscription check returns before the common exit at
            // the end, so the user stays in selection mode.
            if (data.size() == 0) {
                return;
            }
            if (!ControllerModel.checkSubsAndOpen(this)) {
                return;
            }
            // Deletion waits for the dialog's confirm and uses the list reference taken above,
            // while the code after the dialog already leaves selection mode.
            DialogListener deleteListener = new DialogListener() {
                @Override
                public void onCancel(Dialog dialog) {

                }

                @Override
                public void onConfirm(Dialog dialog) {
                    viewModel.deleteProtectFiles(data);
                }
            };
            CommonDialogUtils.showMessage(this, getString(R.string.media_file_delete_tips), deleteListener);
        } else if (id == R.id.item_recover) {
            List<ProtectFileEntity> data = adapter.getSelectedEntities();
            if (data.size() == 0) {
                return;
            }
            if (!ControllerModel.checkSubsAndOpen(this)) {
                return;
            }
            // Recovery starts without confirmation. The view model's recoverResult later reports
            // the count to onRecoverCompleted.
            viewModel.recoverFiles(data);
        } else if (id == R.id.item_share) {
            // Here the subscription check runs before the selection is read. An empty selection
            // shares nothing but still leaves selection mode.
            if (!ControllerModel.checkSubsAndOpen(this)) {
                return;
            }
            List<String> paths = adapter.getSelectedPaths();
            // Two or more paths go through the multi-file share, and exactly one goes through the
            // single-file share.
            if (paths.size() > 1) {
                ShareUtils.shareFilesByPath(this, paths);
            } else if (paths.size() > 0) {
                ShareUtils.shareFileByPath(this, paths.get(0));
            }
        }
        // Common exit for delete, recover and share: selection mode ends and the action bar slides
        // away, whichever action ran.
        adapter.setSelectionMode(false);
        animateBottomBar(false);
    }

    /**
     * Only the empty-recycle-bin title is handled, and the position is not used.
     * EmptyRecycleBinListener does the work on confirm.
     */
    private void onMoreItemSelected(int position, int titleRes) {
        if (titleRes == R.string.action_more_empty_recycle_bin) {
            CommonDialogUtils.showMessage(this, getString(R.string.media_file_delete_tips), new EmptyRecycleBinListener(this));
        }
    }

    /**
     * The paging helper calls this for further pages. The result arrives later through
     * protectFiles and onFilesLoaded.
     */
    @Override
    public void loadMore(int page, int size) {
        viewModel.loadProtectFileList(page, size);
    }

    @Override
    public void initViews() {
        loadInsertAd();

        // Any change event, whatever its Boolean value, reloads from the first page.
        LiveEventBus.get("protect_file_change", Boolean.class)
                .observe(this, aBoolean -> reloadData());

        viewModel.protectFiles.observe(this, this::onFilesLoaded);

        viewModel.recoverResult.observe(this, this::onRecoverCompleted);
        // The payload is ignored, so any operationSucceeded value, true or false, triggers a
        // reload.
        viewModel.operationSucceeded.observe(this, success -> reloadData());

        // Relies on viewModel and listHelper from initData, so initData must have run before this
        // first page request.
        viewModel.loadProtectFileList(listHelper.getPage(), listHelper.getPageSize());
    }

    private void loadInsertAd() {
        AdmobManager.getInstance(this).preloadAds("insert_other");
    }

    @Override
    public void initData() {
        BarUtils.fitStatusBar(binding.toolBar);
        binding.toolBar.setNavigationOnClickListener(v -> handleBack());
        // Created before the click listeners below and before initViews use it.
        viewModel = new ViewModelProvider(this).get(RestoreMediaVM.class);
        binding.icMore.setOnClickListener(this);
        binding.itemDelete.setOnClickListener(this);
        binding.itemRecover.setOnClickListener(this);
        binding.itemSelectAll.setOnClickListener(this);
        binding.itemShare.setOnClickListener(this);

        adapter = new MediaRestoreAdapter();
        adapter.selectedStateListener = this;
        adapter.setOnItemLongClickListener(new MediaItemLongClickListener(this));

        // In selection mode a tap toggles the item. Otherwise it opens a preview dialog for that
        // item.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (adapter.isSelectionMode()) {
                adapter.toggleItem(position);
            } else {
                MediaPreviewDialog dialog = MediaPreviewDialog.newInstance(adapter.getItem(position));
                dialog.showDialog(getSupportFragmentManager());
            }
        });
        // Load-more is enabled with this activity as listener, so further pages are requested
        // through loadMore.
        RVHelper.Builder builder = new RVHelper.Builder<>(this, binding.recyclerView, adapter, null);
        builder.loadMoreListener = this;
        builder.enableLoadMore = true;
        builder.useDivider = true;
        listHelper = builder.build();
    }

    /**
     * Only the first long press enters selection mode, selects the pressed item and raises the
     * bar. Long presses while already selecting change nothing, and the event is always reported
     * as handled.
     */
    public final boolean dispatchItemLongClick(BaseQuickAdapter quickAdapter, View view, int position) {
        if (!adapter.isSelectionMode()) {
            adapter.setSelectionMode(true);
            adapter.toggleItem(position);
            animateBottomBar(true);
        }
        return true;
    }

    /**
     * The empty-state check reads the helper's page before setPageData receives this result.
     */
    private void onFilesLoaded(List<ProtectFileEntity> data) {
        updateEmptyState(data.size());
        listHelper.setPageData(data);
    }

    /**
     * Adapter data is cleared, and the list told so, and the page reset before the request, so the
     * result replaces the list rather than appending to it.
     */
    public final void reloadData() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        listHelper.resetPage();
        viewModel.loadProtectFileList(listHelper.getPage(), listHelper.getPageSize());
    }

    private void onRecoverCompleted(Integer count) {
        reloadData();

        // Counts above 1 use the plural word, so a count of 1 reads singular and a count of 3
        // reads plural.
        String text = getString(R.string.media_file_recover_success, count, count > 1 ? getString(R.string.recover_files_text) : getString(R.string.recover_file_text));
        FileRecoveryDialog.Builder builder = new FileRecoveryDialog.Builder(this, 0);
        builder.messageView.setText(text);
        builder.show();
    }

    public final void updateEmptyState(int size) {
        // Example: a first page with 0 items shows the empty view, while 0 items on a later page
        // keep the list visible.
        boolean isEmpty = (size == 0 && listHelper.isFirstPage());
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public final void animateBottomBar(boolean show) {
        if (show) {
            binding.mediaActionContainer.setVisibility(View.VISIBLE);
            // The bar is made visible first, then slides up from its own height below its place to
            // 0.
            int height = binding.mediaActionContainer.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.mediaActionContainer, "translationY", height, 0f);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(300);
            animator.start();
        } else {
            int height = binding.mediaActionContainer.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.mediaActionContainer, "translationY", 0f, height);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(300);

            // The bar is hidden only when the animation ends, so the slide-out stays visible. GONE
            // then frees its space, unless selection mode came back during the slide.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!adapter.isSelectionMode()) {
                        binding.mediaActionContainer.setVisibility(View.GONE);
                    }
                }
            });
            animator.start();
        }
    }


    @Override
    public void handleBack() {
        // Bar visibility stands in for selection mode. While the bar shows, including during its
        // slide-out, back leaves selection mode instead of the screen.
        if (binding.mediaActionContainer.getVisibility() == View.VISIBLE) {
            adapter.setSelectionMode(false);
            animateBottomBar(false);
        } else {
            super.handleBack();
        }
    }
}
