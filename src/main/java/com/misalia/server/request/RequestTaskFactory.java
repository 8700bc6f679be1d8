/*
 * Assisted-injection factory for RequestTask: the injector supplies RequestService and callers
 * supply the rest. The two long parameters are told apart by @Assisted names, which must match the
 * constructor's.
 */
package com.misalia.server.request;

import com.google.inject.assistedinject.Assisted;
import com.misalia.basis.server.ServerRequest;

public interface RequestTaskFactory {
	public RequestTask create(
			ServerRequest request,
			String label,
			@Assisted("startTime") long startTime,
			@Assisted("waited") long waited);
}
