/*
 * Shows a full-screen red bag with pulsing open text, and launches a reward video when the user
 * taps anywhere on the root view or automatically 1500ms after the views are built. The opened
 * flag lets whichever trigger comes first be the only one that loads a video. Closing the video
 * notifies dismissListener and then dismisses; an ad error dismisses without notifying it.
 * onDestroy cancels the animation and drops the pending automatic open.
 */
package com.lorleza.network.ad.dialog;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorleza.jibubao.R;

import unnamed.AdPlacement;
import unnamed.ClickTracker;
import unnamed.PageTracker;
import unnamed.RewardVideoAdManager;
import unnamed.ScreenUtils;
import unnamed.AnimationBuilder;
import unnamed.AnimationStopListener;
import unnamed.ViewAnimator;

public class RedBagDialog extends BaseAdDialog
{
	private View rootView;
	private int positionType;
	/**
	 * Set by the first trigger and never cleared, so a later timer run or a second tap returns
	 * early.
	 */
	private boolean opened = false;
	/**
	 * Called only from onAdClose, before dismiss(). Ad errors and back presses close the dialog
	 * without calling it.
	 */
	private DismissListener dismissListener;
	private ViewAnimator animator;
	private int from;
	private String rewardVideoId;
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs the dialog, and the delayed open runs there.
	 */
	private Handler handler = new Handler();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			positionType = getArguments().getInt("positionType");
			from = getArguments().getInt("from");
			getArguments().getInt("getGoldCoins");
			rewardVideoId = getArguments().getString("rewardVideoCodeId");
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState)
	{
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getDialog().getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(windowParams);
		rootView = inflater.inflate(R.layout.dialog_red_bag, container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (animator != null)
		{
			animator.cancel();
		}
		// The automatic open is dropped once the dialog is gone.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		PageTracker.trackPage(positionType);
	}

	public void setDismissListener(DismissListener dismissListener)
	{
		this.dismissListener = dismissListener;
	}

	public interface DismissListener
	{
		void dismiss();
	}

	private void initViews()
	{
		LinearLayout layout = rootView.findViewById(R.id.ll_red_bag_layout);
		TextView textView = rootView.findViewById(R.id.tv_red_bag_open);

		ViewGroup.LayoutParams params = layout.getLayoutParams();
		// The width is the full screen width in pixels, and the height keeps 670/720 of it: a
		// 1080px-wide screen gives 1005px.
		params.width = ScreenUtils.dp2px(getContext(),
				ScreenUtils.getScreenWidthDp(getContext())) ;
		params.height = (int) (670 * ((float) params.width / 720.0f));
		layout.setLayoutParams(params);

		LinearLayout.LayoutParams textParams =
				(LinearLayout.LayoutParams) textView.getLayoutParams();
		// The same scale gives 90*1080/720 = 135px below the text on a 1080px-wide screen.
		textParams.bottomMargin = (int) (90 * ((float) params.width / 720.0f));
		textView.setLayoutParams(textParams);

		AnimationBuilder animationBuilder = ViewAnimator.animate(textView);
		// Alternates between 0.6 and full size over each 3000ms pass, and repeats until onDestroy
		// cancels it.
		animationBuilder.scale(0.6f, 1f, 0.6f, 1f, 0.6f, 1f, 0.6f, 1f, 0.6f, 1f, 0.6f);
		animationBuilder.repeatCount(ValueAnimator.INFINITE);
		animationBuilder.listener(new AnimationStopListener()
		{
			@Override
			public void onStop()
			{

			}
		});
		animationBuilder.duration(3000L);
		animator = animationBuilder.start();

		// Opens the reward video automatically if the user has not tapped in time
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (opened)
				{
					return;
				}
				opened = true;
				RewardVideoAdManager adManager =
						RewardVideoAdManager.getInstance(getActivity());
				RewardVideoAdManager.RewardVideoListener callBack = new RewardVideoAdManager.RewardVideoListener()
				{
					@Override
					public void onAdError()
					{
						dismiss();
					}

					@Override
					public void onAdShow()
					{

					}

					@Override
					public void onAdClose()
					{
						if (dismissListener != null)
						{
							dismissListener.dismiss();
						}
						dismiss();
					}

					@Override
					public void onVideoComplete()
					{

					}
				};
				adManager.setListener(callBack);
				adManager.loadAndShow(getActivity(), rewardVideoId, 0);
			}
		}, 1500);

		// Taps anywhere on the root view open the video; only this path records a click.
		rootView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (opened)
				{
					return;
				}
				opened = true;
				RewardVideoAdManager adManager =
						RewardVideoAdManager.getInstance(getActivity());
				RewardVideoAdManager.RewardVideoListener callBack = new RewardVideoAdManager.RewardVideoListener()
				{
					@Override
					public void onAdError()
					{
						dismiss();
					}

					@Override
					public void onAdShow()
					{

					}

					@Override
					public void onAdClose()
					{
						if (dismissListener != null)
						{
							dismissListener.dismiss();
						}
						dismiss();
					}

					@Override
					public void onVideoComplete()
					{

					}
				};
				adManager.setListener(callBack);
				adManager.loadAndShow(getActivity(), rewardVideoId, 0);
				if (from == 4)
				{
					ClickTracker.track(AdPlacement.RED_BAG_OPEN_4);
				}
				else if (from == 4)
				{
					ClickTracker.track(AdPlacement.RED_BAG_OPEN_ALT);
				}
			}
		});
	}

	/**
	 * positionType, from and rewardVideoId reach the fields through onCreate. Without this bundle,
	 * rewardVideoId stays null when it is passed to loadAndShow.
	 */
	public static RedBagDialog newInstance(int positionType,
										   int from,
										   int getGoldCoins,
										   String rewardVideoId)
	{
		RedBagDialog fragment = new RedBagDialog();
		Bundle args = new Bundle();
		args.putInt("positionType", positionType);
		args.putInt("from", from);
		args.putInt("getGoldCoins", getGoldCoins);
		args.putString("rewardVideoCodeId", rewardVideoId);
		fragment.setArguments(args);
		return fragment;
	}
}
