/*
 * A singleton value that stands for the group of ledgers, and whose type carries two accessors:
 * Item (one argument, stable) and Cur (no arguments, transient), both promising a LedgerElement.
 * Its text is the type's key.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * 元帳群を表す型です.
 *
 *
 */
final class LedgerDimension extends AbstractTextValue {

  /** 元帳群を表す型 */
  static final ValueType<LedgerDimension> TYPE = new ValueType<>("Ledgers",
        new BaseLocalizedText(new String[][] {
          { "ja" , "元帳群" },
          { "en" , "Ledgers"  } }));

  /** 唯一のインスタンス (型の登録後に生成) */
  static final LedgerDimension INSTANCE;

  /**
   * デフォルトのコンストラクタ
   */
  private LedgerDimension() {
  }

  @Override
  public ValueType getType() {
    return(TYPE);
  }

  @Override
  protected String getText() {
    return(TYPE.getKey().toString());
  }

  static {
    TYPE.register(new VariableRef(TYPE,
        "Item", 1, 1, Stability.STABLE, LedgerElement.TYPE,
        new BaseLocalizedText(new String[][] {
          { "ja", "アイテム" },
          { "en", "Item" }
        })));
    TYPE.register(new ValueRef(TYPE,
        "Cur", 0, 0, Stability.TRANSIENT, LedgerElement.TYPE,
        new BaseLocalizedText(new String[][] {
          { "ja", "現在のアイテム" },
          { "en", "Current Item" },
        })));
    // INSTANCE is created last in the static block, after both registrations, so the type is
    // already populated when the singleton exists.
    INSTANCE = new LedgerDimension();
  }
}
