/*
 * Assisted-inject factory making a script job from an asset and perform request.
 */
package com.misalia.job;

import com.misalia.app.common.asset.Asset;
import com.misalia.app.engine.run.perform.PerformRequest;

public interface ScriptJobFactory
{
	//	HOOKS

	ScriptJob createScript(Asset pAsset, PerformRequest pProvider);
}
