package com.misalia.app.platform.core.model;

import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.document.WritePlan;
import com.misalia.app.engine.api.resource.ResourceFactory;

/**
 * The application that a script runs in: its fields, its dimension options and the format that
 * its documents are written in.
 */
public interface Session
{
	ResourceFactory getFields();

	ResourceFactory getResourceFactory();

	DimensionOptions getOptions();

	WritePlan.Format createFormat(Settings settings, RuleSet rules);

	int getFormatVersion();

	/**
	 * The key that the locks on the application's ledgers are taken under.
	 */
	Object getLockKey();
}
