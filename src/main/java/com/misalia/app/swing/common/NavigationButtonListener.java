/*
 * Commits the start field of NavigationToolBar when Enter is pressed in it.
 */
package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NavigationButtonListener implements ActionListener
{
   final NavigationToolBar toolbar;

   NavigationButtonListener(NavigationToolBar toolbar)
   {
      this.toolbar=toolbar;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // This is the same commit that NavigationFocusListener runs on focus loss.
      toolbar.model.commitStart();
   }

}
