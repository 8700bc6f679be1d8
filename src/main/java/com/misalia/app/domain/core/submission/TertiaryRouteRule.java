/*
 * Finds the submission routes whose package uses the checked document as its data definition
 * document, compared by id. A package without one never matches. SubmissionRouteCollector runs it
 * with code 108.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.definition.SubmissionPackageModel;

class TertiaryRouteRule extends RouteRule {
	final SubmissionRouteCollector owner;

	TertiaryRouteRule(SubmissionRouteCollector owner, String code) {
		super(code);
		this.owner = owner;
	}

	@Override
	boolean matches(DocumentModel input, ManagementProcess route, SubmissionPackageModel finalizer) {
		return finalizer.getDataDefinitionDocument() != null && finalizer.getDataDefinitionDocument().getId().equals(input.getId());
	}
}
