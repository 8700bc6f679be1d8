/*
 * Shows a role-switching popup on a component. installTooltip sets a tooltip and adds a mouse
 * listener. Each press calls createMenu, which builds a fresh popup from the model's current
 * roles. The current role carries a check icon, and each item's listener selects its own role
 * through RoleSelectorModel.
 */
package com.misalia.app.swing.common;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import com.misalia.app.domain.model.role.Role;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

public class RoleSelector
{
   final RoleSelectorModel model;

   public RoleSelector(ApplicationModel applicationModel)
   {
      model=new RoleSelectorModel(this,applicationModel);
   }

   public void installTooltip(JComponent component)
   {
      CaptionBundle captions=CaptionBundles.forClass(Captions.class);

      // getFormatted is used for the tooltip text, while menu labels come from the model.
      component.setToolTipText(captions.getFormatted("tooltip.role.selector"));
      component.addMouseListener(new RoleSelectorMouseListener(this,component));
   }

   final JPopupMenu createMenu()
   {
      // A new menu is built on every press, so the roles and the check mark reflect the model at
      // that moment.
      JPopupMenu menu=new RoleSelectorMenu(this);

      List<Role> roles=model.getRoles();

      // With no roles the empty popup is still returned, so the caller shows an empty menu instead
      // of getting null.
      if (roles.size()==0)
      {
         return menu;
      }

      for (Role role : roles)
      {
         RoleMenuItem menuItem=new RoleMenuItem(this,model.getRoleLabel(role));

         // The current role is matched with Role.equals, so an equal role object is marked even if
         // it is a different instance.
         if (role.equals(model.getSelectedRole()))
         {
            menuItem.markSelected();
         }

         menuItem.addActionListener(new RoleSelectListener(this,role));

         menu.add(menuItem);
      }

      return menu;
   }
}
