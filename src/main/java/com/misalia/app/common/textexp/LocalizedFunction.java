/*
 * Wraps several expression sources, one per locale name, and hands display and evaluation to the
 * one LocaleSelector picks for the format context's locale. names and localizedFunctions are
 * parallel arrays given at construction.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.core.locale.LocaleSelector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class LocalizedFunction implements ExpressionSource {
	private final ExpressionSource[] localizedFunctions;
	private final String[] names;

	LocalizedFunction(final String[] names, final ExpressionSource[] localizedFunctions) {
		this.names = names;
		this.localizedFunctions = localizedFunctions;
	}

	@Override
	public String toDisplayString(final ExprFormatContext formatContext) {
		final ExpressionSource function = findForLocale(getLocale(formatContext));
		// With no match the display text is empty, and evaluate likewise returns
		// StringValue.EMPTY.
		if (function == null) { return ""; }
		return function.toDisplayString(formatContext);
	}

	@Override
	public Value evaluate(final ExprFormatContext formatContext) {
		final ExpressionSource function = findForLocale(getLocale(formatContext));
		if (function == null) { return StringValue.EMPTY; }
		return function.evaluate(formatContext);
	}

	private ExpressionSource findForLocale(final Locale locale) {
		return (ExpressionSource) LocaleSelector.select(names, localizedFunctions, locale, null);
	}

	private static Locale getLocale(final ExprFormatContext formatContext) {
		final Locale locale = formatContext.getLocale();
		// A format context with no locale falls back to English.
		if (locale == null) { return Locale.ENGLISH; }
		return locale;
	}

	@Override
	public List getArguments() {
		// Union of every variant's arguments; the set drops duplicates and leaves the resulting
		// order unspecified.
		final Set set = new HashSet<>();
		for (final ExpressionSource f : localizedFunctions) {
			set.addAll(f.getArguments());
		}
		return new ArrayList<>(set);
	}
}
