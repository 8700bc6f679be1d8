/*
 * Accepts script assets and builds a script job for each through the injected factory, passing the
 * asset and request through unchanged.
 */
package com.misalia.job;

import com.misalia.app.common.asset.Asset;
import com.misalia.app.common.asset.AssetType;
import com.misalia.app.engine.job.Job;
import com.misalia.app.engine.run.perform.PerformRequest;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates script jobs for script assets.
 */
@Singleton public class ScriptJobHandler implements JobHandler
{
	//	PUBLIC

	@Inject public ScriptJobHandler(final ScriptJobFactory pFactory)
	{
		this.factory = pFactory;
	}

	//	PRIVATE

	private final ScriptJobFactory factory;

	//	HOOKS
	@Override public boolean accepts(final Asset pAsset)
	{
		// Only script assets match, so this handler and the document handler never both accept one
		// asset.
		return pAsset.getType() == AssetType.SCRIPT;
	}

	@Override public Job create(final Asset pAsset, final PerformRequest pProvider)
	{
		return factory.createScript(pAsset, pProvider);
	}
}
