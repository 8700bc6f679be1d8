/*
 * Menu item for one role in the role selector popup; it can show a check icon when marked
 * selected.
 */
package com.misalia.app.swing.common;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import javax.swing.Icon;
import javax.swing.JMenuItem;

@SuppressWarnings("serial")
class RoleMenuItem extends JMenuItem
{

   /**
    * One icon instance is shared by every item; it is loaded from icons/check.svg, sized 16 by 16
    * and then scaled by 0.75.
    */
   private static final Icon CHECK_ICON = new FlatSVGIcon(
         RoleSelector.class.getClassLoader().getResource(
               "icons/check.svg")).derive(16, 16)
         .derive(0.75f);

   final RoleSelector selector;

   public RoleMenuItem(RoleSelector selector,String caption)
   {
      super(caption);
      this.selector = selector;
   }

   public void markSelected()
   {
      // Only this method sets an icon, so items that are not marked selected have none.
      setIcon(CHECK_ICON);
   }
}
