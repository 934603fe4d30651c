/*
 * Reads the scan type from the start intent and collects the scan's batches on the main thread
 * while the scan itself runs on the IO pool. After each batch it re-sorts everything found so far
 * and gives the adapter a fresh copy. When the flow completes it hides the progress view, and
 * shows the empty view if no file came back. onDestroy cancels the scope, which ends the scan.
 */
package app.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.DocDetailActivity
import com.solrenia.seach.R
import com.solrenia.seach.activity.base.BaseActivity
import com.solrenia.seach.config.KeyConfig
import com.solrenia.seach.model.ScanBean
import com.solrenia.seach.vm.FileVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Lists the files of one scan type (0: the home screen's documents entry, 1: recent files), as
 * FileVM.scanFiles finds them in batches, kept in FileScanner's order. A tap opens the file's
 * detail screen.
 */
class ScanFileSorter : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, scanType: Int) {
            val intent = Intent(context, ScanFileSorter::class.java)
            intent.putExtra(KeyConfig.KEY_SCAN_TYPE, scanType)
            context.startActivity(intent)
        }
    }

    private val scope = MainScope()
    private val adapter = ScanFileAdapter()
    private val beans = mutableListOf<ScanBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_file_sorter)
        // A missing extra reads as 0, which gives the documents title; any other value gets the
        // recent title.
        val scanType = intent.getIntExtra(KeyConfig.KEY_SCAN_TYPE, 0)
        findViewById<TextView>(R.id.tv_title)!!.setText(
            if (scanType == 0) R.string.scan_file_sorter_documents else R.string.scan_file_sorter_recent)
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { onBackPressedSupport() }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            DocDetailActivity.start(this, adapter.getItem(position).filePath)
        }

        val progress = findViewById<View>(R.id.progress)!!
        val emptyView = findViewById<View>(R.id.empty_view)!!
        val viewModel = ViewModelProvider(this).get(FileVM::class.java)
        scope.launch {
            viewModel.scanFiles(scanType).flowOn(Dispatchers.IO).collect { batch ->
                beans.addAll(batch)
                // The whole list is re-sorted after each batch so that new files fall among the
                // earlier ones: dates 5 and 3 from one batch and 4 from the next show as 5, 4, 3.
                FileScanner.scanFileSorted(beans)
                // A copy, so the later addAll and sort on beans do not change the list the adapter
                // holds.
                adapter.setList(ArrayList(beans))
            }
            progress.visibility = View.GONE
            emptyView.visibility = if (beans.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
