/*
 * Wraps a cube definition as a typed text value, and on class load registers on its ValueType the
 * accessors that expressions can apply to a dimension. Its text is the definition's label, and
 * member lookups go through the definition's findMember, with a null definition handled in
 * resolve. The Item, Cur, Pov and Rkey accessors read the def field directly, so each one depends
 * on the value the constructor stores there.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.lang.Charsets;

/**
 * [内部クラス] 所定のディメンション.
 */
public final class DimensionElement extends AbstractTextValue {

  /** 型 */
  static final ValueType<DimensionElement> TYPE = new ValueType<>("Dimension",
        new BaseLocalizedText(new String[][] {
          { "ja" , "ディメンション" },
          { "en" , "Dimension"  }
        }));

  /** ディメンション定義 */
  final CubeView def;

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
    return Charsets.toText(Label.ofItem(def));
  }

  /**
   * ディメンション定義を取得します.
   * @return ディメンション定義
   */
  public CubeView getCube() {
    return(this.def);
  }

  /**
   * ディメンションメンバーを取得します.
   * @param memberLabel
   * @return ディメンションメンバー
   */
  Item resolve(Label memberLabel) {
    // A dimension built with a null definition, such as the one EvalEnvironment's default
    // getDefaultElement returns, resolves every label to null without calling findMember.
    if (this.def == null) {
      return(null);
    }
    return(this.def.findMember(memberLabel));
  }

  /**
   * 所定のディメンションを生成します.
   * @param dimDef  ディメンション定義
   */
  public DimensionElement(CubeView dimDef) {
    this.def = dimDef;
  }

  static {
    // Item takes exactly one argument (bounds 1 and 1) and is STABLE, while Cur, Pov and Rkey take
    // none and are registered as TRANSIENT, since their member comes from the evaluation or format
    // context.
    TYPE.register(new ItemElement(TYPE,
        "Item", 1, 1, Stability.STABLE, DimensionMemberFunction.DIMENSION_MEMBER,
        new BaseLocalizedText(new String[][] {
          { "ja", "アイテム" },
          { "en", "Item"     }
        })));
    TYPE.register(new CurrentMemberElement(TYPE,
        "Cur", 0, 0, Stability.TRANSIENT, DimensionMemberFunction.DIMENSION_MEMBER,
        new BaseLocalizedText(new String[][] {
          { "ja", "現在のメンバ"      },
          { "en", "Current Member" }
        })));
    // The trailing true is passed as PovMemberElement's isPure flag.
    TYPE.register(new PovMemberElement(TYPE,
        "Pov", 0, 0, Stability.TRANSIENT, DimensionMemberFunction.DIMENSION_MEMBER,
        new BaseLocalizedText(new String[][] {
          { "ja", "POVで指定されたメンバ" },
          { "en", "Point-of-View Member"   }
        }),
        true));
    // Rkey carries two stabilities, TRANSIENT for validation time and STABLE for run time,
    // followed by the flags isPure=false and isIdempotent=true.
    TYPE.register(new ResponsibilityKeyElement(TYPE,
        "Rkey", 0, 0, Stability.TRANSIENT, Stability.STABLE, DimensionMemberFunction.DIMENSION_MEMBER,
        new BaseLocalizedText(new String[][] {
          { "ja", "業務責任範囲指定キーメンバ" },
          { "en", "Responsibility Key Member"   }
        }),
        false,
        true));
    TYPE.register(new TextLiteral(TYPE,
        "Label", 0, 0, Stability.STABLE, StringValue.TYPE,
        new BaseLocalizedText(new String[][] {
          { "ja", "ラベル" },
          { "en", "Label"  }
        })));
    // Name is the only accessor registered here that accepts an optional argument (bounds 0 and
    // 1).
    TYPE.register(new FunctionCall(TYPE,
        "Name", 0, 1, Stability.TRANSIENT, StringValue.TYPE,
        new BaseLocalizedText(new String[][] {
          { "ja", "名称"      },
          { "en", "Name" }
        })));
    TYPE.register(new ContextCall(TYPE,
        "Desc", 0, 0, Stability.TRANSIENT, StringValue.TYPE,
        new BaseLocalizedText(new String[][] {
          { "ja", "説明"        },
          { "en", "Description" }
        })));
  }
}
