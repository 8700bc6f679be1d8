/*
 * Opens the role selector's popup when the mouse is pressed on the component.
 */
package com.misalia.app.swing.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class RoleSelectorMouseListener extends MouseAdapter
{

   final JComponent component;
   final RoleSelector selector;

   RoleSelectorMouseListener(RoleSelector selector, JComponent component)
   {
      this.selector = selector;
      this.component = component;
   }

   @Override
   public void mousePressed(MouseEvent e)
   {
      // The menu is rebuilt on each press, and any mouse button triggers it.
      JPopupMenu menu = selector.createMenu();
      // The press coordinates are passed on, but RoleSelectorMenu.show replaces them with a
      // position above the component.
      menu.show(component, e.getX(), e.getY());
   }
}
