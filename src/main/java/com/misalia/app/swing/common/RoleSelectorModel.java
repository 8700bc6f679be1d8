/*
 * Adapts ApplicationModel for the role selector: it reads the available and current roles, sets
 * the current role, and labels each role in the language of the application's state store.
 */
package com.misalia.app.swing.common;

import java.util.List;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.domain.model.role.Role;
import com.misalia.app.uimodel.editor.ApplicationModel;

class RoleSelectorModel extends SettingsModel
{

   private final ApplicationModel context;
   final RoleSelector selector;

   RoleSelectorModel(RoleSelector selector, ApplicationModel context)
   {
      this.selector = selector;
      this.context = context;
   }

   public Object getSelectedRole()
   {
      // The return type is Object; createMenu compares it with Role.equals.
      return context.getRole();
   }

   public void selectRole(Role role)
   {
      context.setRole(role);
   }

   public List<Role> getRoles()
   {
      return context.getAvailableRoles();
   }

   public String getRoleLabel(Role role)
   {
      // The language is read on every call, so labels follow the state store's language each time
      // a menu is built.
      return role.getText(context.getStateStore()
            .getLanguage());
   }
}
