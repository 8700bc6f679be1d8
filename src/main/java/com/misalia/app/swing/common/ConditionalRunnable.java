/*
 * Tries a logon only if the owner's logon command is currently enabled; MainFrameMenus.showLater
 * queues it on the event thread.
 */
package com.misalia.app.swing.common;

class ConditionalRunnable implements Runnable {

   ConditionalRunnable(MainFrameMenus owner) {

      this.owner = owner;

   }

   final MainFrameMenus owner;

   @Override()

   public void run() {

      if (this.owner.logonAction.isEnabled()) {

         this.owner.logonAction.invoke();

      }

   }

}
