/*
 * Shows a history of sport records, narrowed by a period tab and a sport-type filter, as summary
 * totals, a bar chart and a list. A change to the view model's records, a tab selection or a
 * filter click all lead to refreshContent. It picks the records for the selected tab, keeps those
 * matching filterType, writes the count, minutes and calories, and then feeds drawBars and the
 * adapter. selectedTab and filterType are the only screen state and are shared by these paths. The
 * inner adapter formats rows and deletes records through the same view model.
 */
package com.brivovel.wennuantx.sportrecord.ui

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.vellevik.lib_base.base.BaseActivity
import com.norvovia.R
import com.norvovia.databinding.ActivitySportHistoryBinding
import com.norvovia.databinding.ItemSportRecordBinding
import com.brivovel.wennuantx.sportrecord.data.SportRecord
import com.brivovel.wennuantx.sportrecord.data.SportType
import util.Logger
import util.ToastUtils

class SportHistoryActivity : BaseActivity<SportRecordViewModel, ActivitySportHistoryBinding>() {

    override fun getViewModelClass(): Class<SportRecordViewModel> =
        SportRecordViewModel::class.java

    override fun inflateBinding(): ActivitySportHistoryBinding {
        return ActivitySportHistoryBinding.inflate(layoutInflater)
    }


    /**
     * Created in initView. refreshContent calls submitRecords on it, so refreshContent must not
     * run before initView.
     */
    private lateinit var adapter: SportRecordAdapter
    /**
     * Holds either "ALL" or a key compared as a plain string with record.sportType. Those keys are
     * the same names that SportType.valueOf accepts.
     */
    private var filterType: String = "ALL"
    /**
     * Tab position, 0 to 2, that decides which view model query refreshContent uses.
     */
    private var selectedTab: Int = 0

    override fun initData() {
        // Storage is initialised before the observer is attached. Each emission ignores its value
        // and rebuilds the screen from the view model's query methods.
        viewModel.initStorage(this)
        viewModel.records.observe(this) { _ ->
            refreshContent()
        }
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }

        // The order in which tabs are added fixes their positions: 0 is today, 1 is this week and
        // 2 is this month. The when in refreshContent depends on that order, so both must change
        // together.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("今日"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("本周"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("本月"))

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0, the today tab.
                selectedTab = tab?.position ?: 0
                refreshContent()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        setupFilterButtons()

        adapter = SportRecordAdapter()
        binding.rvRecords.layoutManager = LinearLayoutManager(this)
        binding.rvRecords.adapter = adapter
    }
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        Logger.log("=====left==onApplyWindowInsets")
        // The system bar insets supply the left, top and right padding. The bottom value is chosen
        // separately, depending on whether the keyboard is showing.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeVisible: Boolean = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger.log("=====left==${systemBars.left}===${systemBars.right}=====navBarbottom=${navBarBottom}==navBarTop:${navBarTop}========${debugInfo}")
        // With the keyboard open, the bottom padding is the keyboard height minus the navigation bar
        binding.root.setPadding(systemBars.left, systemBars.top, systemBars.right, if(imeVisible)imeBottom-navBarBottom else navBarBottom)
        return insets
    }


    private fun setupFilterButtons() {
        val filters = listOf(
            Triple(binding.tvFilterAll, "ALL", "全部"),
            Triple(binding.tvFilterRunning, "RUNNING", "跑步"),
            Triple(binding.tvFilterJumpRope, "JUMP_ROPE", "跳绳"),
            Triple(binding.tvFilterPushUp, "PUSH_UP", "俯卧撑")
        )

        // Each click stores the key, restyles every filter view and recomputes the content, so the
        // highlight and the data stay in step.
        filters.forEach { (view, type) ->
            view.setOnClickListener {
                filterType = type
                updateFilterStyles()
                refreshContent()
            }
        }
    }

    private fun updateFilterStyles() {
        val views = listOf(binding.tvFilterAll, binding.tvFilterRunning, binding.tvFilterJumpRope, binding.tvFilterPushUp)
        val keys = listOf("ALL", "RUNNING", "JUMP_ROPE", "PUSH_UP")

        // views and keys are matched by index. Both lists must keep the same order and length, or
        // the wrong chip is highlighted.
        views.forEachIndexed { index, textView ->
            if (keys[index] == filterType) {
                textView.setBackgroundResource(R.drawable.bg_filter_tag_selected)
                textView.setTextColor(Color.WHITE)
            } else {
                textView.setBackgroundResource(R.drawable.bg_filter_tag_unselected)
                textView.setTextColor(0xFF666666.toInt())
            }
        }
    }

    private fun refreshContent() {
        // Tab 0 asks for the records of the date returned by today(). The else branch handles any
        // other position by showing the full records list, or an empty list while it is null.
        val records = when (selectedTab) {
            0 -> viewModel.getRecordsByDate(viewModel.today())
            1 -> viewModel.getRecordsLastWeek()
            2 -> viewModel.getRecordsLastMonth()
            else -> viewModel.records.value ?: emptyList()
        }

        // "ALL" keeps every record. Any other key keeps only records whose sportType string is
        // equal to it.
        val filtered = records.filter {
            filterType == "ALL" || it.sportType == filterType
        }

        val count = filtered.size
        // Seconds are summed first and then divided as integers, so the remainder is dropped. For
        // example, 150 s and 100 s give 250 / 60 = 4 minutes.
        val duration = filtered.sumOf { it.durationSeconds } / 60
        val calories = filtered.sumOf { it.calories }

        binding.tvStatCount.text = count.toString()
        binding.tvStatDuration.text = duration.toString()
        binding.tvStatCalories.text = calories.toString()

        drawBars(filtered)

        if (filtered.isEmpty()) {
            binding.rvRecords.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.rvRecords.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
            adapter.submitRecords(filtered)
        }
    }

    // Bar chart of the first seven records, drawn in reverse order; the longest bar is 130dp high
    private fun drawBars(records: List<SportRecord>) {
        // The container is cleared on every call, so bars from an earlier refresh do not pile up.
        binding.llChartContainer.removeAllViews()
        if (records.isEmpty()) {
            val empty = TextView(this).apply {
                text = "暂无数据"
                gravity = Gravity.CENTER
                setTextColor(0xFF999999.toInt())
            }
            binding.llChartContainer.addView(empty)
            return
        }

        // Only the first seven records, in list order, are charted. Reversing them places the
        // first record in the rightmost column.
        val items = records.take(7)
        val maxDuration = items.maxOfOrNull { it.durationSeconds } ?: 100
        val barMaxDp = 130f
        // The tallest bar maps to 130 dp. For example, with a maximum of 600 s the scale is 130 /
        // 600, a 300 s record becomes 65 dp, and at density 2.0 that is 130 px. When the maximum
        // is 0 the scale is 1, so every bar has zero height.
        val scale = if (maxDuration > 0) barMaxDp / maxDuration else 1f

        items.reversed().forEach { record ->
            val column = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                /**
                 * A width of 0 with weight 1 gives each of the at most seven columns an equal
                 * share of the container's width.
                 */
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            }

            val minutes = record.durationSeconds / 60
            val durationLabel = TextView(this).apply {
                text = "${minutes}分"
                textSize = 9f
                gravity = Gravity.CENTER
                setTextColor(0xFF666666.toInt())
            }

            // Multiplied by the display density where the bar's layout params are built.
            val barHeightDp = (record.durationSeconds * scale).toInt()
            // The when is exhaustive over the three SportType values, so every sport type gets one
            // fixed bar colour.
            val type = SportType.valueOf(record.sportType)
            val color = when (type) {
                SportType.RUNNING -> 0xFF4CAF50.toInt()
                SportType.JUMP_ROPE -> 0xFFFF9800.toInt()
                SportType.PUSH_UP -> 0xFF2196F3.toInt()
            }

            val bar = View(this).apply {
                setBackgroundColor(color)
                val widthDp = 30
                layoutParams = LinearLayout.LayoutParams((widthDp * resources.displayMetrics.density).toInt(), (barHeightDp * resources.displayMetrics.density).toInt())
            }

            val dateLabel = TextView(this).apply {
                val parts = record.date.split("-")
                // A date with at least three dash-separated parts shows only its second and third
                // parts, joined by a dash. Any other date string is shown whole.
                text = if (parts.size >= 3) "${parts[1]}-${parts[2]}" else record.date
                textSize = 9f
                gravity = Gravity.CENTER
                setTextColor(0xFF999999.toInt())
                val topPadding = 4
                setPadding(0, topPadding, 0, 0)
            }

            column.addView(durationLabel)
            column.addView(bar)
            column.addView(dateLabel)
            binding.llChartContainer.addView(column)
        }
    }

    private inner class SportRecordAdapter : RecyclerView.Adapter<SportRecordAdapter.ViewHolder>() {

        private var records: List<SportRecord> = emptyList()

        /**
         * The whole list is replaced and notifyDataSetChanged rebinds every visible row. No
         * per-item diff is computed.
         */
        fun submitRecords(newRecords: List<SportRecord>) {
            records = newRecords
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = records.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemSportRecordBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val record = records[position]
            // The sportType string is turned back into the enum. Both the display name and the
            // detail lines then branch on it.
            val sportType = SportType.valueOf(record.sportType)

            val displayName = when (sportType) {
                SportType.RUNNING -> "🏃 跑步"
                SportType.JUMP_ROPE -> "🤸 跳绳"
                SportType.PUSH_UP -> "💪 俯卧撑"
            }

            holder.binding.tvSportType.text = displayName
            holder.binding.tvDate.text = record.date
            holder.binding.tvDuration.text = "时长: ${viewModel.formatDuration(record.durationSeconds)}"
            holder.binding.tvCalories.text = "消耗: ${record.calories}千卡"

            when (sportType) {
                SportType.RUNNING -> {
                    holder.binding.tvDetail1.text = String.format("距离: %.2fkm", record.distance)
                    // avgPace is read as fractional minutes. For example, 5.5 gives minutes 5 and
                    // seconds (0.5 × 60) = 30, shown as 5'30". A pace of 0 or below leaves the
                    // line blank.
                    holder.binding.tvDetail2.text = if (record.avgPace > 0) {
                        val minutes = record.avgPace.toInt()
                        val seconds = ((record.avgPace - minutes) * 60).toInt()
                        String.format("配速: %d'%02d\"", minutes, seconds)
                    } else ""
                }
                SportType.JUMP_ROPE -> {
                    holder.binding.tvDetail1.text = "次数: ${record.count}个"
                    // The frequency is printed with no decimals, so %.0f rounds it to a whole
                    // number.
                    holder.binding.tvDetail2.text = String.format("频率: %.0f个/分钟", record.avgFrequency)
                }
                SportType.PUSH_UP -> {
                    holder.binding.tvDetail1.text = "次数: ${record.count}个"
                    holder.binding.tvDetail2.text = "组数: ${record.sets}组"
                }
            }

            // The listener is set again on every bind, so it always captures the record now at
            // this position. This code does not remove the row; the list changes only when
            // refreshContent runs again.
            holder.binding.ivDelete.setOnClickListener {
                viewModel.deleteRecord(record.id)
                ToastUtils.show("已删除")
            }
        }

        inner class ViewHolder(val binding: ItemSportRecordBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
