/*
 * Shows a full-screen transparent tip whose only button forwards a tap to a RealNameListener. The
 * dialog does not dismiss itself on that tap, and an outside touch cancels it.
 */
package com.lorleza.network.ad.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorleza.jibubao.R;

public class RealNameTipDialog extends BaseAdDialog
{
	private View rootView;
	/**
	 * May be null, or set after the view exists. The click handler reads it at tap time, so a late
	 * setListener still takes effect.
	 */
	private RealNameListener listener;

	public interface RealNameListener
	{
		void onInputRealName();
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
		rootView = inflater.inflate(R.layout.dialog_realname_tip, container, false);
		initViews();
		// Outside taps close the tip without notifying the listener.
		getDialog().setCanceledOnTouchOutside(true);
		return rootView;
	}

	private void initViews()
	{
		rootView.findViewById(R.id.btn_input_real_name).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					listener.onInputRealName();
				}
			}
		});
	}

	public void setListener(RealNameListener listener)
	{
		this.listener = listener;
	}
}
