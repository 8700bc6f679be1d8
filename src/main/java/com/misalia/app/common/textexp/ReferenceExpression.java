/*
 * Leaf node for references. Subclasses supply three lookups against an evaluation environment, and
 * this base turns them into dependency entries, a validation issue, a constant replacement when
 * the node is rebuilt, and a CellRange value at evaluation. These overrides are final, so
 * subclasses vary only the lookups.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;

import java.util.List;

abstract class ReferenceExpression extends AbstractExpressionNode {
    protected ReferenceExpression() {
        // References have no operand nodes.
        super(NO_CHILDREN);
    }

    @Override
    public final void collectDependencies(EvalEnvironment env,
                                          List objects)
    {
        // Only non-null lookup results are recorded as dependencies.
        final Object info = lookupValue(env);
        if (info != null) {
            objects.add(info);
        }
    }

    @Override
    protected final ExprNode rebuild(ExpressionContext context,
                                     EvalEnvironment env, ExprNode[] children)
    {
        // Rebuilding freezes the reference: the node is replaced by a constant operand that holds
        // the value and the referenced object looked up in this environment.
        return new ConstantOperand(lookupValue(env), lookupReference(env));
    }

    @Override
    final void validateValues(ExpressionContext context,
                              EvalEnvironment env, Value[] args,
                              List<Message> issues)
    {
        final Message lookupResult = lookupLocation(env);
        if (lookupResult != null) {
            issues.add(lookupResult);
        }
    }

    @Override
    public final ValueType getReturnType(ExpressionContext context) {
        return CellRange.type;
    }

    @Override
    final Value evaluateWith(ExpressionContext context, EvalEnvironment env,
                             ExprFormatContext formatContext, Value[] args)
    {
        // Wraps the referenced object together with the format context; the argument values are
        // unused because there are no children.
        return new CellRange(lookupReference(env), formatContext);
    }


    /**
     * 指定された環境から現在のオブジェクトに対応する何かを特定する。
     *
     * @param env 環境
     * @return オブジェクト
     */
    abstract Object lookupValue(EvalEnvironment env);


    /**
     * 参照実体を特定する際の問題を返す。
     * 問題がない場合は{@code null}が返る。
     *
     * @param env 環境
     * @return 問題
     */
    abstract Message lookupLocation(EvalEnvironment env);

    /**
     * 参照実体を返す。
     *
     * @param env 環境
     * @return 参照実体
     */
    abstract ExpressionMarker lookupReference(EvalEnvironment env);
}
