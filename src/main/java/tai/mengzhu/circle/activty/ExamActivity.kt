/*
 * Shows exam questions one at a time in a horizontally snapping list, for a practice mode and
 * subject taken from the launching intent and a level read from preferences. initView builds the
 * adapter, reads the mode, counts the questions and loads the first batch. The mPosition LiveData
 * holds the current index. The scroll listener, the next button, the answer sheet and the collect
 * button all post to it. Its observer updates the counter and favorite icon, and loads more
 * questions near the end of what is loaded. mTotalCount caps both loading and the counter.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.kdrhn.sdwre.asqez.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import org.jetbrains.anko.startActivity

import kotlin.concurrent.thread

import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.AnswerSheetAdapter
import tai.mengzhu.circle.adapter.ExamAdapter
import tai.mengzhu.circle.entity.ExamModel
import tai.mengzhu.circle.util.ExamDatabase
import tai.mengzhu.circle.util.PreferenceHelper

@SuppressLint("SetTextI18n")
class ExamActivity : AdActivity() {

    companion object Launcher {
        /**
         * Does nothing when context is null; the "Type" and "Sub" extras are read back in
         * initView.
         */
        fun startExam(context: Context?, eType: Int, eSub: String) {
            context?.let {
                it.startActivity<ExamActivity>("Type" to eType, "Sub" to eSub)
            }
        }
    }

    private lateinit var mAdapter: ExamAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    private var mTotalCount: Int = 0
    private var mAnswerSheetDialog: Dialog? = null
    private lateinit var mPreferenceHelper: PreferenceHelper
    private lateinit var mTitle: String
    private var mSub: String? = null


    // 当前页，从0开始（第0页为第1到20题）
    private var mCurrentPage: Int = 0

    // 当前选择的等级
    private var mLevel: Int = 1

    // 练习类型
    private var mType: Int = 1

    // 当前位置
    private val mPosition = MutableLiveData<Int>()

    /**
     * Maps levels 1 to 9 to their own key; any other value, including 0 or 10, uses the level 10
     * key. Read only in onStop for sequence mode.
     */
    private val levelDoneKey: String
        get() = when (mLevel) {
            1 -> "ExamLevel1Done"
            2 -> "ExamLevel2Done"
            3 -> "ExamLevel3Done"
            4 -> "ExamLevel4Done"
            5 -> "ExamLevel5Done"
            6 -> "ExamLevel6Done"
            7 -> "ExamLevel7Done"
            8 -> "ExamLevel8Done"
            9 -> "ExamLevel9Done"
            else -> "ExamLevel10Done"
        }

    /**
     * Once scrolling stops, the last visible item becomes the current question. NO_POSITION, as
     * with an empty list, is ignored.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val pos = mLayoutManager.findLastVisibleItemPosition()
                if (pos == RecyclerView.NO_POSITION) {
                    return
                }
                mPosition.postValue(pos)
            }
        }
    }

    /**
     * Unknown modes give an empty title, so the empty-state text is just the prefix.
     */
    private val typeTitle: String
        get() = when (mType) {
            1 -> "选择题"
            2 -> "判断题"
            3 -> "随机练习"
            4 -> "顺序练习"
            5 -> "模拟考试"
            6 -> "每日一练"
            7 -> "错题"
            8 -> "收藏"
            else -> ""
        }

    /**
     * Mode 1 counts type 1 and mode 2 counts type 0. Modes 3 and 6 are fixed at 20 and mode 5 at
     * 100. An unknown mode keeps the previous count. The counter starts at 1/total, or 0/0 when
     * nothing exists.
     */
    private fun updateTotalCount() {
        mTotalCount = when (mType) {
            1 -> ExamDatabase.countExamsByLevelAndType(mLevel, 1)
            2 -> ExamDatabase.countExamsByLevelAndType(mLevel, 0)
            3, 6 -> 20
            4 -> ExamDatabase.countExamsByLevel(mLevel)
            5 -> 100
            7 -> ExamDatabase.countWrongQuestions(mLevel)
            8 -> ExamDatabase.countFavoriteExams(mLevel)
            else -> mTotalCount
        }
        findViewById<QMUIAlphaTextView>(R.id.qtv_num).text = if (mTotalCount > 0) "1/$mTotalCount" else "0/0"
    }

    /**
     * Wires the collect and counter buttons only when questions exist; otherwise it shows the
     * empty view. Posting 0 makes the observer show the first item's favorite state, but only once
     * that item is loaded.
     */
    private fun setupCollectButton() {
        if (mTotalCount > 0) {
            mPosition.postValue(0)
            findViewById<QMUIAlphaTextView>(R.id.qtv_collection).setOnClickListener {
                val pos = mPosition.value ?: 0
                val item = mAdapter.getItem(pos)
                ExamDatabase.toggleFavorite(item)
                // The icon follows item.favorite as it stands after the toggle call.
                updateFavoriteIcon(item.favorite == 1)
                // 收藏夹页面取消收藏后，直接移除当前项
                if (mType == 8) {
                    mAdapter.removeAt(pos)
                    // The dialog is dropped so the next open rebuilds the answer sheet with the
                    // reduced count.
                    mAnswerSheetDialog = null
                    mTotalCount--
                    val collect = findViewById<QMUIAlphaTextView>(R.id.qtv_collection)
                    collect.isEnabled = mTotalCount > 0
                    if (!collect.isEnabled) {
                        findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
                        findViewById<QMUIAlphaTextView>(R.id.qtv_num).apply {
                            isEnabled = false
                            text = "0/0"
                        }
                    }
                    // Removing the last of 5 items at pos 4 leaves 4 items, so newPos is 3.
                    // Removing the only item gives -1, which the observer ignores.
                    val newPos = if (pos >= mAdapter.itemCount) pos - 1 else pos
                    mPosition.postValue(newPos)
                } else {
                    mAdapter.setData(pos, item)
                }
            }
            findViewById<QMUIAlphaTextView>(R.id.qtv_num).setOnClickListener {
                // The text "0/0" marks an empty list, so the sheet is not opened.
                if (findViewById<AppCompatTextView>(R.id.qtv_num).text.toString() != "0/0") {
                    showAnswerSheetDialog()
                }
            }
        } else {
            findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        }
    }

    /**
     * Appends one batch for the current mode. Modes 1, 2 and 4 page by mCurrentPage; the other
     * modes ignore it. Modes 7 and 8 query on a worker thread and touch the adapter back on the UI
     * thread. They set up the collect button only after their data arrives, so it has items to act
     * on.
     */
    private fun loadData() {
        when (mType) {
            1 -> mAdapter.addData(ExamDatabase.getExamsBySubject(mLevel, 1, mCurrentPage, mSub))
            2 -> mAdapter.addData(ExamDatabase.getExamsBySubject(mLevel, 0, mCurrentPage, mSub))
            3 -> mAdapter.addData(ExamDatabase.getRandomExams(mLevel))
            4 -> {
                mAdapter.setSequenceMode(true)
                mAdapter.addData(ExamDatabase.getExamsByLevel(mLevel, mCurrentPage))
            }
            5 -> mAdapter.addData(ExamDatabase.getRandomMixedExams(mLevel))
            6 -> mAdapter.addData(ExamDatabase.getDailyExams(mLevel))
            7 -> {
                showLoading("")
                thread {
                    val exams = ExamDatabase.getWrongQuestions(mLevel)
                    runOnUiThread {
                        hideLoading()
                        mAdapter.addData(exams)
                        setupCollectButton()
                    }
                }
            }
            8 -> {
                showLoading("")
                thread {
                    val exams = ExamDatabase.getFavoriteExams(mLevel)
                    runOnUiThread {
                        hideLoading()
                        mAdapter.addData(exams)
                        setupCollectButton()
                    }
                }
            }
        }
        // Runs right away, even before a threaded load in mode 7 or 8 has finished.
        mCurrentPage++
        findViewById<QMUIAlphaImageButton>(R.id.qib_next).setOnClickListener {
            // Only moves forward while the next item is already loaded; loading more is left to
            // the observer.
            val next = (mPosition.value ?: 0) + 1
            if (next < mAdapter.itemCount) {
                findViewById<RecyclerView>(R.id.recycler_exam).scrollToPosition(next)
                mPosition.postValue(next)
            }
        }
    }

    private fun updateFavoriteIcon(collected: Boolean) {
        val drawable = ContextCompat.getDrawable(
            this,
            if (collected) R.mipmap.ic_collection_sel else R.mipmap.ic_collection_nor
        )
        // setCompoundDrawables draws nothing useful without bounds, so the drawable's minimum size
        // is applied first.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<QMUIAlphaTextView>(R.id.qtv_collection).setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Builds the sheet once and caches it in mAnswerSheetDialog; later calls only show it again.
     * It shows a 6-column grid with mTotalCount cells.
     */
    private fun showAnswerSheetDialog() {
        if (mAnswerSheetDialog == null) {
            mAnswerSheetDialog = Dialog(mContext, R.style.bottom_dialog_full).apply {
                setContentView(R.layout.dialog_answer_sheet)
                val adapter = AnswerSheetAdapter()
                adapter.setOnItemClickListener { _, _, position ->
                    mAnswerSheetDialog?.let {
                        if (it.isShowing) it.cancel()
                    }
                    val currentPos = mPosition.value ?: 0
                    // Picking the current question just closes the sheet.
                    if (currentPos == position) return@setOnItemClickListener
                    val loadedCount = mAdapter.itemCount
                    if (position < loadedCount) {
                        this@ExamActivity.findViewById<RecyclerView>(R.id.recycler_exam).scrollToPosition(position)
                        mPosition.postValue(position)
                    } else {
                        showLoading("")
                        thread {
                            // 补齐到整页（每页20题）
                            val pageOffset = (position + 1 - loadedCount).let {
                                if (it % 20 != 0) it + (20 - it % 20) else it
                            }
                            val extra = ArrayList<ExamModel>()
                            // Only modes 1, 2 and 4 can fetch beyond what is loaded. Other modes
                            // add nothing and fall through to the failure toast.
                            when (mType) {
                                1 -> extra.addAll(ExamDatabase.getExamsByLevelAndType(mLevel, 1, pageOffset, loadedCount))
                                2 -> extra.addAll(ExamDatabase.getExamsByLevelAndType(mLevel, 0, pageOffset, loadedCount))
                                4 -> extra.addAll(ExamDatabase.getExamsPage(mLevel, pageOffset, loadedCount))
                            }
                            runOnUiThread {
                                hideLoading()
                                if (extra.isNotEmpty()) {
                                    mAdapter.addData(extra)
                                    // Keeps paging consistent: fetching 40 items advances
                                    // mCurrentPage by 2.
                                    mCurrentPage += pageOffset / 20
                                }
                                // The database may return fewer items than asked, so the range is
                                // checked again before jumping.
                                if (position < mAdapter.itemCount) {
                                    this@ExamActivity.findViewById<RecyclerView>(R.id.recycler_exam).scrollToPosition(position)
                                    mPosition.postValue(position)
                                } else {
                                    showToast(this@ExamActivity.findViewById<QMUITopBarLayout>(R.id.topBar), "跳转失败")
                                }
                            }
                        }
                    }
                }
                findViewById<RecyclerView>(R.id.recycler_answer_sheet).run {
                    layoutManager = GridLayoutManager(this@ExamActivity, 6)
                    this.adapter = adapter
                }
                // The count is fixed when the dialog is built. This is why favorite removal
                // discards the dialog.
                adapter.setQuestionCount(mTotalCount)
                window?.let {
                    it.setGravity(Gravity.BOTTOM)
                    it.setWindowAnimations(R.style.bottom_dialog_animation)
                    it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
        }
        mAnswerSheetDialog?.let { if (!it.isShowing) it.show() }
    }

    override fun getLayoutId() = R.layout.activity_exam

    /**
     * Order matters. mType must be set before typeTitle is read. mLevel must be set before
     * updateTotalCount. The adapter and layout manager must exist before loadData.
     */
    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back)
            .setOnClickListener {
                finish()
            }
        // Falls back to mode 1 when the intent has no type.
        mType = intent.getIntExtra("Type", mType)
        mSub = intent.getStringExtra("Sub")
        mTitle = typeTitle
        // The top bar shows the subject; the mode title is used only in the empty text.
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(mSub)
        findViewById<TextView>(R.id.tv_empty).text = "暂无$mTitle"
        mPreferenceHelper = PreferenceHelper(this, "Exam")
        mLevel = mPreferenceHelper.getInt("ExamCurrentLevel", mLevel)
        updateTotalCount()
        mLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mAdapter = ExamAdapter().apply {
            // r and w are shown as the correct and wrong counts. In sequence mode, answering also
            // marks the result as OK for the caller.
            setOnAnswerListener { r, w ->
                if (mType == 4) {
                    setResult(RESULT_OK)
                }
                findViewById<TextView>(R.id.tv_correct).text = "$r"
                findViewById<TextView>(R.id.tv_wrong).text = "$w"
            }
        }
        findViewById<RecyclerView>(R.id.recycler_exam).apply {
            layoutManager = mLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mAdapter
        }
        findViewById<RecyclerView>(R.id.recycler_exam).addOnScrollListener(scrollListener)
        // Each swipe settles on a single question.
        PagerSnapHelper().attachToRecyclerView(findViewById(R.id.recycler_exam))
        loadData()
        mPosition.observe(this, Observer {
            val itemCount = mAdapter.itemCount
            // Ignores indexes outside the loaded items, such as -1 after the last favorite is
            // removed.
            if (it < 0 || itemCount <= it) return@Observer
            findViewById<QMUIAlphaTextView>(R.id.qtv_num).text = "${it + 1}/$mTotalCount"
            val item = mAdapter.getItem(it)
            updateFavoriteIcon(item.favorite == 1)
            // Prefetches when the user reaches the last or second-to-last loaded item and more
            // exist. With 20 loaded of 100, index 18 loads the next batch.
            if ((it == itemCount - 1 || it == itemCount - 2) && itemCount < mTotalCount) {
                loadData()
            }
        })
        // Modes 7 and 8 do this after their threaded load instead.
        if (mType != 7 && mType != 8) {
            setupCollectButton()
        }
        loadBannerAd(findViewById(R.id.bannerView), findViewById(R.id.bannerView2))
    }

    override fun onStop() {
        super.onStop()
        // Saves the current index for the level in sequence mode. If no position was ever posted,
        // it stores 1.
        if (mType == 4) {
            mPreferenceHelper.putInt(levelDoneKey, mPosition.value ?: 1)
        }
    }
}
