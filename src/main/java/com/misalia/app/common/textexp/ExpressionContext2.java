/*
 * Expression context built from a source name, a set of dimension labels and a function table. The
 * table merges the registry's built-in functions with caller-supplied ones. The String constructor
 * gives no labels, no extra functions and a false lenient flag, which isVolatile reports.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class ExpressionContext2 implements ExpressionContext {
	private final LocalizedString namespace;
	private final Collection<Label> includedNames;
	private final Map<Label, FunctionDef> functions;
	private final boolean lenient;

	public ExpressionContext2(final String entryName) {
		this(LocalizedString.parse(entryName));
	}

	private ExpressionContext2(final LocalizedString entryName) {
		this(entryName, Collections.emptySet(), Collections.emptyMap(), false);
	}

	public ExpressionContext2(final LocalizedString namespace,
			final Collection<Label> includedNames,
			final Map<Label, FunctionDef> extraFunctions,
			final boolean lenient) {
		this.namespace = namespace;
		// Copied into a new set, so later changes to the caller's collection have no effect on
		// hasDimension.
		this.includedNames = new HashSet<>(includedNames);
		this.lenient = lenient;
		final Map<Label, FunctionDef> merged = new HashMap<>();
		merged.putAll(TypeRegistry.typeMap);
		// Put after the built-ins, so an extra function with the same label replaces the built-in
		// one.
		merged.putAll(extraFunctions);
		this.functions = Collections.unmodifiableMap(merged);
	}

	@Override
	public LocalizedString getSource() {
		return namespace;
	}

	@Override
	public boolean hasDimension(final Label label) {
		return includedNames.contains(label);
	}

	@Override
	public ValueType getReturnType() {
		return TypeRegistry.empty.getType();
	}

	@Override
	public Map<Label, FunctionDef> getFunctions() {
		return functions;
	}

	@Override
	public boolean isVolatile() {
		return lenient;
	}
}
