/*
 * Runnable posted 5 seconds after recommendations load. It moves the top pager to its second page,
 * index 1.
 */
package com.lordatec.flynavi.activity;

final class RecommendPageSwitchTask implements Runnable {
    final RecommendInfoLoadTask task;

    RecommendPageSwitchTask(RecommendInfoLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.topPager.setCurrentItem(1);
    }
}
