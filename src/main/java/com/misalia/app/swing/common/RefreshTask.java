package com.misalia.app.swing.common;

/**
 * The task that the splash window runs when it is done: it queues the logon (see
 * {@link MainFrameMenus#showLater()}), so the logon waits one more event after this runs.
 */
class RefreshTask implements Runnable {

   RefreshTask(MainFrameMenus owner) {

      this.owner = owner;

   }

   final MainFrameMenus owner;

   @Override()

   public void run() {

      this.owner.showLater();

   }

}
