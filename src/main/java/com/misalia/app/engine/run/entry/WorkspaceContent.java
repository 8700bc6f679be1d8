package com.misalia.app.engine.run.entry;

import java.util.List;

/**
 * The entries that a workspace holds.
 */
public interface WorkspaceContent
{
	//	HOOKS

	List<PerformEntry> getEntries();
}
