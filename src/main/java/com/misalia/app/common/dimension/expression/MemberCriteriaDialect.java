/*
 * Builds the table of functions that member-filtering expressions may call. It exposes the table
 * through ExpressionContext with a dimension-member return type and no caching. forCriteria picks
 * the shared EMPTY table for dimensions that are not summable, and a fresh table with
 * RELATIVE_POSITION for summable ones. RELATIVE_POSITION reads its value at evaluation time from
 * the AbstractDimensionExpression passed as the format context, so it reports the position for
 * whichever member was last entered.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.textexp.DimensionMemberFunction;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.EvaluationPhase;
import com.misalia.app.common.textexp.ExprFormatContext;
import com.misalia.app.common.textexp.ExprNode;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.FunctionDef;
import com.misalia.app.common.textexp.NumericValue;
import com.misalia.app.common.textexp.ParticipantLabelFunction;
import com.misalia.app.common.textexp.Stability;
import com.misalia.app.common.textexp.TypeRegistry;
import com.misalia.app.common.textexp.Value;
import com.misalia.app.common.textexp.ValueType;
import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A restricted expression evaluation context for use evaluating expressions
 * to filter members.
 */
public final class MemberCriteriaDialect 
    implements ExpressionContext
{
    private static final LocalizedString dialectKind = MemberListExpression.memberCriteriaLabel;
    
    private static final Label relativePositionLabel = Label.of("RELATIVE_POSITION");
    private static final Label depthLabel = Label.of("DEPTH");
    private static final Label heightLabel = Label.of("HEIGHT");
    private static final Label findInPathLabel = Label.of("FIND_IN_PATH");
    /**
     * Shared by every non-summable dimension, so its function map is one instance across all of
     * them.
     */
    static final MemberCriteriaDialect EMPTY =
        new MemberCriteriaDialect(
            Collections.<Label>emptySet(), false);

    static 
    MemberCriteriaDialect withRelativePosition(Label dimensionLabel)
    {
        return new MemberCriteriaDialect(
            Collections.singleton(dimensionLabel), true);
    }

    public static 
    MemberCriteriaDialect forCriteria(
        Label dimensionLabel,
        DimensionOptions options)
    {
        if (options.isSummable()) {
            return withRelativePosition(dimensionLabel);
        } else {
            // Dimensions that are not summable get no RELATIVE_POSITION function.
            return EMPTY;
        }
    }

    private final Map<Label, FunctionDef> functions = new HashMap<Label, FunctionDef>();

    private MemberCriteriaDialect(
        Set<Label> dimensions, boolean includeRelativePosition)
    {
        // Relative position is added first, so a same-named entry in the type map would replace
        // it. The later puts for the participant label, DEPTH, HEIGHT and FIND_IN_PATH in turn
        // override any type-map entries with those labels.
        if (includeRelativePosition) {
            functions.put(
                relativePositionLabel, new RelativePositionFunction(dimensions));
        }
        functions.putAll(TypeRegistry.typeMap);
        functions.put(
            ParticipantLabelFunction.NAME,
            ParticipantLabelFunction.INSTANCE);
        functions.put(
            depthLabel,
            new WidthFunction());
        functions.put(
            heightLabel,
            new HeightFunction());
            
        functions.put(
            findInPathLabel,
            new MemberCriteriaFunction());
    }

    @Override
    public LocalizedString getSource()
    {
        return dialectKind;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public ValueType getReturnType() {
        return DimensionMemberFunction.DIMENSION_MEMBER;
    }

    @Override
    public Map<Label, FunctionDef> getFunctions() {
        return functions;
    }

    /**
     * The single label in the set names the dimension whose point of view the position depends on;
     * isPovDependent reports that dependence.
     */
    record RelativePositionFunction(
        Set<Label> dependentPovDimensionLabels)
    implements FunctionDef {
        @Override
        public int minNumberOfParameters() {
            return 0;
        }
        
        @Override
        public ValueType returningObjectType(ExpressionContext context, ExprNode[] args)
        {
            return NumericValue.TYPE;
        }

        @Override
        public Stability stabilityInPhase(EvaluationPhase phase) {
            // Transient because the value changes with each member being evaluated.
            return Stability.TRANSIENT;
        }

        @Override
        public Value invoke(
            Value[] args, EvalEnvironment env, ExprFormatContext format)
        {
            if (format == null) {
                // Without a format context there is no relative position.
                return null;
            } else {
                // The format context must be an AbstractDimensionExpression, or the cast throws
                // ClassCastException. Its getDepth gives the tracker's relative position, or 0
                // when no tracker was built; for example, a depth of 2 becomes the numeric value
                // 2.
                AbstractDimensionExpression de = (AbstractDimensionExpression)format;
                int depth = de.getDepth();
                return new NumericValue(Decimal.valueOf(depth));
            }
        }
        
        @Override
        public boolean isPovDependent() {
           return true;
        }
    }

}
