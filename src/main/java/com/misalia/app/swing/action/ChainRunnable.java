/*
 * Runnable that VetoChain.fire queues with SwingUtilities.invokeLater, so that the chain's members
 * are told to proceed on the event dispatch thread.
 */
package com.misalia.app.swing.action;

class ChainRunnable implements Runnable {
    final VetoChain owner;

    ChainRunnable(VetoChain owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fireNow();
    }
}
