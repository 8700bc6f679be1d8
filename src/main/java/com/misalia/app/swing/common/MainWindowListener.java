package com.misalia.app.swing.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the main window runs the exit command, while that command is enabled; otherwise the
 * window stays open.
 */
class MainWindowListener extends WindowAdapter {

   MainWindowListener(MainFrameMenus owner) {

      this.owner = owner;

   }

   final MainFrameMenus owner;

   @Override()

   public void windowClosing(WindowEvent event) {

      if (this.owner.exitAction.isEnabled()) {

         this.owner.exitAction.invoke();

      }

   }

}
