/*
 * Turns a script's parameters into document entries: each parameter names a field, a level and
 * optionally a member value, and is resolved against the session's fields into a node and a value.
 * Names are checked for duplicates before any resolution, and the entries are stored on the
 * ReportContext in parameter order.
 */
package com.misalia.scripting.language.calculation;

import com.misalia.app.common.dimension.model.HierarchyNavigator;
import com.misalia.app.common.dimension.model.Resolution;
import com.misalia.app.common.document.DocumentEntry;
import com.misalia.app.common.filter.DimensionFilter;
import com.misalia.basis.type.map.AttributeMap;
import com.misalia.basis.label.Label;
import com.misalia.scripting.language.error.ErrorCodes;
import com.misalia.scripting.language.error.ResultFactory;
import com.misalia.scripting.language.model.Parameter;
import com.misalia.scripting.language.model.Script;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class CalculationEngine
{
	/**
	 * Field injection: the factory is set only when the engine is created by the injector.
	 */
	@Inject
	private ResultFactory resultFactory;

	public CalculationEngine()
	{
		super();
	}

	public void calculate(final ReportContext context, final Script formulaModel)
	{
		// A null model leaves the context's entries untouched.
		if (formulaModel == null)
			return;

		validateNames(formulaModel);

		final var entries = new ArrayList<DocumentEntry>(formulaModel.getParameters()
				.size());

		for (final var item : formulaModel.getParameters())
		{
			final var result = resolveField(context, item);
			// The node's attributes are copied into a new HashMap for the entry.
			entries.add(new DocumentEntry(result.getNode()
					.label(),
				new AttributeMap(new HashMap<>(result.getNode()
						.getAttributes()
						.asMap())),
				result.getValue()));
		}

		context.setEntries(entries);
	}

	private Resolution resolveField(final ReportContext context, final Parameter item)
	{
		final var field = context.getSession()
				.getFields()
				.find(Label.of(item.getName()));
		if (field == null)
			throw resultFactory.formatMessage(ErrorCodes.UNKNOWN_FIELD, new Object[]
			{ item.getName() });

		// The parameter's type names the level within the field's dimension.
		final var dimension = field.getDimension()
				.findLevel(Label.of(item.getType()));
		if (dimension == null)
			throw resultFactory.formatMessage(ErrorCodes.UNKNOWN_DIMENSION, new Object[]
			{ item.getName(), item.getType() });

		DimensionFilter dimensionFilter = null;
		// Levels that need a member demand a value and filter on it; other levels resolve with no
		// filter.
		if (dimension.requiresMember(field.getDimension()))
		{
			if (item.getValue() == null)
				throw resultFactory.formatMessage(ErrorCodes.MISSING_VALUE, new Object[]
				{ item.getName(), item.getType() });

			if (item.getValue() != null)
				dimensionFilter = DimensionFilter.forMember(field.label(), Label.of(item.getValue()));
		}

		return dimension.resolve(field.getDimension(), new HierarchyNavigator(field.getDimension()), dimensionFilter, context.getSettings()
				.label(), context.getSettings()
				.getScope(), context.getSession()
				.getOptions());
	}

	public void validateNames(final Script formulaModel)
	{
		if (formulaModel == null)
			return;

		final var used = new HashMap<String, Parameter>();

		// The first repeated name, compared exactly, fails with DUPLICATE_NAME; parameters a, b, a
		// fail at the third.
		for (final var item : formulaModel.getParameters())
			if (used.containsKey(item.getName()))
				throw resultFactory.formatMessage(ErrorCodes.DUPLICATE_NAME, new Object[]
				{ item.getName() });
			else
				used.put(item.getName(), item);
	}
}
