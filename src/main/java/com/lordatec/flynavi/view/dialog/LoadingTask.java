/*
 * Runs background work behind a loading dialog. Unless disabled, onPreExecute shows the dialog and
 * wires its cancellation to cancel the task. onPostExecute passes a non-null result to
 * doStuffWithResult and a null one to doError, then dismisses the dialog. Subclasses supply the
 * work and both outcome handlers.
 */
package com.lordatec.flynavi.view.dialog;

import android.app.Activity;
import android.os.AsyncTask;

public abstract class LoadingTask extends AsyncTask {

    private LoadingDialogHelper mStandardDialog = null;

    private String loadingMsg = null;

    private boolean showDialog = true;

    /**
     * Defaults to false, so the back key does not cancel the dialog unless
     * setDialogCancelable(true) is called before execute.
     */
    private boolean cancelable = false;

    public LoadingTask(Activity activityContext, String message) {
        this.loadingMsg = message;
        mStandardDialog = new LoadingDialogHelper(activityContext);
    }

    protected void dismissProgress() {
        if (mStandardDialog != null) {
            mStandardDialog.dismissDialog();
        }
    }

    @Override
    public abstract Object doInBackground(Object... params);

    public void doCancelled() {

    }

    public abstract void doError();

    public abstract void doStuffWithResult(Object obj);

    @Override
    public void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after cancellation, so neither result
        // handler runs.
        doCancelled();
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        if (result != null) {
            doStuffWithResult(result);
        } else {
            doError();
        }

        if (showDialog) {
            mStandardDialog.dismissDialog();
        }
    }

    @Override
    protected void onPreExecute() {
        // Both flags are read here, so setShowProgressDialog and setDialogCancelable must be
        // called before execute.
        if (showDialog) {
            mStandardDialog.showDialog(loadingMsg, cancelable, new TaskCancelListener(this));
        }

        super.onPreExecute();
    }

    /**
     * Set whether the loading dialog can be cancelled
     * 
     * @param cancelable whether the loading dialog can be cancelled
     */
    public void setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Set the state of showLoadDialog
     * 
     * @param show the state of need a loading dialog
     */
    public void setShowProgressDialog(boolean show) {
        this.showDialog = show;
    }
}
