package com.branoro.ai.aircondition.tools;

import android.app.Dialog;
import android.content.Context;

/**
 * The update offer. Same as CustomDialog, but only its buttons close it: back and outside
 * touches do not, so a forced update cannot be skipped.
 */
public class UpdateDialog {

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Dialog create() {
            Dialog dialog = super.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
