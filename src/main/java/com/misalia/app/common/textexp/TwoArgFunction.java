package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * 2項演算
 *
 */
abstract class TwoArgFunction extends FunctionBase {

  /**
   * コンストラクタ (引数の個数は1)
   * @param key
   * @param text
   */
  protected TwoArgFunction(String key, BaseLocalizedText text) {
    // The short form fixes both bounds of the argument count at 1, so subclasses built through it
    // accept exactly one extra argument.
    this(key, 1, 1, text);
  }

  /**
   * コンストラクタ
   * @param key
   * @param lowerBound 引数の個数の下限
   * @param upperBound 引数の個数の上限
   * @param text
   */
  protected TwoArgFunction(String key, int lowerBound, int upperBound,
                           BaseLocalizedText text) {
    // The result type is always boolean, and neither constructor lets a subclass change it.
    super(key, lowerBound, upperBound, BooleanValue.type, text);
  }

  /**
   * どちらかのアイテムが {@code null} の場合は {@code false} を返します.
   */
  @Override
  protected final Value evaluate(CubeView dimDef, Item item1, Item item2,
                                 Value[] args,
                                 ExpressionContext exprContext,
                                 EvalEnvironment evalContext,
                                 ExprFormatContext formatContext) {
    // A missing item short-circuits to FALSE, so matches is never called with a null item.
    return ((item1 == null || item2 == null) ?
            BooleanValue.FALSE :
            BooleanValue.of(matches(dimDef, item1, item2, args)));
  }

  /**
   * 演算
   * @param dimDef ディメンション定義
   * @param item1  アイテム1
   * @param item2  アイテム2
   * @param args   追加の引数
   * @return 演算結果
   */
  public abstract boolean matches(CubeView dimDef, Item item1, Item item2, Value[] args);
}
