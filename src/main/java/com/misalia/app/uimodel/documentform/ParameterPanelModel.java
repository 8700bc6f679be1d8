/*
 * Lists the parameter specs of a document in a single-selection table and keeps the picked entry
 * in selectedSpec. The label editor, getTranslation, setTranslation and createParameterModel all
 * work from that entry. createParameterModel builds a ParameterSpecModel child for the selected
 * entry, sharing this model's settings and condition. refresh runs the base refresh and then
 * notifies the listener set that getSwingApp exposes.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.ParameterSpecEntry;
import com.misalia.app.common.edit.ValueEditor;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.model.ListSourceModel;
import com.misalia.app.common.model.ListTable;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectableTable;
import com.misalia.app.common.model.SelectionMode;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.UndoHistory;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.basis.data.types.ReferenceTarget;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.basis.util.lang.ObjectUtil;

public final class ParameterPanelModel
    extends SettingsModel {

  /*
   * ========================================================================
   * Fields
   * ========================================================================
   */

  /**
   * パネルのラベルを表現します。
   */
  public static final String parameterLabel = "Parameter";

  /**
   * ラベルの対応表です。
   */
  static final String[] parameterNames = { parameterLabel };

  /**
   * Notified at the end of every refresh; exposed through getSwingApp.
   */
  private final WeakListenerSet refreshListeners = WeakListenerSet.create();

  /**
   * Added as a child at the end of the constructor.
   */
  protected final UndoHistory undoHistory = new UndoHistory();

  private final TranslationSelector specSource = new TranslationSelector(this);

  /**
   * Passed to every ParameterSpecModel built by createParameterModel.
   */
  LedgerRegistry settings;

  /**
   * The entry picked in the table, set by SpecSelectionListener; null until it stores a pick.
   */
  ParameterSpecEntry selectedSpec;

  private final RowSource<ReferenceTarget> specSelection;

  private final SelectableTable specHolder;

  /*
   * ========================================================================
   * Constructors
   * ========================================================================
   */

  /**
   * モデルを初期化します。
   *
   * @param specSource
   *        パラメーター仕様の一覧
   * @param settings
   *        書類の設定
   * @param source
   *        有効条件
   */
  ParameterPanelModel(
      ItemList<ParameterSpecEntry> specSource,
      LedgerRegistry settings,
      Condition source) {
    super(source);
    this.settings = settings;

    // Picks in the table reach SpecSelectionListener, which only stores the entry and fires no
    // change event.
    this.specHolder = new ListTable(
        this,
        specSource,
        SelectionMode.SINGLE,
        new ValueColumn(this), new SpecSelectionListener(this));

    /* 選択のモデルを作成します。 */
    ListSourceModel listSource = new ListSourceModel(
        new SelectedListSource(this));
    // The list model is added as a child before it is wrapped in TargetProperty.
    this.addChild(listSource);
    specSelection = new TargetProperty(
        this,
        this,
        listSource);
    this.addChild(this.undoHistory);
  }

  /*
   * ========================================================================
   * Methods
   * ========================================================================
   */

  public WeakListenerSet getSwingApp() {
    return this.refreshListeners;
  }

  public SelectableTable getSpecHolder() {
    return this.specHolder;
  }

  public RowSource getSpecSelection() {
    return this.specSelection;
  }

  public ParameterSpecEntry getSelectedSpec() {
    return this.selectedSpec;
  }

  public ParameterSpecModel createParameterModel() {
    // Throws IllegalStateException when no spec is selected. Each call adds a new child model, so
    // repeated calls keep every earlier model as a child too.
    ParameterSpecEntry spec = this.getSelectedSpec();
    if (spec == null) {
      throw new IllegalStateException("Parameter Spec not selected.");
    }
    ParameterSpecModel model =
        new ParameterSpecModel(
            this,
            spec.getSpec(),
            this.settings,
            this.getCondition());
    this.addChild(model);
    return model;
  }

  public ValueEditor<LocalizedText> getSpecSource() {
    return this.specSource;
  }

  /**
   * パラメーターの仕様ラベルを参照します。
   *
   * @return パラメーターの仕様
   */
  public LocalizedText getTranslation() {
    if (this.getSelectedSpec() == null) {
      return null;
    }
    return this.getSelectedSpec().getLabel();
  }

  /**
   * 対象のパラメーターの仕様を設定します。
   *
   * @param value
   *        パラメーターの仕様
   */
  public void setTranslation(LocalizedText value) {
    // Does nothing without a selection or when the label is equal, so fireChanged runs only for a
    // real change. Example: setting the current label again returns at the equality check.
    if (this.getSelectedSpec() == null) {
      return;
    }
    if (ObjectUtil.equal(
        this.getSelectedSpec().getLabel(),
        value)) {
      return;
    }
    this.getSelectedSpec().setLabel(value);
    this.refreshParameter();
  }

  @Override
  public void refresh() {
    // refreshListeners are notified after the base refresh, so they see the refreshed state.
    super.refresh();
    this.refreshListeners.notifyListeners();
  }

  /**
   * Only fires the model's change event.
   */
  final void refreshParameter() {
    this.fireChanged();
  }
}
