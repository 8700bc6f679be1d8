/*
 * Text function "Item" of DimensionsGroup that looks up a cube by the name in parameter slot 1 and
 * wraps it in a DimensionElement. Validation repeats the lookup and reports either a missing cube
 * or a cube whose label the context already has as a dimension.
 */
package com.misalia.app.common.textexp;

import java.util.List;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * 名前で指定されたキューブを表す {@link DimensionElement} を返すテキスト関数です。
 */
class DimensionItem extends FunctionDefinition<DimensionsGroup> {
	DimensionItem(final ValueType parent, final String item, final int i,
			final int j, final Stability stable, final ValueType string,
			final BaseLocalizedText name) {
		super(parent, item, i, j, stable, string, name);
	}

	/**
	 * Slot 1 holds the cube name, so only it is marked as a reference parameter.
	 */
	@Override
	boolean isRefParameter(final int i) {
		return i == 1;
	}

	@Override
	public Value evaluate(final DimensionsGroup base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// The environment must be non-null. validate treats a null from findCube as an unknown
		// cube, while evaluate wraps the result without that check.
		final CubeView cube = environment.findCube(evaledParams[1].toString());
		return new DimensionElement(cube);
	}

	@Override
	public void validate(final DimensionsGroup base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final List<com.misalia.basis.message.Message> elements) {
		final String id = evaledParams[1].toString();
		final CubeView cube = environment.findCube(id);
		// Message 003 carries the unknown name; 016 carries the context source and the cube. At
		// most one of the two is added.
		if (cube == null)
			elements.add(ErrorMessages.BUNDLE.createMessage("003",
					new Object[] { id }));
		else if (context.hasDimension(cube.label()))
			elements.add(ErrorMessages.BUNDLE.createMessage("016",
					new Object[] { context.getSource(), cube }));
	}
}
