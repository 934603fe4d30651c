/*
 * Opens over the activity and, in onCreate, starts the duplicate scan, adding each group to the
 * adapter as it arrives and then writing a status line. The selection is read back from the
 * adapter rows whenever it is needed, so it follows the user's current ticks. The scan and the
 * delete share one main-thread scope that onStop cancels, which stops whichever of them is still
 * running.
 */
package app.scan

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrenia.seach.R
import com.solrenia.seach.adaper.DuplicateFileAdapter
import com.solrenia.seach.dialog.action.DeleteDupFilesTipsDialog
import com.solrenia.seach.model.ControllerModel
import com.solrenia.seach.model.duplicate.DuplicateBean
import com.solrenia.seach.repository.DupFileRepository
import com.solrenia.seach.util.DialogUtils
import com.tellalor.ad.AdmobManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Full-screen duplicate-photo cleaner. It lists the duplicate groups as the scan finds them, with
 * every copy but the first of a group selected; "delete" asks through DeleteDupFilesTipsDialog,
 * whose confirm (ConfirmDialogListener) then (for a subscriber at once, else after the rewarded ad
 * of RemoveDupFileDialog) deletes the selection and opens DeleteFinishActivity with the number of
 * files deleted.
 */
class DeleteConfirmDialog(val activity: Activity) :
    Dialog(activity, R.style.AppTheme_NoActionBar) {

    companion object {
        @JvmStatic
        fun show(activity: Activity) {
            DeleteConfirmDialog(activity).show()
        }

        @JvmStatic
        fun confirmDelete(dialog: DeleteConfirmDialog) {
            // Runs the subscription or reward check, then the delete, on the given dialog.
            dialog.deleteSelection()
        }
    }

    private val scope = MainScope()
    private val repository = DupFileRepository(activity.application)
    private val adapter = DuplicateFileAdapter()
    private lateinit var statusView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete_confirm)
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_delete)!!.setOnClickListener { onDeleteClicked() }
        statusView = findViewById<TextView>(R.id.tv_status)!!
        statusView.setText(R.string.delete_confirm_scanning)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        scope.launch {
            var groups = 0
            // flowOn moves the scan itself to the IO pool while collect stays on the main thread,
            // so the adapter is changed only there. The status is written once the flow completes:
            // 0 groups gives the none text, and 3 gives the found text formatted with 3. A
            // cancelled scan never reaches it.
            repository.scanDupFile().flowOn(Dispatchers.IO).collect { group ->
                groups += 1
                adapter.addData(group)
            }
            statusView.text = if (groups == 0) context.getString(R.string.delete_confirm_none)
            else context.getString(R.string.delete_confirm_found, groups)
        }
    }

    /**
     * Header rows share adapter.data with the file rows, so they are dropped before the selected
     * check.
     */
    fun selectedFiles(): List<DuplicateBean> = adapter.data.filter { !it.isHeader && it.isSelected }

    private fun onDeleteClicked() {
        if (selectedFiles().isEmpty()) return
        DeleteDupFilesTipsDialog(activity).setActionListener(ConfirmDialogListener(this)).show()
    }

    fun deleteSelection() {
        if (ControllerModel.checkSubs()) {
            deleteFiles()
            return
        }
        DialogUtils.getInstance().showRemoveDupFileDialog(activity, object : AdmobManager.MyRewardAdListener {
            // Set only by onRewardEarned, so closing the ad without earning the reward deletes
            // nothing. Each call makes a new listener, so the flag starts false.
            private var rewarded = false

            override fun onRewardEarned(errorCode: String?) {
                rewarded = true
            }

            override fun onClose() {
                if (rewarded) deleteFiles()
            }
        })
    }

    private fun deleteFiles() {
        // The selection is read before the coroutine starts, so the delete works on the rows
        // ticked at this moment.
        val selected = selectedFiles()
        scope.launch {
            var deleted = 0
            // Counts one for each item the delete flow emits. The finish screen opens with that
            // count only after the flow completes.
            repository.deleteDupFileList(selected).flowOn(Dispatchers.IO).collect { deleted += 1 }
            DeleteFinishActivity.start(activity, deleted)
            dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        scope.cancel()
    }
}
