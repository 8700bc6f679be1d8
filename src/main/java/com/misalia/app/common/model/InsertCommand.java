package com.misalia.app.common.model;

import com.misalia.app.common.mlgadgets.NewMemberAction;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.error.Issue;
import com.misalia.basis.error.IssueException;
import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * A command that adds a member to a tree: it asks the dialog set on it for the new member's name
 * and label, and inserts the member with them. A command whose validation finds an error throws it
 * instead; without a dialog it does not run.
 */
public abstract class InsertCommand extends ActionBase {

	private NewMemberAction dialog;

	protected InsertCommand() {
	}

	/** Sets the dialog that asks for the new member's name and label. */
	public void setDialog(NewMemberAction dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean isConfirmed() {
		Issue error = getValidationError();
		if (error != null) {
			throw new IssueException(error);
		}
		return dialog != null && dialog.ask();
	}

	/** Why the member may not be inserted now, or null; checked before the dialog is shown. */
	protected Issue getValidationError() {
		return null;
	}

	@Override
	protected void perform() {
		insertNode(dialog.getLabel(), dialog.getName());
	}

	/** Inserts the new member with the label and name entered. */
	protected abstract void insertNode(LocalizedText label, Identifier name);
}
