/*
 * OK action of the account dialog, built on the editor's export action; on success it hides the
 * dialog.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.binding.ModelAction;
import com.misalia.basis.resource.bundle.BundleLoader;

import javax.swing.JFrame;

class DialogCloseAction extends BackupAction {
	final com.misalia.app.swing.system.UserAccountDialog dialog;
	
	DialogCloseAction(com.misalia.app.swing.system.UserAccountDialog      inputDialog, 
    		          JFrame         inputFrame, 
		              BundleLoader commandBus, 
		              ModelAction exportAction) {
		super (inputFrame, commandBus, exportAction);
		dialog =  inputDialog;
	}
	
	public void onSuccess () {
		// Hiding rather than disposing leaves disposal to the add and edit commands, which call
		// dispose after setVisible returns.
		dialog.setVisible(false);
	}
}
