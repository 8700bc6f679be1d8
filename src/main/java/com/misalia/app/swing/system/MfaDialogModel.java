/*
 * Empty PropertyOwner subclass used as the MfaCodeDialog's base-dialog model.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.ui.PropertyOwner;

class MfaDialogModel
	extends PropertyOwner {}
