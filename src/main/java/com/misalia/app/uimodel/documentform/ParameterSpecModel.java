/*
 * Edits one ParameterSpec through a dimension combo, an expression combo over the chosen
 * dimension's items and a unit combo. It also provides a dimension property model and a lazily
 * made editor over the spec's expression. Each combo is a ListSourceModel child wrapped in an
 * AdaptedRowSource, and its list source reads and writes the spec directly and calls refresh after
 * each pick. The unit and expression lists depend on the selected dimension through
 * getDimensionSelected and isUnrestricted. The context and editor reach the expression through
 * getOrCreateExpression, which puts a MemberListExpression into the spec when it has none.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.document.ParameterSpec;
import com.misalia.app.common.document.ValueUnit;
import com.misalia.app.common.model.AdaptedRowSource;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.ui.ListSelection;
import com.misalia.app.common.model.ListSourceModel;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.uimodel.dimension.DimensionPropertyModel;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.data.model.ItemGroup;
import com.misalia.basis.util.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * パラメーター仕様のモデルを表現します。
 */
public final class ParameterSpecModel
    extends SettingsModel {

  /*
   * ========================================================================
   * Fields
   * ========================================================================
   */

  /**
   * モデルの所有者です。
   */
  private static final Class ownerClass = ParameterSpecModel.class;

  /**
   * ログを出力します。
   */
  private static final Logger logger = new Logger(ownerClass);

  /**
   * 対象の文書です。
   */
  final ParameterSpec document;

  /**
   * Registry that supplies the dimension categories, the Dimension2 lookup and the editor's
   * format.
   */
  private final LedgerRegistry settings;

  private final RowSource<ItemGroup> dimensionSelection;

  private final RowSource<ValueUnit> unitSelection;

  private final RowSource<Item> expressionSelection;

  /**
   * Edits the expression through a ParameterContext over this model.
   */
  private final DimensionPropertyModel dimensionModel;

  /** The editor of the expression that the parameter panel shows; null until asked for. */
  private com.misalia.app.uimodel.dimension.DimensionEditor dimensionEditor;

  /*
   * ========================================================================
   * Constructor
   * ========================================================================
   */

  /**
   * モデルを初期化します。
   *
   * @param parent
   *        親モデル
   * @param doc
   *        対象のパラメーター仕様
   * @param settings
   *        書類の設定
   * @param source
   *        有効条件
   */
  public ParameterSpecModel(
      SettingsModel parent,
      ParameterSpec doc,
      LedgerRegistry settings,
      Condition source) {
    super(parent, source, null);
    this.document = doc;
    this.settings = settings;

    // Copied and sorted once here; later changes to the registry's categories are not seen by the
    // dimension list.
    List<ItemGroup> dimensions = sortedDimensions(settings);

    /* 区分のモデルを作成します。 */
    ListSourceModel dimensionSource = new ListSourceModel(new DimensionListSource(this, dimensions, doc));
    this.addChild(dimensionSource);
    // dimensionSelection is assigned before the expression and unit sources are made, and both
    // read it through getDimensionSelected and isUnrestricted.
    this.dimensionSelection = new AdaptedRowSource<ItemGroup>(
        this,
        dimensionSource);

    /* 式のモデルを作成します。 */
    ListSourceModel expressionSource = new ListSourceModel(new ExpressionListSource(this, doc));
    this.addChild(expressionSource);
    this.expressionSelection = new AdaptedRowSource<Item>(
        this,
        expressionSource);

    /* 単位のモデルを作成します。 */
    ListSourceModel unitSource = new ListSourceModel(new UnitListSource(this, doc));
    this.addChild(unitSource);
    this.unitSelection = new AdaptedRowSource<ValueUnit>(
        this,
        unitSource);

    /* 式の編集モデルを作成します。 */
    this.dimensionModel = new DimensionPropertyModel(
        this,
        new ParameterContext(this));
    this.addChild(this.dimensionModel);
  }

  /**
   * Copies the registry's category values, sorts them with Identifier.COMPARATOR and returns an
   * unmodifiable view, so DimensionListSource cannot reorder or change the list.
   */
  private static List<ItemGroup> sortedDimensions(LedgerRegistry scope) {
    List<ItemGroup> list = new ArrayList<>(scope.getCategories().values());
    Collections.sort(list, Identifier.COMPARATOR);
    return Collections.unmodifiableList(list);
  }

  /**
   * True when no dimension is selected or the selection is a Dimension2. False for any other
   * ItemGroup, which makes UnitListSource drop ENUMERATED. Example: selecting a plain ItemGroup
   * gives false and a unit list without ENUMERATED.
   */
  final boolean isUnrestricted() {
    ItemGroup dim = this.getDimensionSelected().getSelected();
    if (dim == null) {
      return true;
    }
    return dim instanceof Dimension2;
  }

  public LedgerRegistry getSettings() {
    return this.settings;
  }

  public ListSelection<ItemGroup> getDimensionSelected() {
    // The cast assumes the AdaptedRowSource is also a ListSelection.
    return (ListSelection<ItemGroup>) this.dimensionSelection;
  }

  public ListSelection<ValueUnit> getUnitSelected() {
    return (ListSelection<ValueUnit>) this.unitSelection;
  }

  public DimensionPropertyModel getDimensionModel() {
    return this.dimensionModel;
  }

  public ListSelection<Item> getExpressionSelected() {
    return (ListSelection<Item>) this.expressionSelection;
  }

  public RowSource<ItemGroup> getDimensionSelection() {
    return this.dimensionSelection;
  }

  public RowSource<ValueUnit> getUnitSelection() {
    return this.unitSelection;
  }

  public RowSource getExpressionSelection() {
    return this.expressionSelection;
  }

  /** Tells the tabs of the list methods of each change of the spec. */
  public void attachTabs(com.misalia.framework.ui.binding.BindingOwner tabs) {
    addModelListener(tabs);
  }

  /**
   * The editor of the parameter's member list expression, over the same expression as the
   * dimension model; made on first use.
   */
  public com.misalia.app.uimodel.dimension.DimensionEditor getDimensionEditor() {
    // Built and added as a child once. Its source forwards to this model on each call, so the
    // expression, dimension and locales it reports are read fresh each time.
    if (this.dimensionEditor == null) {
      this.dimensionEditor = new com.misalia.app.uimodel.dimension.DimensionEditor(this,
          new com.misalia.app.uimodel.dimension.DimensionSource() {
            @Override
            public com.misalia.app.common.dimension.expression.ExpressionSettings getSettings() {
              return getOrCreateExpression();
            }

            @Override
            public com.misalia.app.common.dimension.definition.DimensionKey getDimensionKey() {
              return getDimension();
            }

            @Override
            public com.misalia.app.common.dimension.definition.DimensionFormat getFormat() {
              // A new DimensionFormat is built on every call, from the locale array and the
              // registry.
              return new com.misalia.app.common.dimension.definition.DimensionFormat(
                  java.util.Arrays.asList(getLocaleArray()), settings);
            }

            @Override
            public boolean isActive() {
              // Like ParameterContext.isSettingsActive, this check creates the expression when it
              // is missing.
              return ParameterSpecModel.this.isActive() && getOrCreateExpression() != null;
            }

            @Override
            public java.util.Locale[] getLanguages() {
              return getLocaleArray();
            }
          });
      this.addChild(this.dimensionEditor);
    }
    return this.dimensionEditor;
  }

  /**
   * Reading the expression writes a new MemberListExpression into the spec when it has none.
   */
  final Expression getOrCreateExpression() {
    if (this.document.getExpression() == null) {
      this.document.setExpression(new MemberListExpression());
    }
    return this.document.getExpression();
  }

  /**
   * Looked up on each call from the spec's current dimension key, so it follows picks made through
   * DimensionSelectionListener.
   */
  final Dimension2 getDimension() {
    return this.settings.findDimension(this.document.getDimensionKey(), false);
  }
}
