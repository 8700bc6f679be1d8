/*
 * Expression node for a named function call. On every query the name is resolved to a definition
 * through the context's function map, and typing, stability, argument checks, evaluation and
 * dependency collection are delegated to that definition. When the name is unknown, validate
 * reports it, while the other queries return null or false or do nothing.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;

import java.util.List;
import java.util.Map;
import java.util.Set;

final class FunctionCall2 extends AbstractExpressionNode {
    /**
     * Key into the context's function map; it is carried over unchanged when the node is rebuilt.
     */
    private final Label functionName;

    FunctionCall2(Label functionName, List operands) {
        super((ExprNode[]) operands.toArray(new ExprNode[operands.size()]));
        this.functionName = functionName;
    }

    private FunctionCall2(Label functionName, ExprNode[] children) {
        super(children);
        this.functionName = functionName;
    }

    @Override
    protected ExprNode rebuild(ExpressionContext context,
                               EvalEnvironment env, ExprNode[] children)
    {
        return new FunctionCall2(this.functionName, children);
    }

    @Override
    boolean isStableAt(ExpressionContext context, EvaluationPhase phase) {
        final Map<Label, FunctionDef> functions = context.getFunctions();

        final FunctionDef def = functions.get(this.functionName);
        if (def == null) {
            return false;
        }

        return def.stabilityInPhase(phase) == Stability.STABLE;
    }

    @Override
    public ValueType getReturnType(ExpressionContext context) {
        final Map<Label, FunctionDef> functions = context.getFunctions();

        final FunctionDef def = functions.get(this.functionName);
        if (def == null) {
            return null;
        }

        // The result type may depend on the operand nodes, so they are passed along with the
        // context.
        return def.returningObjectType(context, getOperands());
    }

    @Override
    public void validate(ExpressionContext context, List<Message> issues) {
        // Operand issues come first; if the list is non-empty afterwards, including issues the
        // caller added earlier, the name and count checks are skipped, so this call adds at most
        // one issue of its own.
        super.validate(context, issues);

        if (! issues.isEmpty()) {
            return;
        }

        final Map<Label, FunctionDef> functions = context.getFunctions();

        final FunctionDef def = functions.get(this.functionName);
        if (def == null) {
            // Message 009 takes the name with "@" in front of it as its only argument.
            issues.add(ErrorMessages.BUNDLE.createMessage("009",
                    new Object[] { "@" + this.functionName }));
            return;
        }

        final int numOperands = getOperands().length;
        final int minNumOperands = def.minNumberOfParameters();
        final int arity = def.arity();

        // The operand count must lie between the minimum and the arity, inclusive. With a minimum
        // of 2 and an arity of 3, two or three operands pass, while four give message 010 with the
        // arguments (name, 4, 2, 3).
        if (((minNumOperands <= numOperands) && (numOperands <= arity))) {
            return;
        }

        issues.add(ErrorMessages.BUNDLE.createMessage(
                "010",
                new Object[] { this.functionName, numOperands, minNumOperands, arity }));
    }

    @Override
    void validateValues(ExpressionContext context, EvalEnvironment env,
                        Value[] args, List<Message> issues)
    {
        final Map<Label, FunctionDef> functions = context.getFunctions();

        final FunctionDef def = functions.get(this.functionName);
        if (def == null) {
            return;
        }

        // Value-level checks run only for a known function, and the definition sees both the
        // operand nodes and their evaluated values.
        def.checkArguments(getOperands(), args, context, env, issues);
    }

    @Override
    Value evaluateWith(ExpressionContext context, EvalEnvironment env,
                       ExprFormatContext formatContext, Value[] args)
    {
        final Map<Label, FunctionDef> functions = context.getFunctions();

        final FunctionDef def = functions.get(this.functionName);
        if (def == null) {
            return null;
        }

        // The evaluated argument values go straight to the definition; the expression context
        // itself is not passed.
        return def.invoke(args, env, formatContext);
    }

    @Override
    public boolean isConstant(ExpressionContext context) {
        if (super.isConstant(context)) {
            return true;
        }

        final Map<Label, FunctionDef> functions = context.getFunctions();

        final FunctionDef def = functions.get(this.functionName);
        if (def == null) {
            return false;
        }

        return def.isPovDependent();
    }

    @Override
    public void collect(ExpressionContext context, EvalEnvironment env,
                        DimensionDependencies deps)
    {
        super.collect(context, env, deps);

        final Map<Label, FunctionDef> functions = context.getFunctions();

        final FunctionDef def = functions.get(this.functionName);
        if (def == null) {
            return;
        }

        // Adds each dimension label the definition depends on to the collected dependencies.
        if (def.isPovDependent()) {
            final Set<Label> s = def.dependentPovDimensionLabels();
            for (Label label : s) {
                deps.addLabel(label);
            }
        }

        if (def.isConstant()) {
            deps.setUsesAll(true);
        }
    }
}
