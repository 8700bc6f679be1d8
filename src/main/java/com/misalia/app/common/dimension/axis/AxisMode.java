package com.misalia.app.common.dimension.axis;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.MemberRule;
import com.misalia.app.common.localledger.LedgerExpressionContext;
import com.misalia.basis.label.Label;

/**
 * How an axis lists the items of its dimension: one of the dimension's member lists.
 */
public final class AxisMode {

    private final MemberRule rule;

    AxisMode(MemberRule rule) {
        this.rule = rule;
    }

    /**
     * Whether the list starts from a member of its own dimension that the point of view gives, so
     * that the axis needs that member.
     */
    public boolean isRelative(AxisAttribute attribute) {
        return rule.collectDependencies(new LedgerExpressionContext(attribute.dimensions, attribute.dimension),
                attribute.dimension).getLabels().contains(attribute.label());
    }

    /**
     * The axis of the list's members for the point of view.
     */
    public AxisDimension createDimension(AxisAttribute attribute, DimensionResolver dimensions, LabelList pov,
            Label participant, LabelList responsibilityKeys, Expression expression) {
        return new AxisDimension(attribute,
                rule.createSection(attribute.dimension, dimensions, pov, participant, responsibilityKeys, expression));
    }
}
