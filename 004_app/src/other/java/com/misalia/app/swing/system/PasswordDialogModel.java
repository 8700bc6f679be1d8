/*
 * Empty PropertyOwner subclass that PasswordDialog hands to BaseDialog as its model.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.binding.PropertyOwner;

class PasswordDialogModel extends PropertyOwner {
}
