/*
 * Listener bound to one menu item that makes its role the application's current role.
 */
package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.misalia.app.domain.model.role.Role;

class RoleSelectListener implements ActionListener
{
   final Role role;
   final RoleSelector selector;
   
   RoleSelectListener(RoleSelector selector,Role role)
   {
      this.selector=selector;
      this.role=role;
   }
   
   @Override
   public void actionPerformed(ActionEvent e)
   {
      // The role is fixed at construction, so each item selects exactly the role it was built for.
      selector.model.selectRole(role);
   }

}
