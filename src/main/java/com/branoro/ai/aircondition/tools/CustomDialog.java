package com.branoro.ai.aircondition.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.au.teco.R;

/**
 * A dialog with a title, a message and up to two buttons, built by its Builder.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Views get the ids android.R.id.title, android.R.id.message, android.R.id.button1
     * (positive) and android.R.id.button2 (negative). A button without text is not shown. A
     * button with a null listener just closes the dialog.
     */
    public static class Builder {
        protected Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Dialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.my_loading_dialog);
            Resources res = context.getResources();
            int padding = res.getDimensionPixelSize(R.dimen.dialog_padding);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(res.getColor(R.color.dialog_background));
            root.setPadding(padding, padding, padding, padding / 2);
            root.setMinimumWidth(res.getDimensionPixelSize(R.dimen.dialog_width));

            TextView titleView = new TextView(context);
            titleView.setId(android.R.id.title);
            titleView.setTextSize(18);
            titleView.setTextColor(res.getColor(R.color.dialog_title));
            titleView.setText(title);
            titleView.setVisibility(StringUtils.isNullorEmpty(title) ? View.GONE : View.VISIBLE);
            root.addView(titleView);

            TextView messageView = new TextView(context);
            messageView.setId(android.R.id.message);
            messageView.setTextSize(15);
            messageView.setTextColor(res.getColor(R.color.dialog_message));
            messageView.setPadding(0, padding / 2, 0, padding / 2);
            messageView.setText(message);
            messageView.setVisibility(StringUtils.isNullorEmpty(message) ? View.GONE : View.VISIBLE);
            root.addView(messageView);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            buttons.addView(makeButton(dialog, android.R.id.button2, negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE));
            buttons.addView(makeButton(dialog, android.R.id.button1, positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE));
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            return dialog;
        }

        private Button makeButton(final Dialog dialog, int id, String text,
                                  final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
            button.setId(id);
            button.setText(text);
            button.setTextColor(context.getResources().getColor(R.color.dialog_button));
            button.setVisibility(StringUtils.isNullorEmpty(text) ? View.GONE : View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }
}
