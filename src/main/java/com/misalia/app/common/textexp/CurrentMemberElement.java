/*
 * Defines the zero-argument Cur accessor on a dimension value: it builds a member function whose
 * member is the label that the format context's resolveDimension gives for the dimension's
 * definition.
 */
package com.misalia.app.common.textexp;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * [内部クラス] 現在のメンバー
 * <pre>
 *    {@link DimensionMemberFunction#DIMENSION_MEMBER} の {@code DimensionMember} 型の {@code Member} を持つ実体項目式
 * </pre>
 */
class CurrentMemberElement extends FunctionDefinition<DimensionElement> {
  /**
   * コンストラクタ
   */
  CurrentMemberElement(ValueType type, String key,
                       int lowerBound, int upperBound, Stability stability,
                       ValueType promisedReturnedType, BaseLocalizedText text) {
    super(type, key, lowerBound, upperBound, stability, promisedReturnedType, text);
  }

  @Override
  public Value create(DimensionElement enclosing, Value[] params,
                      ExpressionContext context, EvalEnvironment evalContext, ExprFormatContext formatContext) {
    Member member = null;
    // Without a format context there is nothing to resolve against, so the member function is
    // built with a null member.
    if (formatContext == null) {
      return(new DimensionMemberFunction(enclosing, member));
    }
    // A dimension with no definition also gets a null member label; otherwise the definition's
    // label is mapped through resolveDimension.
    Label memberName = ((enclosing.def == null) ? null :
                        formatContext.resolveDimension(Label.ofItem(enclosing.def)));
    return(new DimensionMemberFunction(enclosing, memberName));
  }
}
