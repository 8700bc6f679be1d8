package com.misalia.app.engine.run.entry;

/**
 * The workspace that a perform runs in.
 */
public interface Workspace
{
	//	HOOKS

	WorkspaceContent getContent();
}
