/*
 * Popup for the role selector that always opens at a fixed place relative to the invoker.
 */
package com.misalia.app.swing.common;

import java.awt.Component;

import javax.swing.JPopupMenu;

@SuppressWarnings("serial")
class RoleSelectorMenu extends JPopupMenu
{

   final RoleSelector selector;

   RoleSelectorMenu(RoleSelector selector)
   {
      this.selector = selector;
   }

   @Override
   public void show(Component invoker, int x, int y)
   {
      // The passed x and y are ignored; with a preferred height of 120 the menu is shown at (0,
      // -120), so its bottom edge meets the invoker's top-left corner.
      super.show(invoker, 0, -getPreferredSize().height); // always opens above the invoker
   }
}
