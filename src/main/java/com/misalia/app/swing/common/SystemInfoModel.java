/*
 * Empty model type parameter for the system info dialog.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.FormGadgetBase;

class SystemInfoModel extends FormGadgetBase {

}
