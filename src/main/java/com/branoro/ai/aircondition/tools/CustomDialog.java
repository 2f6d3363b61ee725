/*
 * Wraps an AlertDialog.Builder behind its own Builder so call sites, and UpdateDialog by
 * subclassing, share one way to build dialogs. Each setter forwards to the wrapped builder and
 * returns this for chaining; create builds the dialog without showing it. The int overloads take
 * string resource ids.
 */
package com.branoro.ai.aircondition.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a title, a message and up to two buttons. A button with a null listener just
 * closes the dialog.
 */
public class CustomDialog {

    public static class Builder {
        /**
         * Every setter writes into this one builder, so settings add up until create is called.
         */
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(int title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(int message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * Text is a string resource id; the button closes the dialog after the listener, if any,
         * runs.
         */
        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Builds a new dialog from the settings so far on each call; UpdateDialog overrides this
         * to turn off cancelling by back and outside touches.
         */
        public Dialog create() {
            return builder.create();
        }
    }
}
