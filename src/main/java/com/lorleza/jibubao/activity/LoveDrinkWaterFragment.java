/*
 * Shows a water-intake screen made of a cup counter, stored in the preference store under
 * "water_cup", and a fixed list of timed drinking tips. onViewCreated reads two font sizes, lays
 * out the views scaled to the screen width and wires the minus and plus buttons. Each button press
 * reads the stored count, changes it, writes it back and redraws it through showCupCount. An
 * UpdateDrinkWaterCupEvent makes the screen reread the stored count and redraw it. initData and
 * reload only mark the loading state as successful.
 */
package com.lorleza.jibubao.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorleza.base.BaseFragment;
import com.lorleza.base.eventbus.UpdateDrinkWaterCupEvent;
import com.lorleza.base.utils.SpanUtils;
import com.lorleza.jibubao.R;
import com.lorleza.jibubao.databinding.FragmentDrinkWaterBinding;
import com.lorleza.jibubao.drinkwater.DrinkWaterAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DrinkTip;
import unnamed.LoadingHelper;
import unnamed.PreferenceStore;
import unnamed.ScreenUtils;
import unnamed.StatusBarUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastHelper;

public class LoveDrinkWaterFragment extends BaseFragment<FragmentDrinkWaterBinding> {
    /**
     * Kept on the fragment and refilled by setupViews. The adapter is given this same list.
     */
    ArrayList<DrinkTip> tips = new ArrayList<>();

    /**
     * Pixel font sizes for the number part and the unit part of the cup text. showCupCount uses
     * them, so they must be set before it first runs.
     */
    int numberSize;
    int unitSize;

    private DrinkWaterAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drink_water;
    }

    @Override
    public void initData() {
        LoadingHelper.showSuccess(loadService);
    }

    @Override
    public void reload(View v) {
        LoadingHelper.showSuccess(loadService);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These sizes are read before setupViews because setupViews calls showCupCount, which
        // needs both sizes.
        numberSize = getResources().getDimensionPixelSize(R.dimen.qb_px_100);
        unitSize = getResources().getDimensionPixelSize(R.dimen.qb_px_58);
        setupViews();
        bindClickListeners();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        binding.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentCount = PreferenceStore.getInt("water_cup");
                // At zero or below, nothing is written, so the minus button never stores a
                // negative count.
                if (currentCount <= 0) {
                    return;
                }
                currentCount = currentCount - 1;
                PreferenceStore.putInt("water_cup", currentCount);
                showCupCount(currentCount);
            }
        });

        binding.ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentCount = PreferenceStore.getInt("water_cup");
                // The count is capped at 20. From 19 it becomes 20 and is stored. At 20 a toast is
                // shown and the stored value is left as it is.
                if (currentCount < 20) {
                    currentCount = currentCount + 1;
                    PreferenceStore.putInt("water_cup", currentCount);
                    showCupCount(currentCount);
                } else {
                    ToastHelper.show("水喝过量也是不好的哦");
                }
            }
        });
    }

    private void setupViews() {
        StatusBarUtils.setTransparent(getActivity());
        fitHeightToScreen(binding.statusbarutilFakeStatusBarView);

        float density = ScreenUtils.getDensity(getActivity());
        int screenWidth = ScreenUtils.getScreenWidth(getActivity(), density);
        // Float division of the int width. Example: width 360 gives ratio 0.5, so the cup area
        // is 260 high and each tvCups margin is 53 after truncation.
        float ratio = screenWidth / 720.0F;

        ViewGroup.LayoutParams cupParams = binding.rlCups.getLayoutParams();
        // The cup area height scales a 520-high design on a 720-wide layout to the real width.
        cupParams.height = (int) (520.0F * ratio);
        binding.rlCups.setLayoutParams(cupParams);

        // This cast works only while tvCups sits in a RelativeLayout. Any other parent makes it
        // throw ClassCastException.
        RelativeLayout.LayoutParams tvCupParams = (RelativeLayout.LayoutParams) binding.tvCups.getLayoutParams();
        tvCupParams.leftMargin = (int) (ratio * 106.0F);
        tvCupParams.rightMargin = tvCupParams.leftMargin;
        binding.tvCups.setLayoutParams(tvCupParams);
        // The stored count is shown once here. Later changes come from the buttons or the update
        // event.
        int waterCup = PreferenceStore.getInt("water_cup");
        showCupCount(waterCup);

        int recyclerWidth = screenWidth - getResources().getDimensionPixelSize(R.dimen.qb_px_72);
        ViewGroup.LayoutParams tvCupsParams = binding.tvEightCupTips.getLayoutParams();
        // Keeps a 648:96 width-to-height ratio for the tips banner. Multiplying before dividing
        // keeps integer precision: a width of 324 gives 324*96/648 = 48.
        tvCupsParams.height = recyclerWidth * 96 / 648;
        binding.tvEightCupTips.setLayoutParams(tvCupsParams);

        binding.rvDrinkWater.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Tips are added in time order, and the adapter receives them in that order. A new view
        // starts from an empty list.
        tips.clear();
        DrinkTip drinkTip = new DrinkTip();
        drinkTip.setTime("07:00");
        drinkTip.setContent("经过一整夜的睡眠，身体开始缺水，起床之际先喝水，可以帮助肾脏及肝脏排毒");
        tips.add(drinkTip);

        drinkTip = new DrinkTip();
        drinkTip.setTime("08:40");
        drinkTip.setContent("清晨从起床到公司过程，时间总是特别紧凑，情绪也比较紧张，身体无形中会出现脱水现象，所有到办公室后，先给自己一杯水。");
        tips.add(drinkTip);

        drinkTip = new DrinkTip();
        drinkTip.setTime("10:00");
        drinkTip.setContent("在空调房工作一段时间后，一定得趁着起身运动的时候，再给自己一天中第三杯水，补充流失的水分，有助于放松紧张的工作情绪。");
        tips.add(drinkTip);

        drinkTip = new DrinkTip();
        drinkTip.setTime("11:30");
        drinkTip.setContent("午餐前，喝一些水，可以增强身体的消化功能。");
        tips.add(drinkTip);

        drinkTip = new DrinkTip();
        drinkTip.setTime("14:30");
        drinkTip.setContent("午休后，喝一些水，可以增强身体的消化功能。");
        tips.add(drinkTip);

        drinkTip = new DrinkTip();
        drinkTip.setTime("16:00");
        drinkTip.setContent("饮一杯健康的矿泉水代替下午茶与咖啡等提神饮料吧～清神醒脑。");
        tips.add(drinkTip);

        drinkTip = new DrinkTip();
        drinkTip.setTime("18:00");
        drinkTip.setContent("晚餐前，再喝一杯水，增加饱足感，待会儿吃晚饭时，自然不会暴饮暴食。");
        tips.add(drinkTip);

        drinkTip = new DrinkTip();
        drinkTip.setTime("22:00");
        drinkTip.setContent("睡前1小时或睡前30分钟再喝上一杯水，今日已摄取足够水量了，不过别一口气喝太多，以免晚上去洗手间影响睡眠质量。");
        tips.add(drinkTip);

        adapter = new DrinkWaterAdapter(getActivity(), tips);
        binding.rvDrinkWater.setAdapter(adapter);
    }

    /**
     * Clamps negative counts to 0 before display. The text is built in two parts: the count, then
     * the unit character, each followed by its own font size (numberSize, then unitSize).
     */
    private void showCupCount(int count) {
        if (count <= 0) {
            count = 0;
        }
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(count + "");
        spanUtils.setFontSize(numberSize, false);
        spanUtils.append("杯");
        spanUtils.setFontSize(unitSize, false);

        SpannableStringBuilder cupText = spanUtils.create();
        binding.tvCups.setText(cupText);
    }

    /**
     * 接收喝水杯数更新 Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJumpFragment(UpdateDrinkWaterCupEvent event) {
        // The event's contents are not read. The preference store is the only source of the count,
        // and redrawing on the main thread is allowed by ThreadMode.MAIN.
        int waterCup = PreferenceStore.getInt("water_cup");
        showCupCount(waterCup);
    }
}
