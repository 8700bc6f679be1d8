package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.domain.core.submission.SubmissionPackage;

class TertiaryRouteRule extends RouteRule {
	final SubmissionRouteCollector owner;

	TertiaryRouteRule(SubmissionRouteCollector owner, String code) {
		super(code);
		this.owner = owner;
	}

	/**
	 * A package without a tertiary owner never matches; IDs are compared with equals, not
	 * identity.
	 */
	@Override
	boolean matches(DocumentModel input, ManagementProcess route, SubmissionPackage finalizer) {
		return finalizer.getTertiaryOwner() != null && finalizer.getTertiaryOwner().getId().equals(input.getId());
	}
}
