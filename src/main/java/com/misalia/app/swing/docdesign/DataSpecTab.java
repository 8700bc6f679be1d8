/*
 * Tab page for a data spec that builds a DataSpecPanel from the owner's ledger form model and
 * criteria. It remembers which element the page was built for, so it can report itself stale once
 * the model's current element changes.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.data.ObjectRef;
import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.ledger.LedgerFormModel;

import javax.swing.JPanel;

class DataSpecTab extends TabPage {
	
	final DocumentDesignPanel owner;
	private ObjectRef savedState;

	DataSpecTab(DocumentDesignPanel owner) {
		this.owner = owner;
	}

	protected JPanel createPage() {
		LedgerFormModel ledgerModel = owner.model.getLedgerFormModel();
		// Recorded at build time for isStale to compare against.
		savedState = owner.model.getCurrentElement();
		return new DataSpecPanel(owner.frame, owner.localizer, 
			owner.valueSource, ledgerModel, owner.criteria);
	}

	protected boolean isStale() {
		// A distinct element object counts as a change even if it is equal. Before any page is
		// built, savedState is null, so a null current element does not count as stale.
		return owner.model.getCurrentElement() != savedState; // object equivalence
	}

	protected boolean isApplicable() {
		return owner.model.isDataSpec();
	}

}
