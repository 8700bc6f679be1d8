/*
 * Bundles what one document calculation needs into a single value that
 * CalculationService.createJob turns into an action, or into null when nothing is to be
 * calculated; every field is public and final, so a request cannot change once built.
 */
package com.misalia.app.platform.core.calculation;

import com.misalia.app.common.dimension.model.DimensionContext;
import com.misalia.app.common.document.Document;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.platform.core.form.Evaluator;
import com.misalia.app.platform.core.model.RuleSet;
import com.misalia.app.platform.core.model.Session;
import com.misalia.app.platform.core.model.Settings;
import com.misalia.basis.message.MessageSink;

/**
 * What one calculation of a document runs over.
 */
public class CalculationRequest
{
	public final Session session;

	public final Settings settings;

	public final EditionKey edition;

	public final RuleSet rules;

	public final Document document;

	public final DimensionContext dimensions;

	/**
	 * Passed right before interactive, and both are boolean, so swapping them at a call site still
	 * compiles.
	 */
	public final boolean save;

	public final boolean interactive;

	public final Evaluator evaluator;

	public final MessageSink display;

	/**
	 * Stores each argument as given, without checks, so a null argument leaves its field null for
	 * whoever reads it.
	 */
	public CalculationRequest(final Session session, final Settings settings, final EditionKey edition, final RuleSet rules, final Document document,
			final DimensionContext dimensions, final boolean save, final boolean interactive, final Evaluator evaluator, final MessageSink display)
	{
		super();
		this.session = session;
		this.settings = settings;
		this.edition = edition;
		this.rules = rules;
		this.document = document;
		this.dimensions = dimensions;
		this.save = save;
		this.interactive = interactive;
		this.evaluator = evaluator;
		this.display = display;
	}
}
