/*
 * Commits the navigation start value when its text field loses focus.
 */
package com.misalia.app.swing.common;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class NavigationFocusListener implements FocusListener
{
   final NavigationToolBar toolbar;

   NavigationFocusListener(NavigationToolBar toolbar)
   {
      this.toolbar=toolbar;
   }

   @Override
   public void focusGained(FocusEvent e)
   {
   }

   @Override
   public void focusLost(FocusEvent e)
   {
      // Leaving the field commits a typed start value without pressing Enter.
      toolbar.model.commitStart();
   }

}
