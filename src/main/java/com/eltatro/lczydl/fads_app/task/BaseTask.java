package com.eltatro.lczydl.fads_app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.eltatro.lczydl.fads_app.FADSConstant;

/**
 * Runs a BaseTaskListener: doOnPreExecute on the UI thread, doInBackground on a worker, then one
 * result callback on the UI thread. NET_ERROR and a null result count as ERROR.
 */
public class BaseTask extends AsyncTask<Object, Void, FADSConstant.TaskResult> {

    private BaseTaskListener listener;
    private Context context;

    public BaseTask(BaseTaskListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        listener.doOnPreExecute(context, true);
    }

    @Override
    protected FADSConstant.TaskResult doInBackground(Object... params) {
        return listener.doInBackground(params);
    }

    @Override
    protected void onPostExecute(FADSConstant.TaskResult result) {
        if (result == FADSConstant.TaskResult.OK) {
            listener.doOnPostExecuteOK();
        } else if (result == FADSConstant.TaskResult.NOTHING) {
            listener.doOnPostExecuteNothing();
        } else if (result == FADSConstant.TaskResult.CANCELLED) {
            listener.doOnCancelled();
        } else {
            listener.doOnPostExecuteError();
        }
    }

    @Override
    protected void onCancelled() {
        listener.doOnCancelled();
    }
}
