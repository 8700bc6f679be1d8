/*
 * Wraps a ledger item as a typed text value whose text is the item's label, and on class load
 * registers three accessors on its type: Label, Name and Desc. A null item is allowed and marks
 * the ledger as empty, and the Name and Desc accessors read the member field directly.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.lang.Charsets;

/**
 * [内部クラス] 所定の元帳.
 */
public final class LedgerElement extends AbstractTextValue {

  /** 型 */
  static final ValueType<LedgerElement> TYPE = new ValueType<>("Ledger",
        new BaseLocalizedText(new String[][] {
          { "ja" , "元帳" },
          { "en" , "Ledger"  }
        }));

  /** 元帳のアイテム */
  final Item member;

  /* (non-Javadoc)
  * @see com.misalia.app.common.textexp.AbstractTextValue#getType()
  */
  @Override
  public ValueType getType() {
    return(TYPE);
  }

  /* (non-Javadoc)
  * @see com.misalia.app.common.textexp.AbstractTextValue#getText()
  */
  @Override
  protected String getText() {
    // Label.ofItem is given member even when it is null.
    return Charsets.toText(Label.ofItem(member));
  }

  /**
   * 元帳のアイテムが未設定かどうかを判定します.
   * @return 未設定の場合は {@code true}
   */
  public boolean isEmpty2() {
    // True only for a ledger built with a null item.
    return member == null;
  }

  /**
   * 所定の元帳を生成します.
   * @param member  元帳のアイテム
   */
  public LedgerElement(Item member) {
    this.member = member;
  }

  static {
    // Label is registered as STABLE, while Name and Desc are TRANSIENT.
    TYPE.register(new LedgerLabelElement(TYPE,
        "Label", 0, 0, Stability.STABLE, StringValue.TYPE,
        new BaseLocalizedText(new String[][] {
          { "ja", "ラベル" },
          { "en", "Label"  }
        })));
  // Name accepts zero or one argument, which is passed on to TextFunctions.resolveText; Label and
  // Desc take none.
  TYPE.register(new LedgerNameElement(TYPE,
      "Name", 0, 1, Stability.TRANSIENT, StringValue.TYPE,
      new BaseLocalizedText(new String[][] {
        { "ja", "名称"      },
        { "en", "Name" }
      })));
  TYPE.register(new LedgerDescElement(TYPE,
      "Desc", 0, 0, Stability.TRANSIENT, StringValue.TYPE,
      new BaseLocalizedText(new String[][] {
        { "ja", "説明"        },
        { "en", "Description" }
      })));
  }
}
