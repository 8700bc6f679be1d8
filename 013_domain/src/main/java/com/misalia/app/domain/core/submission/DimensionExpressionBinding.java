package com.misalia.app.domain.core.submission;

import com.misalia.app.common.dimension.expression.BoundExpression;
import com.misalia.app.common.dimension.expression.ExpressionBuilder;
import com.misalia.app.common.dimension.expression.ExpressionCategory;
import com.misalia.app.common.dimension.expression.ExpressionDefinition;
import com.misalia.app.common.dimension.expression.ExpressionTarget;
import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.dimension.model.DimensionGroup;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.lang.HexEncoder;

class DimensionExpressionBinding implements Labeled {

	final Label labelKey;

	final Label secondaryKey;

	final LocalizedString groupRef;

	final ExpressionDefinition expression;

	BoundExpression resolvedExpression;

	/**
	 * Fields are label, expression and an optional secondary key; the key is read only when there
	 * are exactly three fields. groupRef is always null here.
	 */
	static DimensionExpressionBinding parse(String value) {

		String[] list = HexEncoder.splitFields(value);

		Label labelKey = Label.parse(list[0]);
		ExpressionDefinition expression = ExpressionDefinition.parse(list[1]);
		Label secondaryKey = list.length==3 ? Label.parse(list[2]) : null;
		return new DimensionExpressionBinding(labelKey, secondaryKey, null, expression);
	}
	DimensionExpressionBinding(Label labelKey, Label secondaryKey, LocalizedString groupRef, ExpressionDefinition expression) {
		super();
		this.labelKey = labelKey;
		this.secondaryKey = secondaryKey;
		this.groupRef = groupRef;
		this.expression = expression;
	}
	@Override
	public Label label() {
		return labelKey;
	}
	/**
	 * Returns a new binding and leaves this one unchanged; group and secondary key are taken from
	 * the dimension member named by the secondary key.
	 */
	DimensionExpressionBinding resolve(DimensionGroup dimensions) {

		Dimension dimension = dimensions.getDimension(labelKey);

		DimensionMember grp = null;

		if(secondaryKey != null) {
			grp = dimension.getMember(secondaryKey);
		}
		return new DimensionExpressionBinding(labelKey, Label.of(grp), LocalizedString.of(grp), expression);
	}
	/**
	 * Parameters and options come from the expression itself; the dimension is looked up again by
	 * labelKey on every call.
	 */
	BoundExpression toExpression(DimensionGroup dimensions, ExpressionTarget target) {

		ExpressionBuilder builder = new ExpressionBuilder();

		builder.setCategory(resolveCategory());
		builder.setSecondaryKey(secondaryKey);
		builder.setExpression(expression);
		builder.setParameters(expression.getParameters());
		builder.setOptions(expression.getOptions());

		Dimension dimension = dimensions.getDimension(labelKey);

		BoundExpression result = builder.build().bind(dimension, target);
		return result;
	}
	/**
	 * GROUPED exactly when a secondary key is present.
	 */
	private ExpressionCategory resolveCategory() {
		return secondaryKey==null ? ExpressionCategory.UNGROUPED : ExpressionCategory.GROUPED;
	}
}
