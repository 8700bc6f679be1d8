/*
 * Dialog options passed to the BaseDialog constructor by XmlEditDialog, adding nothing to
 * DialogOptions.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.actions.DialogOptions;

class XmlDialogDefaults extends DialogOptions {

}
