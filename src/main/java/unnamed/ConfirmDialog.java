/*
 * Builder collects a message, a confirm label and a confirm listener. create() then inflates
 * dialog_confirm, fills it and wires both buttons to a new ConfirmDialog. Each create() call makes
 * a fresh dialog, which the caller still has to show().
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A question with a confirm and a cancel button; both close it, confirm then runs its listener.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String positiveText;
        private View.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            // Must come before setContentView, since Android refuses window features once content
            // is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent, so the layout's root layout params are dropped and the
            // dialog window decides the size.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
            ((TextView) view.findViewById(R.id.tv_message)).setText(message);
            TextView confirm = view.findViewById(R.id.btn_confirm);
            confirm.setText(positiveText);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs, so the listener may open another
                    // dialog or leave the screen; the clicked button is passed on.
                    dialog.dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                }
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
