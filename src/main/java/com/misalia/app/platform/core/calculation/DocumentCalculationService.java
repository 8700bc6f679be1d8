package com.misalia.app.platform.core.calculation;

import com.misalia.app.engine.api.action.Action;

import javax.inject.Singleton;

/**
 * The calculation engine: calculates a document's cells for the members that a request selects.
 */
@Singleton
public class DocumentCalculationService implements CalculationService
{
	/**
	 * A document without calculations has nothing to calculate, so it gets no action.
	 */
	@Override
	public Action createJob(final CalculationRequest request)
	{
		if (!request.document.isCalculable())
			return null;

		return new DocumentCalculation(request);
	}
}
