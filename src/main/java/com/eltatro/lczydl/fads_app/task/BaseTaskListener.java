/*
 * Serves as the base for task callbacks: it shows an indeterminate progress dialog before a task
 * runs and dismisses it on every completion path. Subclasses supply doInBackground. checkhead
 * turns an HttpNet result array into a TaskResult and records the error text, which
 * doOnPostExecuteError later shows as a toast.
 */
package com.eltatro.lczydl.fads_app.task;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.eltatro.lczydl.fads_app.FADSConstant;
import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.helper.ActivityHelper;

public abstract class BaseTaskListener {

    Object obj = new Object();

    MaterialDialog dialog;

    private static Context context;

    /**
     * This field is static, so one error text is shared by all listeners, and the last checkhead
     * that failed decides what the next error toast shows.
     */
    private static String error;

    public abstract FADSConstant.TaskResult doInBackground(Object... obj);

    /**
     * When isLoading is false, no dialog is built, dialog stays null, and every later dismiss
     * check skips it.
     */
    public void doOnPreExecute(Context context, boolean isLoading, Object... obj) {
        this.context = context;
        if (isLoading) {
            dialog = new MaterialDialog.Builder(context)
                    .content(R.string.please_wait)
                    .progress(true, 0)
                    .build();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public void doOnPostExecuteOK(Object... obj) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void doOnPostExecuteError(Object... obj) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (error != null) {
            ActivityHelper.addToast(error);
        }
    }

    public void doOnPostExecuteNothing(Object... obj) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void doOnPostExecuteFinally(Object... obj) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void doOnCancelled(Object... obj) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static FADSConstant.TaskResult checkhead(String[] array) {
        FADSConstant.TaskResult result;
        // Only "1" in slot 0 counts as OK. Anything else stores slot 1 as the error text. array
        // and array[0] must be non-null.
        if (array[0].equals("1")) {
            result = FADSConstant.TaskResult.OK;
        } else {
            error = array[1];
            result = FADSConstant.TaskResult.ERROR;
        }
        return result;
    }
}
