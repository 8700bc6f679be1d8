package com.misalia.job;

import com.misalia.app.common.asset.Asset;
import com.misalia.app.engine.run.perform.PerformRequest;

/**
 * A job factory for staged job instances.
 */
public interface StagedJobFactory
{
	//	HOOKS

	StagedJob createStaged(Asset pAsset, PerformRequest pProvider);
}
