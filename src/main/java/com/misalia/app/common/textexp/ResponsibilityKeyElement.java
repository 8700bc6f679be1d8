/*
 * Defines the zero-argument Rkey accessor on a dimension value: the definition's label is treated
 * as an alias and resolved through the scope list taken from the evaluation environment. The
 * resulting label, or null when there is no definition or no scope, becomes the member of a new
 * member function. getKey exposes the unresolved definition label.
 */
package com.misalia.app.common.textexp;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * [内部クラス] 業務責任軸指定の駆動キー軸
 * <pre>
 *    {@link DimensionMemberFunction#DIMENSION_MEMBER} の {@code DimensionMember} 型の {@code Member} を持つ実体項目式
 * </pre>
 *
 *
 */
class ResponsibilityKeyElement extends FunctionDefinition<DimensionElement> {
  /**
   * コンストラクタ
   */
  ResponsibilityKeyElement(ValueType type, String key,
                           int lowerBound, int upperBound,
                           Stability validationTimeStability, Stability runtimeStability, ValueType promisedReturnedType, BaseLocalizedText text,
                           boolean isPure, boolean isIdempotent) {
    // Passes the base class separate stabilities for validation time and run time, together with
    // the purity and idempotence flags.
    super(type, key, lowerBound, upperBound, validationTimeStability, runtimeStability, promisedReturnedType, text, isPure, isIdempotent);
  }

  @Override
  public Value create(DimensionElement enclosing, Value[] params,
                      ExpressionContext context, EvalEnvironment evalContext, ExprFormatContext formatContext) {
    // Unlike Cur and Pov, this never consults the format context; only evalContext is used.
    Label memberName = ((enclosing.def == null) ? null :
                        resolveDimension(evalContext, Label.ofItem(enclosing.def)));
    return(new DimensionMemberFunction(enclosing, memberName));
  }

  /**
   * 業務責任軸指定の駆動キー軸名を解決します.
   * @param evalContext  実行環境
   * @param namedRole    駆動キー指定
   * @return 具体的な駆動キーディメンション名
   */
  private Label resolveDimension(EvalEnvironment evalContext, Label namedRole) {
    LabelList knownLabels = evalContext.getScope();
    // EvalEnvironment's default getScope returns null, so an environment that does not override it
    // always gives a null member.
    if (knownLabels == null) {
      return(null);
    }
    // The definition's label is handed to the scope's resolveAlias as the alias to resolve.
    return(knownLabels.resolveAlias(namedRole));
  }

  /* (非 Javadoc)
  * @see com.misalia.app.common.textexp.FunctionDefinition#getKey(com.misalia.app.common.textexp.Value)
  */
  @Override
  Label getKey(DimensionElement enclosing) {
    return(Label.ofItem(enclosing.def));
  }
}
