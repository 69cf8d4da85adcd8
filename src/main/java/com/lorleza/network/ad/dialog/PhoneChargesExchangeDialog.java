/*
 * Collects a phone number in a full-screen transparent dialog and hands it to an ExchangeListener
 * once it passes validation. initViews gives the input a sized hint and wires the exchange button.
 * onStart makes the dialog cancelable by back press and outside tap, overriding the outside-touch
 * setting made in onCreateView. onDestroy records a PHONE_EXCHANGE_DESTROY click after the
 * fragment is torn down.
 */
package com.lorleza.network.ad.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorleza.jibubao.R;

import unnamed.ClickTracker;
import unnamed.AdPlacement;
import unnamed.PhoneUtils;
import unnamed.ToastHelper;
import unnamed.MathUtils;

public class PhoneChargesExchangeDialog extends BaseAdDialog
{
	private View rootView;
	private int totalCoins;
	private EditText phoneInput;
	/**
	 * Receives only validated numbers. The dialog never dismisses itself after a submit, so
	 * closing it is left to the listener or the user.
	 */
	private ExchangeListener listener;

	public interface ExchangeListener
	{
		void onPhoneSubmit(String phone);
	}


	@Override
	public void dismiss()
	{
		super.dismiss();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			getArguments().getInt("positionType");
			totalCoins = getArguments().getInt("totalGoldCoins");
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
		rootView = inflater.inflate(R.layout.dialog_phone_charges_exchange, container, false);
		initViews();
		// Overridden in onStart, which turns outside-touch cancelling back on before the user can
		// interact.
		getDialog().setCanceledOnTouchOutside(false);
		return rootView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		ClickTracker.track(AdPlacement.PHONE_EXCHANGE_DESTROY);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Runs on every start, so while the dialog is shown it can always be cancelled by back
		// press or an outside tap.
		getDialog().setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	public void setListener(ExchangeListener listener)
	{
		this.listener = listener;
	}

	private void initViews()
	{
		phoneInput = rootView.findViewById(R.id.et_phone);

		// The AbsoluteSizeSpan covers the whole hint and uses pixels from qb_px_20, because dip is
		// false. This gives the hint its own size, separate from the input text size.
		SpannableString ss = new SpannableString("请输入手机号码");
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_20), false);
		ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		phoneInput.setHint(new SpannableString(ss));

		int yuan = (int) MathUtils.divide(totalCoins, 1000.0);
		MathUtils.multiply(yuan, 0.1);
		int score = totalCoins % 1000;

		rootView.findViewById(R.id.btn_exchange).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Empty and invalid input each show a toast and stop. The listener receives only
				// numbers that pass PhoneUtils.isValidPhone, and with no listener a valid tap does
				// nothing.
				String phone = phoneInput.getText().toString();
				if (TextUtils.isEmpty(phone))
				{
					ToastHelper.show("请输入手机号");
					return;
				}
				if (!PhoneUtils.isValidPhone(phone))
				{
					ToastHelper.show("请输入正确的手机号");
					return;
				}
				if (listener != null)
				{
					listener.onPhoneSubmit(phone);
				}
			}
		});
	}
}
