/*
 * Finds the submission routes whose package uses the checked document as its form document. It
 * compares the two documents by id, and SubmissionRouteCollector runs it with message code 006.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.definition.SubmissionPackageModel;

class OwnerRouteRule extends RouteRule {
	final SubmissionRouteCollector owner;

	OwnerRouteRule(SubmissionRouteCollector owner, String code) {
		super(code);
		this.owner = owner;
	}

	@Override
	boolean matches(DocumentModel input, ManagementProcess route, SubmissionPackageModel finalizer) {
		return finalizer.getFormDocument().getId().equals(input.getId());
	}
}
