/*
 * Print action of the contributor ui model. Once the user confirms the print dialog, it prints the
 * whole current workspace when no submission is selected, and otherwise only the selected
 * submission's settings.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.print.Printer;
import com.misalia.app.common.model.ActionBase;

class ContributorPrintAction extends ActionBase {
	
	final ContributorUiModel owner;
	
	ContributorPrintAction(ContributorUiModel owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean isEnabled() {
		
		// Disabled when the action cannot be kept or a workspace is present; otherwise it needs
		// either add or copy permission.
		if (!owner.canKeepAction() || owner.hasWorkspace()) {
			return false;
		}
		
		return owner.canAddSubmission() ||
				owner.canCopyAction();
	}
	
	@Override
	protected void perform() {
		
		Printer printer = new Printer();
		
		// A cancelled dialog returns before anything is printed.
		if (!printer.showDialog()) return;
		
		if (owner.getSelectedSubmission() == null) {
			owner.host.printRecord(owner.currentWorkspace, owner.getSelectedWorkspace(), printer);
		} else owner.host.printEntry(owner.getSelectedSubmissionSettings(), printer);
		
	}
	
}
