/*
 * Accepts assets of document type and builds a staged job for each through the injected factory,
 * passing the asset and request through unchanged.
 */
package com.misalia.job;

import com.misalia.app.common.asset.Asset;
import com.misalia.app.common.asset.AssetType;
import com.misalia.app.engine.job.Job;
import com.misalia.app.engine.run.perform.PerformRequest;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates staged jobs for document assets.
 */
@Singleton public class NativeJobHandler implements JobHandler
{
	//	PUBLIC
	@Inject public NativeJobHandler(final StagedJobFactory pFactory)
	{
		factory = pFactory;
	}

	//	PRIVATE

	private final StagedJobFactory factory;

	//	HOOKS

	@Override public boolean accepts(final Asset pAsset)
	{
		// Only document assets match and script assets go to the script handler, so the two
		// handlers never both accept one asset.
		return pAsset.getType() == AssetType.DOCUMENT;
	}

	@Override public Job create(final Asset pAsset, final PerformRequest pProvider)
	{
		return factory.createStaged(pAsset, pProvider);
	}
}
