package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * Key for a workspace, created from a UUID or read back from a stream.
 */
public final class WorkspaceRef extends UuidValue implements WorkspaceId, com.misalia.app.data.model.process.ProcessState {
	public WorkspaceRef(UUID id) {
		super(id);
	}

	public WorkspaceRef(InputStream in) {
		super(in);
	}
}
