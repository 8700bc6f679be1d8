/*
 * Holds an OptionsDocument and a LedgerRegistry and exposes value models for the document's
 * options, each built with this model as both owner and settings context. The models are created
 * in field initializers, before the constructor assigns document. They must therefore read
 * owner.document only when queried, as the columns-preferred and rows-preferred properties do.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.OptionsDocument;
import com.misalia.app.common.model.BooleanValue;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.util.logging.Logger;

/**
 * 書類オプションのUIモデルを表現します。
 */
public final class OptionsModel
    extends SettingsModel {

  /*
   * ========================================================================
   * Fields
   * ========================================================================
   */

  /**
   * モデルの所有者です。
   */
  private static final Class ownerClass = OptionsModel.class;

  /**
   * ログを出力します。
   */
  private static final Logger logger = new Logger(ownerClass);

  private final ValueSource<String> nameValue = new TextFieldModel(this, this);

  private final ColumnsPreferredProperty columnsPreferred = new ColumnsPreferredProperty(this, this);

  private final BooleanValue preferenceFlag = new OptionFlagModel(this, this);

  private final BooleanValue indexFlag = new AltFlagModel(this, this);

  /**
   * Enabled only when columns are preferred and rows are not locked; its selected state is the
   * rows-preferred flag.
   */
  private final BooleanValue rowFlag = new RowsPreferredProperty(this, this);

  /**
   * Package-private so the property classes in this package can reach it through their owner.
   */
  final OptionsDocument document;

  private final LedgerRegistry options;

  /*
   * ========================================================================
   * Constructor
   * ========================================================================
   */

  /**
   * UIモデルを初期化します。
   *
   * @param document
   *        文書
   * @param options
   *        書類の設定
   * @param source
   *        有効条件
   */
  OptionsModel(
      OptionsDocument document, LedgerRegistry options,
      Condition source) {
    super(source);

    this.document = document;
    this.options = options;
  }

  public ValueSource<String> getNameValue() {
    return this.nameValue;
  }

  public BooleanValue getColumnsPreferred() {
    return this.columnsPreferred;
  }

  public BooleanValue getPreferenceFlag() {
    return this.preferenceFlag;
  }

  public BooleanValue getIndexFlag() {
    return this.indexFlag;
  }

  public BooleanValue getRowFlag() {
    return this.rowFlag;
  }

}
