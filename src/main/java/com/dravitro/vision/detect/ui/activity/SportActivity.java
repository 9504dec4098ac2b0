package com.dravitro.vision.detect.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dravitro.vision.detect.BR;
import com.dravitro.vision.detect.R;
import com.dravitro.vision.detect.data.SportMode;
import com.dravitro.vision.detect.data.SportType;
import com.dravitro.vision.detect.data.bean.SportConfig;
import com.dravitro.vision.detect.data.bean.SportRecord;
import com.dravitro.vision.detect.data.bean.SportStatisticsBean;
import com.dravitro.vision.detect.data.bean.SportStatisticsTotalBean;
import com.dravitro.vision.detect.data.repository.db.AppRepository;
import com.dravitro.vision.detect.ui.base.BaseActivity;
import com.dravitro.vision.detect.ui.base.DataBindingConfig;
import com.dravitro.vision.detect.ui.base.State;
import com.dravitro.vision.detect.ui.base.StateHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import temp.bc.SoundSpeaker;
import temp.view.SkippingManage;
import temp.view.SkippingManageView;

/**
 * 运动中页面
 */
public class SportActivity extends BaseActivity {

    public SportStates states;
    public HashMap<Integer, Integer> pendingCounts;
    /**
     * Bound to the main looper, so delayed finish steps run on the UI thread, where views can be
     * touched and activities started.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public void onRecordSaved(@NonNull SportRecord record) {
    }

    public static class SportStates extends StateHolder {

        public final State<Integer> count     = new State<>(0);
        public final State<Integer> time      = new State<>(0);

        public final State<Integer> duration = new State<>(0);

        public final State<Integer> skippingNum = new State<>(0);

        public final State<SportType> sportType   = new State<>(SportType.JUMP_ROPE);
    }

    public SportStatisticsTotalBean totalBean = new SportStatisticsTotalBean();
    public final class SkippingCallback implements SkippingManageView.ResultCallback {

        @Override
        public void onExit() {
            finish();
        }

        @Override
        public void onError() {
            Toast.makeText(getApplicationContext(), "Sorry, there was an error", Toast.LENGTH_SHORT).show();
            onSportUpdate(true, 0, 0, false, false);
        }

        @Override
        public void onFinish(int setRemaining, int count, boolean stopRequested) {
            onSportUpdate(false, setRemaining, count, stopRequested, false);
        }

        @Override
        public void onSkipRest(int setRemaining, int count, boolean stopRequested) {
            onSportUpdate(false, setRemaining, count, stopRequested, true);
        }
    }

    public final void onSportUpdate(boolean error, int setRemaining, int count, boolean stopRequested, boolean isRest) {
        int duration = SkippingManage.holder.getInstance().getDuration();
        int target = SkippingManage.holder.getInstance().getTarget();
        SportMode mode = SkippingManage.holder.getInstance().getMode();

        if (!error) {
            Bundle bundle = new Bundle();
            // Modes missing from modeToIndex map to 0 and take the default branch.
            switch (SportModeIndex.modeToIndex[mode.ordinal()]) {
                case 1: { // TIME
                    if (duration < target) {
                        bundle.putString("mode", mode.name());
                    } else {
                        bundle.putString("mode", mode.name() + ":" + target);
                    }
                    SoundSpeaker.Companion.getInstance().onStart();
                    break;
                }
                case 2: { // COUNT
                    if (count < target) {
                        bundle.putString("mode", mode.name());
                    } else {
                        bundle.putString("mode", mode.name() + ":" + target);
                    }
                    SoundSpeaker.Companion.getInstance().onPause();
                    break;
                }
                case 3: {
                    if (duration < target) {
                        bundle.putString("mode", mode.name());
                    } else {
                        bundle.putString("mode", mode.name() + ":" + target);
                    }
                    if (null == pendingCounts) {
                        pendingCounts = new HashMap<>();
                    }
                    pendingCounts.put(setRemaining, count);
                    break;
                }
                default:
                    bundle.putString("mode", mode.name());
                    break;
            }
        }

        saveAndFinish(mode, count, duration, target, 0, 0, error, setRemaining, stopRequested, isRest);
    }
    public static class SportModeIndex {
        /**
         * Sized by the enum count; ordinals not set here stay 0, which the switch treats as
         * default.
         */
        public static final int[] modeToIndex = new int[SportMode.values().length];
        static {
            modeToIndex[SportMode.TIME.ordinal()] = 1;
            modeToIndex[SportMode.COUNT.ordinal()] = 2;
        }
    }

    public void finishSport(boolean error, SportMode mode, int setRemaining, boolean stopRequested, int target, int duration, int count) {
        if (!error) {
            // A positive setRemaining hands control back to the view for the rest phase; the
            // activity ends only when it is 0 or less.
            if (setRemaining > 0) {
                ((SkippingManageView) findViewById(R.id.skippingManageView)).continueRest();
            } else {
                //模式未开始就结束了，则直接finish
                if (duration > 0){
                    // The statistics screen opens only when duration is positive; otherwise the
                    // activity just closes.
                    Intent intent = new Intent(this, SportStatisticsActivity.class);
                    intent.putExtra("duration", states.duration.get());
                    intent.putExtra("skippingNum", states.skippingNum.get());
                    intent.putExtra("sportType", states.sportType.get().ordinal());

                    // Read back with getSerializableExtra in SportStatisticsActivity, so the bean
                    // must stay Serializable.
                    intent.putExtra("sportDataList", totalBean);
                    startActivity(intent);
                }
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_sport, BR.vm, states)
                .addBindingParam(BR.callback, new SkippingCallback());
    }

    @Override
    public void initData() {
        // states stays null until this runs; getDataBindingConfig and initConfig both read it.
        states = getViewModel(SportStates.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs states and skippingManageView, so it must run after super.onCreate.
        initConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // SoundSpeaker and SkippingManage are shared instances that outlive the activity, so both
        // are reset here.
        SoundSpeaker.Companion.getInstance().reset();
        SkippingManage.holder.getInstance().release();
        // Drops a finish step still pending from saveAndFinish.
        mainHandler.removeCallbacksAndMessages(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Leaving goes through SkippingCallback.onExit instead.
            return false;  // block the back key
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech stops whenever the page leaves the foreground; onDestroy resets it again.
        SoundSpeaker.Companion.getInstance().reset();
    }

    /**
     * 将运动数据保存到数据库中
     */
    public void saveAndFinish(final SportMode mode, final int count, final int duration, final int target, final int targetNum, final int targetTime, final boolean error, final int setRemaining, final boolean stopRequested, final boolean rest) {
        // A record and its statistics are kept only when duration, which holds the getDuration
        // value, is positive and this is not a rest skip.
        if(duration > 0) {
            if (!rest){
                SportRecord sportRecord = new SportRecord(new Date(System.currentTimeMillis()), mode, states.sportType.get(), count, duration, target, targetNum, targetTime, UUID.randomUUID());
                AppRepository.INSTANCE.getSportRecordDao().add(sportRecord);
                onRecordSaved(sportRecord);

                //本次数据计算并缓存
                accumulateStats(duration,count);
            }
        }
        // finishSport runs 500 ms later on the main handler.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishSport(error, mode, setRemaining, stopRequested, target, duration, count);
            }
        }, 500);
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        // Posted with the activity as token, so pending runnables can be removed by that token.
        return mainHandler.postAtTime(r, this, uptimeMillis);
    }

    public final void initConfig() {
        SportConfig config = (SportConfig) getIntent().getSerializableExtra("SPORT_CONFIG");
        // A missing extra falls back to a jump rope TIME config.
        if (null == config) {
            config = new SportConfig(SportType.JUMP_ROPE, SportMode.TIME, 60, 0, 0, 0);
        }

        // Types not listed here are shown as JUMP_ROPE.
        switch (config.getType()){
            case HULA_LOPE:
                states.sportType.set(SportType.HULA_LOPE);
                break;
            case JUMP_JACK:
                states.sportType.set(SportType.JUMP_JACK);
                break;
            case HIGH_KNEE:
                states.sportType.set(SportType.HIGH_KNEE);
                break;
            default:
                states.sportType.set(SportType.JUMP_ROPE);
                break;
        }

        ((SkippingManageView) findViewById(R.id.skippingManageView)).applyConfig(config);
    }

    public final boolean postDelayed(@NonNull Runnable r, long delayMillis) {
        // Negative delays are clamped to 0 so the runnable runs as soon as possible; uptimeMillis
        // stops in deep sleep, so a delay can stretch.
        if (delayMillis < 0L) {
            delayMillis = 0L;
        }

        return postAtTime(r, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * 计算
     * @param duration 本次持续时间
     * @param skipNum  本次跳绳数
     */
    public final void accumulateStats(int duration, int skipNum) {
        //持续时间
        Integer newDuration = states.duration.get();
        // A null state restarts at 0 without adding this round; otherwise totals grow, e.g. 30
        // plus 45 gives 75.
        states.duration.set(newDuration == null ? 0 : newDuration + duration);

        Integer newSkipNum = states.skippingNum.get();
        states.skippingNum.set(newSkipNum == null ? 0 : newSkipNum + skipNum);

        // One bean per saved round; its start time and timestamps feed the per-second chart.
        SportStatisticsBean bean = new SportStatisticsBean();
        bean.setStartTime(SkippingManage.holder.getInstance().getStartTime());
        bean.setDuration(duration);
        bean.setSportData(SkippingManage.holder.getInstance().getTimestamps());
        totalBean.sportDataList.add(bean);
        // Cleared after copying so the next round collects from a fresh start time and list.
        SkippingManage.holder.getInstance().setStartTime(0L);
        SkippingManage.holder.getInstance().setTimestamps(new ArrayList<>());
    }
}
