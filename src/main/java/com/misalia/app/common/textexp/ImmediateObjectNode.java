/*
 * Holds a constant value as a leaf expression node: it has no operands, simplifies to itself and
 * evaluates to the stored value whatever the context. Its type, stability and dependencies all
 * come from that value, and the last two require it to be an AbstractTextValue.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.util.lang.ArrayUtil;

import java.util.List;

/**
 * 即値の式のノードです.
 */
final class ImmediateObjectNode extends AbstractExpressionNode {
  /** 所有クラス */
  private static final Class owner = ImmediateObjectNode.class;

  /** 即値 */
  private final Value object;

  /**
   * コンストラクタ
   *
   * @param object 即値
   */
  ImmediateObjectNode(Value object) {
    // As a leaf node it gives the base class NO_CHILDREN rather than operands.
    super(NO_CHILDREN);
    // A null value is rejected here, so the later getType call and casts can dereference object.
    ArrayUtil.checkNotNull(object, owner,
        "ImmediateObjectNode", "object");
    this.object = object;
  }

  @Override
  protected ExprNode rebuild(ExpressionContext exprContext,
      EvalEnvironment evalContext, ExprNode[] newParams) {
    // With no operands this node has nothing to rebuild; every call throws
    // UnsupportedOperationException.
    throw new UnsupportedOperationException("ImmediateObjectNode.recreateWithNewOperands");
  }

  /**
   * 即値をそのまま取得します.
   *
   * @param exprContext 構文評価コンテキスト
   * @param evalContext 評価コンテキスト
   * @return 即値
   */
  @Override
  public ExprNode simplify(ExpressionContext exprContext, EvalEnvironment evalContext) {
    return this;
  }

  @Override
  public ValueType getReturnType(ExpressionContext exprContext) {
    return (this.object.getType());
  }

  @Override
  Value evaluateWith(ExpressionContext exprContext, EvalEnvironment evalContext,
      ExprFormatContext formatContext, Value[] paramsEvaluated) {
    // paramsEvaluated is ignored, and the stored value is returned as it is.
    return (this.object);
  }

  /**
   * 即値の値を取得します.
   *
   * @return 即値
   */
  Value getObject() {
    return (this.object);
  }

  /*
   * (非 Javadoc)
   *
   * @see com.misalia.app.common.textexp.AbstractExpressionNode#
   * isStableAt(com.misalia.app.common.textexp.ExpressionContext,
   * com.misalia.app.common.textexp.EvaluationPhase)
   */
  @Override
  boolean isStableAt(ExpressionContext exprContext, EvaluationPhase phase) {
    // The cast requires the stored value to be an AbstractTextValue, as does collectDependencies;
    // any other Value throws ClassCastException. The node counts as stable exactly when the value
    // is valid.
    return ((AbstractTextValue) this.object).isValid();
  }

  /*
   * (非 Javadoc)
   *
   * @see com.misalia.app.common.textexp.AbstractExpressionNode#
   * collectDependencies
   * (com.misalia.app.common.textexp.EvalEnvironment,
   * java.util.List)
   */
  @Override
  public final void collectDependencies(EvalEnvironment evalContext, List dependencies) {
    ((AbstractTextValue) this.object).collect(dependencies);
  }
}
