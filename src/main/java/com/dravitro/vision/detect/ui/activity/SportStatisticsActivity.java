package com.dravitro.vision.detect.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AASeriesElement;
import com.github.AAChartModel.AAChartCore.AATools.AAGradientColor;
import com.github.AAChartModel.AAChartCore.AATools.AALinearGradientDirection;
import com.dravitro.vision.detect.BR;
import com.dravitro.vision.detect.R;
import com.dravitro.vision.detect.data.SportType;
import com.dravitro.vision.detect.data.bean.SportStatisticsBean;
import com.dravitro.vision.detect.data.bean.SportStatisticsTotalBean;
import com.dravitro.vision.detect.ui.base.BaseActivity;
import com.dravitro.vision.detect.ui.base.DataBindingConfig;
import com.dravitro.vision.detect.ui.base.State;
import com.dravitro.vision.detect.ui.base.StateHolder;
import com.dravitro.vision.detect.util.CommonUtils;
import com.dravitro.vision.detect.util.FormatUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面-结束运动
 */
public class SportStatisticsActivity extends BaseActivity {

    public static class StatisticsStates extends StateHolder {

        public final State<String> durationText = new State<>("0");

        public final State<String> skippingNumText = new State<>("0");

        public final State<String> kcalText = new State<>("0Kcal");
        public final State<Integer> sportTypeOrdinal = new State<>(SportType.JUMP_ROPE.ordinal());

        /**数据为空时展示空布局*/
        public final State<Boolean> showEmpty = new State<>(true);

        public final State<String> maxText = new State<>("");
        public final State<String> averageText = new State<>("");
        public final State<String> titleText = new State<>("");

        public ObservableField<AAChartModel> chartModel = new ObservableField<>();

    }

    public StatisticsStates states;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_sport_statistics, BR.vm, states).addBindingParam(BR.callback, new ClickProxy());
    }

    @Override
    public void initData() {
        states = getViewModel(StatisticsStates.class);
    }

    public class ClickProxy {

        public final void onBackClick(View view) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getIntent()) {
            int duration = getIntent().getIntExtra("duration", 0);
            int skippingNum = getIntent().getIntExtra("skippingNum", 0);

            int sportTypeOrdinal = getIntent().getIntExtra("sportType", 0);
            states.sportTypeOrdinal.set(sportTypeOrdinal);

            states.durationText.set(FormatUtil.INSTANCE.formatDuration(duration));
            states.skippingNumText.set(String.valueOf(skippingNum));
            states.kcalText.set(CommonUtils.calculateCalorie(duration, skippingNum) + "Kcal");

            //计算折线图数据
            computeStatistics(duration, skippingNum);
        }
        // The ordinal comes from the sportType extra; a value not listed here leaves the title
        // empty.
        if (states.sportTypeOrdinal.get() == SportType.JUMP_ROPE.ordinal()) {
            states.titleText.set(getString(R.string.result));
        }else if (states.sportTypeOrdinal.get() == SportType.HULA_LOPE.ordinal()) {
            states.titleText.set(getString(R.string.hula_lope));
        }else if (states.sportTypeOrdinal.get() == SportType.JUMP_JACK.ordinal()) {
            states.titleText.set(getString(R.string.jump_jack));
        }else if (states.sportTypeOrdinal.get() == SportType.HIGH_KNEE.ordinal()) {
            states.titleText.set(getString(R.string.high_knee));
        }else{
            states.titleText.set("");
        }
    }

    /**
     * true shows the empty layout, false the chart.
     */
    public final void setShowEmpty(boolean showEmpty) {
        states.showEmpty.set(showEmpty);
    }

    public final void computeStatistics(int duration, int skipNum){
        SportStatisticsTotalBean totalBean = null;
        try {
            // A missing or unreadable extra leaves totalBean null, which leads to the empty
            // layout.
            totalBean = (SportStatisticsTotalBean) getIntent().getSerializableExtra("sportDataList");
        }catch (Throwable t){}

        // The duration check also guards the division in perStrokes.
        if (duration <= 0 || totalBean == null || null == totalBean.sportDataList || totalBean.sportDataList.isEmpty()) {
            setShowEmpty(true);
            return;
        }

        setShowEmpty(false);

        //x轴刻度集合
        List<String> categories = new ArrayList<>();
        //y轴数据集合
        List<Integer> data = new ArrayList<>();

        int maxStrokes = 0; //1s中最大跳绳频率
        String averageStrokes = "0"; //平均每分钟跳绳次数


        int index = 0;
        int x = 0;
        // Average per minute, e.g. 90 skips in 60 s gives 90.0, shown as "90"; values of 1 or more
        // are truncated, so 95.7 shows "95", and 0 shows "0".
        float perStrokes = 60F * skipNum / duration;
        // Rates between 0 and 1 keep enough decimals to stay nonzero, e.g. 0.0034 becomes "0.003";
        // below 0.00001 the raw float text is used.
        if (perStrokes < 1 && perStrokes > 0) {

            // new BigDecimal(float) takes the exact binary value, so HALF_UP rounds that value,
            // not the decimal text.
            BigDecimal bigDecimal = new BigDecimal(perStrokes);
            if (perStrokes >= 0.1) {
                bigDecimal = bigDecimal.setScale(1, RoundingMode.HALF_UP);
                averageStrokes = String.valueOf(bigDecimal);

            } else if (perStrokes >= 0.01) {
                bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                averageStrokes = String.valueOf(bigDecimal);
            } else if(perStrokes >= 0.001){
                bigDecimal = bigDecimal.setScale(3, RoundingMode.HALF_UP);
                averageStrokes = String.valueOf(bigDecimal);
            }
            else if(perStrokes >= 0.0001){
                bigDecimal = bigDecimal.setScale(4, RoundingMode.HALF_UP);
                averageStrokes = String.valueOf(bigDecimal);
            }
            else if(perStrokes >= 0.00001){
                bigDecimal = bigDecimal.setScale(5, RoundingMode.HALF_UP);
                averageStrokes = String.valueOf(bigDecimal);
            }
            else{
                averageStrokes = String.valueOf(perStrokes);
            }

        } else {
            averageStrokes = String.valueOf((int)perStrokes);
        }

        for (SportStatisticsBean bean : totalBean.sportDataList) {
            long nextStartTime = bean.getStartTime();
            // One-second buckets starting at the bean's start time; timestamps must be
            // milliseconds on the same clock.
            long nextEndTime = nextStartTime + 1000;
            List<Long> sportData = bean.getSportData();
            // Runs duration + 1 times per bean, e.g. duration 3 gives buckets for seconds 0 to 3;
            // index restarts per bean while x keeps counting, so labels run on across beans.
            while (index < bean.getDuration() + 1) {
                index++;
                categories.add(FormatUtil.INSTANCE.formatPace(x));
                x += 1;

                //每一秒次数
                int times = 0;
                // Scans every timestamp for each second, so cost grows with seconds times
                // timestamps.
                for (Long time : sportData) {
                    if (time >= nextStartTime && time < nextEndTime) {
                        times += 1;
                    }
                }
                //各秒中最大跳绳次数
                if (times > maxStrokes) {
                    maxStrokes = times;
                }
                // The per-second count is scaled to a per-minute rate, e.g. 2 in one second plots
                // as 120.
                data.add(times * 60);
                nextStartTime = nextEndTime;
                nextEndTime += 1000;
            }
            index = 0;
        }

        // The maximum is likewise shown per minute.
        states.maxText.set(getString(R.string.max_strokes, maxStrokes*60));
        states.averageText.set(getString(R.string.rate)+" "+averageStrokes+"/"+ getString(R.string.minute));

        String[] array = new String[categories.size()];
        for(int i =0;i<categories.size();i++){
            array[i] = categories.get(i);
        }
        Integer[] dataArray = new Integer[data.size()];
        for(int i =0;i<data.size();i++){
            dataArray[i] = data.get(i);
        }
        AASeriesElement[] series = {
                new AASeriesElement()
                        .enableMouseTracking(false)
                        .allowPointSelect(false)
                        .lineWidth(1f)
                        .fillColor(AAGradientColor.linearGradient(AALinearGradientDirection.ToBottom, "#E8DDFF", "#FFFFFF"))
                        .color(AAGradientColor.linearGradient(AALinearGradientDirection.ToRight, "#AE86FF", "#AE86FF"))
                        .innerSize(3f)
                        .data(dataArray),
        };

        AAChartModel chartModel = new AAChartModel()
                .chartType("areaspline")
                .title("") //图标标题
                .categories(array)
                .markerRadius(0f)
                .yAxisLineWidth(0f)
                .yAxisGridLineWidth(0f)
                .touchEventEnabled(false)
                .yAxisTitle("")
                .backgroundColor("#FFFFFFFF")
                .legendEnabled(false)
                .gradientColorEnable(false)
                .tooltipEnabled(false)
                .series(series);
        states.chartModel.set(chartModel);

    }
}
