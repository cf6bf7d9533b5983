/*
 * Lets the user choose a workout mode and an optional target before a session, then opens the
 * workout screen for the chosen sport. initView reads the sport type from the launching intent,
 * fills the header and wires the mode radio group. That group's listener keeps sportMode and the
 * target input in step with the checked button. startSport reads the typed target, picks the
 * screen by type, forwards type, mode and target as extras, and closes this screen.
 */
package com.brivovel.wennuantx.sportrecord.ui

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import androidx.core.view.WindowInsetsCompat
import com.vellevik.lib_base.base.BaseActivity
import com.norvovia.databinding.ActivitySportPrepareBinding
import com.brivovel.wennuantx.sportrecord.data.SportType
import util.Logger

class SportPrepareActivity : BaseActivity<SportRecordViewModel, ActivitySportPrepareBinding>() {

    /**
     * Holds a SportType constant name, and it must match one for valueOf in initView and
     * startSport to succeed.
     */
    private var sportType = "RUNNING"
    /**
     * One of "FREE", "TIMED" or "COUNT_TARGET". It stays "FREE" until the radio group reports a
     * change, and it is sent on as extra_sport_mode.
     */
    private var sportMode = "FREE"

    companion object {
        /**
         * Used both to read the incoming type and to forward it to the workout screen.
         */
        const val EXTRA_SPORT_TYPE = "extra_sport_type"
    }

    override fun getViewModelClass(): Class<SportRecordViewModel> =
        SportRecordViewModel::class.java

    override fun inflateBinding(): ActivitySportPrepareBinding =
        ActivitySportPrepareBinding.inflate(layoutInflater)

    override fun initView() {
        // A missing extra falls back to "RUNNING". A string that names no SportType constant makes
        // valueOf throw IllegalArgumentException.
        sportType = intent.getStringExtra(EXTRA_SPORT_TYPE) ?: "RUNNING"
        val type = SportType.valueOf(sportType)

        binding.ivBack.setOnClickListener { onCloseClick(it) }

        when (type) {
            SportType.RUNNING  -> { binding.tvSportIcon.text = "🏃"; binding.tvSportName.text = "跑步" }
            SportType.JUMP_ROPE -> { binding.tvSportIcon.text = "🤸"; binding.tvSportName.text = "跳绳" }
            SportType.PUSH_UP  -> { binding.tvSportIcon.text = "💪"; binding.tvSportName.text = "俯卧撑" }
        }

        // The captured type decides the target label and hint that onModeChanged sets.
        binding.rgSportMode.setOnCheckedChangeListener { group, checkedId ->
            onModeChanged(type, group, checkedId)
        }

        binding.btnStart.setOnClickListener { onStartClick(it) }
    }

    override fun initData() {
        viewModel.initStorage(this)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        Logger.log("=====left==onApplyWindowInsets")
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // For example, a keyboard bottom inset of 900 px with a 120 px navigation bar gives 780 px
        // of bottom padding; with the keyboard closed the padding is 120 px.
        val isKeyboardOpen = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val navBarTop = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top
        Logger.log("=====left==${bars.left}===${bars.right}=====navBarbottom=$navBarBottom==navBarTop:$navBarTop========$debugInfo")

        // 输入法弹出时底部留出输入法高度（减去导航栏），否则使用导航栏高度
        binding.root.setPadding(
            bars.left,
            bars.top,
            bars.right,
            if (isKeyboardOpen) imeBottom - navBarBottom else navBarBottom
        )
        return insets
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onModeChanged(type: SportType, group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            binding.rbFree.id -> {
                sportMode = "FREE"
                // Hiding the row does not clear it, so any text already typed is still read by
                // startSport in free mode.
                binding.llTargetInput.visibility = View.GONE
            }
            binding.rbTimed.id -> {
                sportMode = "TIMED"
                binding.llTargetInput.visibility = View.VISIBLE
                binding.tvTargetLabel.text = "目标时长(分钟)"
                // The hint is only a placeholder: if the field is left empty, startSport sends 0,
                // not 30.
                binding.etTargetValue.hint = "30"
            }
            binding.rbCountTarget.id -> {
                sportMode = "COUNT_TARGET"
                binding.llTargetInput.visibility = View.VISIBLE
                binding.tvTargetLabel.text = when (type) {
                    SportType.PUSH_UP,
                    SportType.JUMP_ROPE -> "目标次数(个)"
                    else -> "目标次数"
                }
                // Jump rope suggests 1000 and push-ups suggest 100.
                binding.etTargetValue.hint = when (type) {
                    SportType.JUMP_ROPE -> "1000"
                    else -> "100"
                }
            }
        }
    }

    private fun onStartClick(view: View) {
        startSport()
    }

    private fun startSport() {
        // Empty or non-numeric text, including a number too large for Int, becomes 0. For example,
        // "45" gives 45 and "" gives 0.
        val targetValue = binding.etTargetValue.text.toString().toIntOrNull() ?: 0

        val type = SportType.valueOf(sportType)
        // This is a when expression with no else, so every SportType constant needs a branch here
        // for it to compile.
        val intent = when (type) {
            SportType.RUNNING  -> Intent(this, SportRunningActivity::class.java)
            SportType.JUMP_ROPE -> Intent(this, SportJumpRopeActivity::class.java)
            SportType.PUSH_UP  -> Intent(this, SportPushUpActivity::class.java)
        }
        with(intent) {
            putExtra(EXTRA_SPORT_TYPE, sportType)
            // These literal keys must match what the workout screens read; SportPushUpActivity
            // reads extra_sport_mode and extra_target_value.
            putExtra("extra_sport_mode", sportMode)
            putExtra("extra_target_value", targetValue)
        }
        startActivity(intent)
        // Because this screen finishes, leaving the workout screen does not come back here.
        finish()
    }
}
