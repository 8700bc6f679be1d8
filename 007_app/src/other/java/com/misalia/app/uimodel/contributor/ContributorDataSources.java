/*
 * Adapts a ContributorUiModel to ContributorSource by handing out three of its data sets:
 * submissions from linesSource, documents from actionsSource and status from actionHistorySource.
 * It keeps no state of its own, so each call returns whatever the owner's field holds at that
 * moment.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.model.entity.contribution.SubmissionLine;
import com.misalia.app.model.entity.ledger.Document;
import com.misalia.basis.kernel.data.DataSet;

class ContributorDataSources implements ContributorSource {
	
	final ContributorUiModel owner;
	
	ContributorDataSources(ContributorUiModel owner) {
		this.owner = owner;
	}
	
	@Override
	public DataSet<SubmissionLine> getSubmissions() {
		return owner.linesSource;
	}
	
	@Override
	public DataSet<Document> getDocuments() {
		return owner.actionsSource;
	}
	
	@Override
	public DataSet getStatus() {
		return owner.actionHistorySource;
	}
	
}
