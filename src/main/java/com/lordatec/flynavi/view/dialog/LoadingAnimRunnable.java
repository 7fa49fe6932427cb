/*
 * Posted by LoadingDialog.show with a 100 ms delay. It stops the frame animation if it is running,
 * and otherwise stops and restarts it from its initial state.
 */
package com.lordatec.flynavi.view.dialog;

final class LoadingAnimRunnable implements Runnable {
    final LoadingDialog dialog;
    LoadingAnimRunnable(LoadingDialog dialog) {
        this.dialog = dialog;
    }
  
    @Override
    public final void run() {
        if (dialog.animation.isRunning()) {
            dialog.animation.stop();
        } else {
            dialog.animation.stop();
            dialog.animation.start();
        }
    }
}
