package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.localledger.ValidationContext;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.ListValue;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.Toggle;
import com.misalia.app.common.binding.ValueSource;

import java.util.List;

/** Model for editing the settings of one dimension expression.
  */
public final class DimensionEditor
  extends SettingsModel
{

  /**
   * Settings are never cached here: the supplier reads them from the source on each call, so they
   * may be null whenever the source has none.
   */
  public DimensionEditor(SettingsModel parent,
    DimensionSource source)
  {
    super(parent, new ExpressionSupplier(source));
    this.source = source;

    // Each choice list is registered with this model before a row source wraps it; both lists
    // preselect the value read from the current settings.
    expressionTypeList = new ListValue<>(new SizeOptionsSource(this));
    register(expressionTypeList);
    expressionTypeValue = new ListRowSource(this, expressionTypeList);

    unitTypeList = new ListValue<>(new UnitOptionsSource(this));
    register(unitTypeList);
    unitTypeValue = new ListRowSource(this, unitTypeList);

  }

  /**
   * Visibility follows the source's active state, not whether settings exist.
   */
  @Override
  public boolean isVisible()
  {
    return source.isActive();
  }

  /** Returns the expression type chooser.
    */
  public RowSource getExpressionTypeValue()
  {
    return expressionTypeValue;
  }

  public RowSource getUnitTypeValue()
  {
    return unitTypeValue;
  }

  /** Returns the basic dimension enable/disable toggle.
    */
  public Toggle getEnabledToggle()
  {
    return enabledToggle;
  }

  /** Returns the additional dimension option toggle.
    */
  public Toggle getOptionalToggle()
  {
    return optionalToggle;
  }

  /** Returns the source of the current selection of the editor.
    */
  public ValueSource
      getSelectionSource()
  {
    return selectionSource;
  }

  /** Returns a dimension for the key of the current dimension.
    *
    * @return The current dimension.
    * @throws IllegalStateException If the {@link #getDimensionKey() dimension}
    * this expression relates to is not set.
    */
  public com.misalia.app.common.dimension.Dimension createDimension()
  {
    // Fails here instead of building a dimension with a null key, which the source returns while
    // the key is not yet determinable.
    if (getDimensionKey() == null)
      throw new IllegalStateException("Dimension not provided.");
    return
        new com.misalia.app.common.dimension.Dimension(getDimensionKey(), false);
  }

  /** Determines whether the editor has currently a dimension expression
    * configured.
    *
    * @return {@code true} If a dimension expression is configured,
    * {@code false} otherwise.
    */
  public boolean hasSettings()
  {
    return getSettings() != null;
  }

  /** Returns the key of the dimension this editor provides the settings for.
    */
  public com.misalia.app.common.dimension.definition.DimensionKey getDimensionKey()
  {
    return source.getDimensionKey();
  }

  /** Returns the format for this editor. */
  public com.misalia.app.common.dimension.definition.DimensionFormat getFormat()
  {
    return source.getFormat();
  }

  /** Validates and returns the settings of this editor. */
  public com.misalia.app.common.dimension.definition.DimensionSettings
      getValidatedSettings()
  {
    // Requires settings to be present. Any validation error aborts before settings are created
    // from the expression.
    List errors = getSettings().validate(
        new ValidationContext(getFormat(), getDimensionKey()));
    if (errors.size() > 0)
      throw new com.misalia.basis.errors.ValidationException(errors);
    return getSettings().createSettings();
  }

  /** Returns the base expression.
    *
    * @return The base expression or {@code null} if there are no settings.
    */
  final com.misalia.app.common.dimension.expression.ExpansionMethod getExpression()
  {
    if (getSettings() == null)
      return null;
    return getSettings().getExpressionType();
  }

  /** Sets the base expression.
    *
    * @param expression The new expression.
    */
  void setExpression(
    com.misalia.app.common.dimension.expression.ExpansionMethod expression)
  {
    // Reselecting the same type is a no-op, so it neither marks the model modified nor fires a
    // change. Requires settings to be present.
    if (com.misalia.basis.util.lang.ObjectUtils.isEqual(expression,
        getExpression()))
      return;
    getSettings().setExpressionType(expression);
    setModified(true);
    fireChanged();
  }

  /** Returns whether the base expression is enabled.
    *
    * @return {@code true} If it is enabled, {@code false} otherwise.
    */
  public final boolean isExpressionEnabled()
  {
    if (getSettings() == null)
      return false;
    return getSettings().isExpressionEnabled();
  }

  /** Returns whether the optional flag of this dimension's configuration
    * can be changed.
    *
    * @return {@code true} If the optional flag can be changed,
    * {@code false} otherwise.
    */
  public boolean isOptionEnabled()
  {
    if (getSettings() == null)
      return false;
    return getSettings().isOptionEnabled();
  }

  /** Returns the unit type of this expression.
    */
  final com.misalia.app.common.dimension.expression.PegMemberType getUnitType()
  {
    if (getSettings() == null)
      return null;
    return getSettings().getUnitType();
  }

  /** Sets the unit type of this sizing expression.
    */
  void setUnitType(
    com.misalia.app.common.dimension.expression.PegMemberType unit)
  {
    if (com.misalia.basis.util.lang.ObjectUtils.isEqual(unit, getUnitType()))
      return;
    getSettings().setUnitType(unit);
    // Once the unit no longer counts as set, the selection is cleared so no content stays selected
    // without a unit.
    if (!getSettings().isUnitSet())
      setSelection(null);
    setModified(true);
    fireChanged();
  }

  /** Determines whether a unit is set for the current dimension.
    *
    * @return {@code true} if it is set, {@code false} otherwise.
    */
  public boolean isUnitSet()
  {
    if (getSettings() == null)
      return false;
    // Also false while the dimension key is unknown, even if the settings report a unit.
    if (getDimensionKey() == null)
      return false;
    return getSettings().isUnitSet();
  }

  /** Returns the content to display.
    */
  public com.misalia.basis.core.types.Content getSelection()
  {
    if (getSettings() == null)
      return null;
    return getSettings().getSelection();
  }

  /** Sets the content to display.
    */
  public void setSelection(com.misalia.basis.core.types.Content selection)
  {
    // No equality check: every call marks the model modified and fires a change. Requires settings
    // to be present.
    getSettings().setSelection(selection);
    setModified(true);
    fireChanged();
  }

  /** Returns the field to specify the label.
    */
  public ValueSource getLabelField()
  {
    return labelField;
  }

  /** Returns the settings. */
  public com.misalia.app.common.dimension.expression.ExpressionSettings getSettings()
  {
    return source.getSettings();
  }

  private final DimensionSource source;

  /** The choices of the expression type. */
  private final ListValue
      <com.misalia.app.common.dimension.expression.ExpansionMethod> expressionTypeList;

  private final ListValue
      <com.misalia.app.common.dimension.expression.PegMemberType> unitTypeList;

  private final RowSource expressionTypeValue;

  private final RowSource unitTypeValue;

  /**
   * These initializers run right after super() and before source is assigned, so the helpers may
   * only keep the reference here and must not read settings yet.
   */
  private final Toggle enabledToggle = new EnabledToggle(this, this);

  private final Toggle optionalToggle = new OptionalToggle(this, this);

  private final ValueSource selectionSource = new SelectionSupplier(this);

  private final ValueSource labelField = new LabelField(this, this);

}
