/*
 * Retries the friend list sync on the manager's handler, drawing on the shared static retry
 * budget. Each run decrements FriendManager.retryCount before syncing. A false result, a network
 * error or a service error reposts the task one second later. Success, login or account errors,
 * any other exception, or an exhausted budget end the chain. With a budget of 3, at most three
 * sync attempts are made.
 */
package com.lordatec.flynavi.provider;

import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;

final class SyncRetryTask implements Runnable {
    final FriendManager manager;

    SyncRetryTask(FriendManager manager) {
        this.manager = manager;
    }

    /**
     * Retries {@link FriendManager#syncFriendList()} until it succeeds or the retries run out.
     */
    @Override
    public void run() {
        try {
            if (FriendManager.retryCount <= 0) {
                // Also removes any queued copy of this task, so nothing runs it again.
                manager.handler.removeCallbacks(this);
                return;
            }
            FriendManager.retryCount--;
            if (!manager.syncFriendList()) {
                manager.handler.postDelayed(this, 1000L);
            }
        } catch (LoginRequiredException e) {
            manager.handler.removeCallbacks(this);
            return;
        } catch (NetworkException e) {
            manager.handler.postDelayed(this, 1000L);
            return;
        } catch (ServiceException e) {
            manager.handler.postDelayed(this, 1000L);
            return;
        } catch (AccountException e) {
            manager.handler.removeCallbacks(this);
            return;
        } catch (Exception e) {
            manager.handler.removeCallbacks(this);
            return;
        }
    }
}
