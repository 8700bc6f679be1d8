package com.misalia.app.common.dimension.model;

import com.misalia.app.common.dimension.expression.AbstractDimensionExpression;
import com.misalia.app.common.dimension.expression.ExpansionContext;
import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.textexp.DimensionDependencies;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;

import java.util.List;

/**
 * A member-list rule of a dimension: it lists members in order (createSection) or as a set
 * (createSet), and tells which dimensions it applies to and depends on.
 */
public interface MemberRule extends MemberSetFactory {

    MemberList createSection(Dimension2 dimension, DimensionResolver dimensions, LabelList pov,
                             Label participantLabel, LabelList responsibilityKeys, Expression pegMemberOption);

    MemberList createSectionByName(Dimension2 dimension, DimensionResolver dimensions, LabelList levelNames,
                                   String memberName, AbstractDimensionExpression criteria, Expression filter);

    /** Whether the rule can list members of the dimension. */
    boolean isDefinedFor(Dimension2 dimension);

    default boolean matches(Dimension2 dimension) {
        return isDefinedFor(dimension);
    }

    DimensionDependencies collectDependencies(ExpansionContext context, Dimension2 dimension);

    /** Checks the rule against the dimension; the errors found, none when it is valid. */
    List<Message> listItems(Dimension2 dimension, DimensionResolver dimensions);
}
