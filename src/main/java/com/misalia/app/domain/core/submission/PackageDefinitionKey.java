/*
 * UUID-based key that identifies a package definition, built either from a UUID or read from an
 * input stream; it also serves as a workspace and a process function.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.model.key.submission.PackageDefinitionId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class PackageDefinitionKey extends UuidValue implements PackageDefinitionId,
		com.misalia.app.domain.model.workspace.Workspace, com.misalia.app.data.model.process.ProcessFunction
{
	public PackageDefinitionKey(UUID id)
	{
		super(id);
	}

	public PackageDefinitionKey(InputStream in)
	{
		super(in);
	}
}
