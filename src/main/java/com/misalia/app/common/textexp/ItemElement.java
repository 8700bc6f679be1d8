/*
 * Defines the one-argument Item accessor on a dimension value: the argument's text becomes a
 * member label wrapped in a member function, and check reports error 007 when the cube has no such
 * member.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;

import java.util.List;

/**
 * [内部クラス] メンバーを指定する場合
 * <pre>
 *    {@link DimensionMemberFunction#DIMENSION_MEMBER} の {@code DimensionMember} 型の {@code Member} を持つ実体項目式
 * </pre>
 */
class ItemElement extends FunctionDefinition<DimensionElement> {
  /**
   * コンストラクタ
   */
  ItemElement(ValueType returnType, String key,
              int lowerBound, int upperBound, Stability stability,
              ValueType promisedReturnedType, BaseLocalizedText text) {
    super(returnType, key, lowerBound, upperBound, stability, promisedReturnedType, text);
  }

  @Override
  public Value create(DimensionElement enclosing, Value[] params,
                      ExpressionContext context, EvalEnvironment evalContext, ExprFormatContext formatContext) {
    // The member label is taken from params[1]'s text; check reads the same index.
    Label memberLabel = Label.of(params[1].toString());
    return(new DimensionMemberFunction(enclosing, memberLabel));
  }

  @Override
  public void check(DimensionElement captured, Value[] params,
                    ExpressionContext context, EvalEnvironment evalContext,
                    List<Message> errors) {
    Label memberName = Label.of(params[1].toString());
    Item member = captured.def.findMember(memberName);
    // A missing member is only recorded in errors; create still builds the function from the
    // label.
    if (member == null) {
      // The message arguments are the cube and the member label, in that order.
      errors.add(ErrorMessages.BUNDLE.createError("007", new Object[]{ captured.getCube(), memberName }));
    }
  }
}
