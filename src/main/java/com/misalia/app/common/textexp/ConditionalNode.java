/*
 * Evaluates a three-operand expression node: the first operand is evaluated and, unless the
 * context accepts it as the final result, whether it is blank decides which of the other two
 * operands is evaluated and returned. The base class holds the operands in the fixed order
 * condition, non-blank branch, blank branch, and every method here reads them by that position.
 * The return type is definite only when both branches report the same type. Rebuild keeps the same
 * three-slot layout when the base class supplies new operands.
 */
package com.misalia.app.common.textexp;

/**
 * 式のノードを構成するクラスです.
 * 条件の値がブランクかどうかで評価する分岐を切り替えるノードです
 */
final class ConditionalNode extends AbstractExpressionNode {

  /**
   * 演算用のコンストラクタ
   *
   * @param condition 評価対象となるもの
   * @param ifNonBlank ブランクでなかった場合の値
   * @param orElse ブランクだった場合の値
   */
  ConditionalNode(ExprNode condition, ExprNode ifNonBlank, ExprNode orElse) {
    // Order matters: index 0 is tested, index 1 is taken when it is non-blank, and index 2 is
    // taken when it is blank.
    super(new ExprNode[] { condition, ifNonBlank, orElse });
  }

  /**
   * オペランドを指定するコンストラクタ
   */
  private ConditionalNode(ExprNode[] operands) {
    super(operands);
  }

  /**
   * 型を取得します.
   *
   * @param exprContext 構文評価コンテキスト
   * @return 両分岐の型が同じならその型、異なれば不定型
   */
  @Override
  public ValueType getReturnType(ExpressionContext exprContext) {
    ExprNode[] branches = getOperands();
    // Types are compared by identity (==), so two distinct ValueType objects give INDEFINITE_TYPE;
    // the condition's own type plays no part.
    ValueType ifNonBlank = branches[1].getReturnType(exprContext);
    if (ifNonBlank == branches[2].getReturnType(exprContext)) {
      return (ifNonBlank);
    }
    return (ValueType.INDEFINITE_TYPE);
  }

  /*
   * (非 Javadoc)
   *
   * @see com.misalia.app.common.textexp.AbstractExpressionNode#
   * evaluate(com.misalia.app.common.textexp.ExpressionContext,
   * com.misalia.app.common.textexp.EvalEnvironment,
   * com.misalia.app.common.textexp.ExprFormatContext)
   */
  @Override
  public Value evaluate(ExpressionContext exprContext, EvalEnvironment evalContext,
      ExprFormatContext formatContext) {
    ExprNode[] branches = getOperands();
    Value data = branches[0].evaluate(exprContext, evalContext, formatContext);
    // A null condition returns null at once, and neither branch is evaluated.
    if (data == null) {
      return (null);
    }
    // When the context accepts the condition value as it is, that value becomes the result and
    // neither branch runs.
    if (exprContext.isDefinedFor(data)) {
      return (data);
    }
    // By default isNonBlank treats empty and zero text as blank, so a condition of "0" takes the
    // third operand.
    if (data.isNonBlank()) {
      return (branches[1].evaluate(exprContext, evalContext, formatContext));
    }
    return (branches[2].evaluate(exprContext, evalContext, formatContext));
  }

  /*
   * (非 Javadoc)
   *
   * @see com.misalia.app.common.textexp.AbstractExpressionNode#
   * rebuild(com.misalia.app.common.textexp.ExpressionContext ,
   * com.misalia.app.common.textexp.EvalEnvironment ,
   * com.misalia.app.common.textexp.ExprNode[])
   */
  @Override
  protected ExprNode rebuild(ExpressionContext exprContext,
      EvalEnvironment evalContext, ExprNode[] newParams) {
    // newParams must keep the three-slot order, because the private constructor takes the array
    // without checking its length.
    return new ConditionalNode(newParams);
  }

  @Override
  boolean isStableAt(ExpressionContext exprContext, EvaluationPhase phase) {
    return true;
  }
}
