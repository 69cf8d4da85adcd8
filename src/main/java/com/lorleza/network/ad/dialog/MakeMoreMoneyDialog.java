/*
 * Shows a full-screen reward dialog that reports the coins or cash amount just earned and the
 * user's coin total, and steers the user toward a reward video. newInstance packs the arguments
 * that onCreate unpacks. onCreateView sizes the window and calls initViews, which starts a
 * spinning light animation, scales views from the screen width, builds the message and wires both
 * buttons. The close button and the get-more button can both call showRewardVideo, whose ad
 * callbacks notify dismissListener and then dismiss. A close-tap counter in PreferenceStore is
 * shared by every instance of the dialog, and releaseAnimator undoes the animation and express ad
 * on each teardown path.
 */
package com.lorleza.network.ad.dialog;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorleza.base.utils.SpanUtils;
import com.lorleza.jibubao.R;

import unnamed.AdPlacement;
import unnamed.AppState;
import unnamed.ClickTracker;
import unnamed.ExpressAdManager;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.PageTracker;
import unnamed.PreferenceStore;
import unnamed.RewardVideoAdManager;
import unnamed.ScreenUtils;
import unnamed.AnimationBuilder;
import unnamed.AnimationStopListener;
import unnamed.ViewAnimator;

/**
 *
 * Description：最赚钱对话框
 *
 */
public class MakeMoreMoneyDialog extends BaseAdDialog
{
	private View rootView;
	/**
	 * Passed to PageTracker.trackPage in onStart, so a page view is recorded each time the dialog
	 * starts.
	 */
	private int positionType;
	private int totalCoins;
	private int goldCoins;
	private Button getMoreButton;
	private ViewAnimator animator;
	private ImageView lightBg;
	private ImageView closeButton;
	private RelativeLayout redBagLayout;
	/**
	 * Sets the close button's visibility (1, 111, 2 or 3 show it), the signing-done text for 111,
	 * and which click placement the get-more button records.
	 */
	private int from;
	private String rewardVideoId;
	/**
	 * When above zero, the message shows this value followed by 元 in place of the coin count and
	 * its unit.
	 */
	private double rmbAmount;
	private TextView goldCoinsText;
	/**
	 * Express ad code; an empty or null value means no express ad is requested in initViews.
	 */
	private String bannerCodeId;
	private FrameLayout expressContainer;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without arguments every field keeps its default, so from is 0 (close button hidden) and
		// both ad codes are null.
		if (getArguments() != null)
		{
			from = getArguments().getInt("from");
			positionType = getArguments().getInt("positionType");
			goldCoins = getArguments().getInt("getGoldCoins");
			totalCoins = getArguments().getInt("totalGoldCoins");
			rmbAmount = getArguments().getDouble("rmb");
			rewardVideoId = getArguments().getString("rewardVideoCodeId");
			bannerCodeId = getArguments().getString("bannerCodeId");
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState)
	{
		// The title feature has to be requested before the dialog's content is set, which happens
		// only after rootView is returned.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getDialog().getWindow();
		// A transparent background, zero decor padding and MATCH_PARENT size let the inflated
		// layout draw its own frame over the whole screen.
		window.setBackgroundDrawableResource(R.color.transparent);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(windowParams);
		rootView = inflater.inflate(R.layout.dialog_make_more_money, container, false);
		initViews();
		// Back presses and outside taps do nothing, so the dialog closes only through the close
		// button or the reward video callbacks.
		setCancelable(false);
		getDialog().setCanceledOnTouchOutside(false);
		return rootView;
	}

	/**
	 * Runs from onDestroy, onDetach and onDismiss, so it can run several times. Nulling animator
	 * limits the cancel to the first run, while the express ad destroy call repeats whenever an
	 * activity is attached.
	 */
	private void releaseAnimator()
	{
		if (animator != null)
		{
			animator.cancel();
			animator = null;
		}
		if (getActivity() != null)
		{
			ExpressAdManager.getInstance(getActivity()).destroy();
		}
	}

	@Override
	public void onDestroy()
	{
		releaseAnimator();
		super.onDestroy();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		releaseAnimator();
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog)
	{
		releaseAnimator();
		super.onDismiss(dialog);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		PageTracker.trackPage(positionType);
	}

	/**
	 * Keys written here must match the ones onCreate reads; getGoldCoins and totalGoldCoins end up
	 * in goldCoins and totalCoins.
	 */
	public static MakeMoreMoneyDialog newInstance(int from,
												  int positionType,
												  int getGoldCoins,
												  int totalGoldCoins,
												  double rmb,
												  String rewardVideoCodeId,
												  String bannerCodeId)
	{
		MakeMoreMoneyDialog fragment = new MakeMoreMoneyDialog();
		Bundle args = new Bundle();
		args.putInt("from", from);
		args.putInt("positionType", positionType);
		args.putInt("getGoldCoins", getGoldCoins);
		args.putInt("totalGoldCoins", totalGoldCoins);
		args.putDouble("rmb", rmb);
		args.putString("rewardVideoCodeId", rewardVideoCodeId);
		args.putString("bannerCodeId", bannerCodeId);
		fragment.setArguments(args);
		return fragment;
	}

	private void initViews()
	{
		lightBg = rootView.findViewById(R.id.iv_light_bg);
		// Infinite linear spin from 0 to 360 degrees; the returned animator is kept so
		// releaseAnimator can cancel it.
		AnimationBuilder animationBuilder = ViewAnimator.animate(lightBg);
		animationBuilder.rotation(0.0F, 360.0F);
		animationBuilder.interpolator(new LinearInterpolator());
		animationBuilder.repeatCount(ValueAnimator.INFINITE);
		animationBuilder.listener(new AnimationStopListener()
		{
			@Override
			public void onStop()
			{

			}
		});
		animator = animationBuilder.start();
		// windowWidth and dialogHeightDp are used only in the debug log below.
		int windowWidth = getDialog().getWindow().getDecorView().getWidth();
		// The dialog width is the screen width less 60dp, so 360dp gives 300dp. This value is the
		// base for the red bag size, both top margins and the express ad width.
		float dialogWidthDp =
				ScreenUtils.getScreenWidthDp(getContext()) - 60.0F;
		float dialogHeightDp = (float) (dialogWidthDp * 0.78);
		android.view.ViewGroup.LayoutParams lightBGParams = lightBg.getLayoutParams();
		// The square light's side is 380 scaled by screen pixels over 720: a 720px-wide screen
		// gives 380px, a 1080px one 570px.
		lightBGParams.width = lightBGParams.height =
				(int) (380.0f * ((float) ScreenUtils.dp2px(getContext(),
						ScreenUtils.getScreenWidthDp(getContext())) / 720.0f));
		lightBg.setLayoutParams(lightBGParams);

		redBagLayout = rootView.findViewById(R.id.ll_red_bag);
		ViewGroup.LayoutParams redBagParams = redBagLayout.getLayoutParams();
		redBagParams.width = ScreenUtils.dp2px(getContext(), dialogWidthDp);
		// Height keeps the 537:592 ratio. With 300dp at density 2 the width is 600px and the
		// height is 600*537/592 = 544 after integer division.
		redBagParams.height = ScreenUtils.dp2px(getContext(), dialogWidthDp) * 537 / 592;
		redBagLayout.setLayoutParams(redBagParams);

		closeButton = rootView.findViewById(R.id.iv_close);
		// Other from values hide the button, leaving the get-more video as the only way out of the
		// dialog.
		if (from == 1 || from == 111 || from == 2|| from == 3)
		{
			closeButton.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) closeButton.getLayoutParams();
			// Integer math runs left to right: in the 600px example, 600*537/592 = 544, then
			// 544*244/537 = 247px.
			params.topMargin =
					ScreenUtils.dp2px(getContext(), dialogWidthDp) * 537 / 592 * 244 / 537;
			closeButton.setLayoutParams(params);
			closeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// After two plain closes, the next close plays the reward video instead
					int count = PreferenceStore.getInt("mkmDialogClickClose");
					// One key serves all instances, so the count carries over between showings.
					// Two taps store 1 and then 2, and the third plays the video and resets the
					// count to 0. That branch does not dismiss; the ad callbacks do.
					if (count == 2)
					{
						showRewardVideo();
						PreferenceStore.putInt("mkmDialogClickClose", 0);
					}
					else
					{
						if (dismissListener != null)
						{
							dismissListener.onDismiss();
						}
						PreferenceStore.putInt("mkmDialogClickClose", ++count);
						dismiss();
					}
				}
			});
		}
		else
		{
			closeButton.setVisibility(View.GONE);
		}

		goldCoinsText = rootView.findViewById(R.id.tv_get_gold_coins);
		RelativeLayout.LayoutParams coinsParams =
				(RelativeLayout.LayoutParams) goldCoinsText.getLayoutParams();
		// Same left-to-right integer math: 544*331/537 = 335px in the 600px example.
		coinsParams.topMargin = ScreenUtils.dp2px(getContext(),
						dialogWidthDp) * 537 / 592 * 331 / 537;
		goldCoinsText.setLayoutParams(coinsParams);

		// The cast drops any fraction of the divide result, and the second line shows that whole
		// number times 0.1 followed by 元.
		int yuan = (int) MathUtils.divide(totalCoins, 1000.0);
		SpanUtils spanUtils = new SpanUtils();
		spanUtils.append("恭喜获得");
		spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.white));
		String gold = "";
		// With no cash amount, a zero coin count blanks both the number and its unit, leaving only
		// 恭喜获得 on the first line.
		if (rmbAmount <= 0)
		{
			gold = String.valueOf(goldCoins);
			if (goldCoins == 0)
			{
				gold = "";
			}
		}
		else
		{
			gold = String.valueOf(rmbAmount);
		}
		spanUtils.append(gold);
		spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_FFBB27));
		String jinbi = "";
		if (rmbAmount <= 0)
		{
			jinbi = "现金币";
			if (goldCoins == 0)
			{
				jinbi = "";
			}
		}
		else
		{
			jinbi = "元";
		}
		spanUtils.append(jinbi);
		spanUtils.append("\n我的现金币：" + totalCoins + "≈");
		spanUtils.setFontSize(getResources().getDimensionPixelSize(R.dimen.qb_px_24), false);
		spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_F898DF));
		spanUtils.append(MathUtils.multiply(yuan, 0.1) + "元");
		spanUtils.setFontSize(getResources().getDimensionPixelSize(R.dimen.qb_px_24), false);
		spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_FFBB27));

		SpannableStringBuilder text = spanUtils.create();
		getMoreButton = rootView.findViewById(R.id.btn_get_more);
		// For from 111 with AppState.signState 2, the built message is not used; fixed text is
		// shown and the button is relabelled.
		if (from == 111 && AppState.signState == 2){
			goldCoinsText.setText("签署协议完成");
			getMoreButton.setText("看视频");
		}else{
			goldCoinsText.setText(text);
		}
		getMoreButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Choosing the video resets the close-tap counter, so the next showing again
				// allows two plain closes.
				PreferenceStore.putInt("mkmDialogClickClose", 0);
				showRewardVideo();
				// Tracking starts only after showRewardVideo has been called; from values 2, 111
				// and any others record no click.
				if (from == 1)
				{
					ClickTracker.track(AdPlacement.MAKE_MORE_MONEY_GET_MORE_1);
				}
				else if (from == 3)
				{
					ClickTracker.track(AdPlacement.MAKE_MORE_MONEY_GET_MORE_3);
				}
				else if (from == 4)
				{
					ClickTracker.track(AdPlacement.MAKE_MORE_MONEY_GET_MORE_4);
				}
			}
		});
		expressContainer = rootView.findViewById(R.id.express_container);

		Logger.debug("00yyyc",
				"widht:" + windowWidth + " widthDp=" + dialogWidthDp + " heightDp = " + dialogHeightDp);
		// The express ad is sized to the dialog width less 18dp. Its onAdLoaded callback does
		// nothing, and releaseAnimator destroys the ad.
		if (!TextUtils.isEmpty(bannerCodeId))
		{
			ExpressAdManager.getInstance(getActivity())
					.loadExpressAd(bannerCodeId, (dialogWidthDp - 18), 0, expressContainer, new ExpressAdManager.ExpressAdListener()
					{
						@Override
						public void onAdLoaded()
						{

						}
					});
		}
	}

	/**
	 * An ad error and onAdClose both tell dismissListener before dismissing, as the close button
	 * does. The listener is set before loadAndShow so it is in place for that call's callbacks.
	 */
	private void showRewardVideo()
	{
		RewardVideoAdManager adManager =
				RewardVideoAdManager.getInstance(getActivity());
		// onAdShow and onVideoComplete are empty, so the dialog stays open under the video until
		// the video closes or fails.
		RewardVideoAdManager.RewardVideoListener callBack = new RewardVideoAdManager.RewardVideoListener()
		{
			@Override
			public void onAdError()
			{
				if (dismissListener != null)
				{
					dismissListener.onDismiss();
				}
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
					dismissListener.onDismiss();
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

	public void setDismissListener(DismissListener dismissListener)
	{
		this.dismissListener = dismissListener;
	}

	/**
	 * Optional, and null is checked at every call. It is told before dismiss() on the plain-close,
	 * ad-error and ad-close paths.
	 */
	private DismissListener dismissListener;

	public interface DismissListener
	{
		void onDismiss();
	}
}
