/*
 * Expansion context bound to one dimension. It answers text-source and option queries from that
 * dimension and resolves other dimensions by label through the given resolver.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.expression.ExpansionContext;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.Charsets;

import java.util.Objects;

// Expression context of one dimension; other dimensions are looked up by label
public class LedgerExpressionContext
		implements ExpansionContext {
	private final DimensionResolver dimensionSet;
	private final Dimension2 dimension;

	public LedgerExpressionContext(DimensionResolver dimensionSet, Dimension2 dimension) {
		this.dimensionSet = dimensionSet;
		this.dimension = dimension;
	}

	@Override
	public CubeView getTextSource() {
		return dimension.getTextExpression();
	}

	@Override
	public DimensionOptions getDimensionSet() {
		return dimension.getOptions();
	}

	@Override
	public MemberType classifyMember(Item key) {
		// The cast assumes every key is a Member; any other Item throws ClassCastException.
		return ((Member) key).getType();
	}

	@Override
	public CubeView findTextSource(String dimensionLabel) {
		// A label equal to this dimension's own label, as a string, returns its own text
		// expression. Any other label is looked up, and an unknown one yields null rather than an
		// exception.
		if (Objects.equals(Charsets.asString(dimension.label()), dimensionLabel))
			return getTextSource();

		Dimension2
				dimension = this.dimensionSet.resolve(Label.of(dimensionLabel));
		return dimension == null ? null : dimension.getTextExpression();
	}
}
