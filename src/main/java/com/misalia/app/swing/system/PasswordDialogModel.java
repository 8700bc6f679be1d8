/*
 * Empty model that PasswordDialog passes to its ModelDialog superclass.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.core.DialogModel;

@SuppressWarnings("all")
class PasswordDialogModel extends DialogModel {

}
