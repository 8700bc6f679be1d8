package com.misalia.app.platform.core.calculation;

import com.misalia.app.engine.api.action.Action;

/**
 * Turns a calculation request into an action that runs it.
 */
public interface CalculationService
{
	/**
	 * Null when the request has nothing to calculate.
	 */
	Action createJob(CalculationRequest request);
}
