package com.misalia.app.swing.action;

/**
 * Posted by WeakListenerSet.runOnEdt from off the event thread. It holds the set strongly until
 * runNow runs.
 */
final class RunNowTask implements Runnable {
    final WeakListenerSet owner;

    RunNowTask(WeakListenerSet owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runNow();
    }
}
