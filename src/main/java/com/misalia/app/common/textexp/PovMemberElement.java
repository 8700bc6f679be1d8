/*
 * Defines the zero-argument Pov accessor on a dimension value: its member label is the one that
 * the format context's resolveName gives for the dimension's definition. getKey exposes that
 * definition's own label as the key.
 */
package com.misalia.app.common.textexp;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * [内部クラス] POVとして指定されたディメンションのメンバー
 * <pre>
 *    {@link DimensionMemberFunction#DIMENSION_MEMBER} の {@code DimensionMember} 型の {@code Member} を持つ実体項目式
 * </pre>
 *
 *
 */
class PovMemberElement extends FunctionDefinition<DimensionElement> {
  /**
   * コンストラクタ
   */
  PovMemberElement(ValueType type, String key,
                   int lowerBound, int upperBound, Stability stability,
                   ValueType promisedReturnedType, BaseLocalizedText text, boolean isPure) {
    super(type, key, lowerBound, upperBound, stability, promisedReturnedType, text, isPure);
  }

  @Override
  public Value create(DimensionElement enclosing, Value[] params,
                      ExpressionContext context, EvalEnvironment evalContext, ExprFormatContext formatContext) {
    Member member = null;
    // With no format context, the member function is built with a null member.
    if (formatContext == null) {
      return(new DimensionMemberFunction(enclosing, member));
    }
    // This differs from Cur only in calling resolveName instead of resolveDimension; a dimension
    // with no definition gets a null label.
    Label memberName = ((enclosing.def == null) ? null :
                        formatContext.resolveName(Label.ofItem(enclosing.def)));
    return(new DimensionMemberFunction(enclosing, memberName));
  }

  /* (非 Javadoc)
  * @see com.misalia.app.common.textexp.FunctionDefinition#getKey(com.misalia.app.common.textexp.Value)
  */
  @Override
  Label getKey(DimensionElement enclosing) {
    // The key is the definition's label, not the resolved member label.
    return(Label.ofItem(enclosing.def));
  }
}
