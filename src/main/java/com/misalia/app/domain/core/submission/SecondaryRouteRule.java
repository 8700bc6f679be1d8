/*
 * Finds the submission routes whose package uses the checked document as its calculation document,
 * compared by id. A package without a calculation document never matches. SubmissionRouteCollector
 * runs it with code 107.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.definition.SubmissionPackageModel;

class SecondaryRouteRule extends RouteRule {
	final SubmissionRouteCollector owner;

	SecondaryRouteRule(SubmissionRouteCollector owner, String code) {
		super(code);
		this.owner = owner;
	}

	@Override
	boolean matches(DocumentModel input, ManagementProcess route, SubmissionPackageModel finalizer) {
		return finalizer.getCalculationDocument() != null && finalizer.getCalculationDocument().getId().equals(input.getId());
	}
}
