package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.CatalogEntry;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * Property owner that lists primary catalog entries from a host and keeps the settings of the
 * selected entry.
 */
public final class DimensionOwner extends PropertyOwner {
  // Constructors
  /**
   * Instantiates a new dimension owner.
   *
   * @param parent the parent
   * @param owner  the owner
   */
  public DimensionOwner(PropertyOwner parent, ModelHost owner) {
    // No second owner is passed to the base class; the host is stored separately.
    super(parent, null);
    this.host = owner;
    // The lazy cache holding both bindings is registered with this owner.
    track(cache);
  }
  // Static fields
  /**
   * The Constant LABEL.
   */
  public static final String LABEL = "Label";
  /**
   * The Constant NAME.
   */
  public static final String NAME = "Name";
  /**
   * The Constant FIELD_NAMES.
   */
  static final String[] FIELD_NAMES = {
      LABEL, NAME
  };
  // Fields
  /**
   * The primary dimensions factory.
   */
  private final BindingFactory primaryFactory = 
      new PrimaryFactory(this);
  /**
   * The dimension property factory.
   */
  private final BindingFactory secondaryFactory =
      new SecondaryFactory(this);
  /**
   * The cache.
   */
  private final LazyHolder cache = new LazyHolder();
  /**
   * The owner.
   */
  final ModelHost host;
  /**
   * The enabled action.
   */
  private final BooleanBinding enabledBinding = new EnabledAction(this, this);
  /**
   * The current dimension.
   */
  CatalogEntry primaryItem;
  /**
   * The element factory model.
   */
  SettingsModel settings;
  // Instance members
  @Override
  public boolean isEnabled() {
    // Enabled only while the host is not active.
    return !host.isActive();
  }
  /**
   * Gets the primary items.
   *
   * @return the primary items
   */
  public DataSource<CatalogEntry>
      getPrimaryItems() {
    // The cache builds the binding through primaryFactory on first request; the cast relies on
    // that factory's result.
    return (DataSource<CatalogEntry>) cache.get(primaryFactory);
  }
  /**
   * Gets the dimension properties.
   *
   * @return the dimension properties
   */
  public DimensionPropertyModel getSecondaryItems() {
    // Same cache, keyed by the secondary factory; the cast relies on it building a
    // DimensionPropertyModel.
    return (DimensionPropertyModel) cache.get(secondaryFactory);
  }
  /**
   * Gets the current dimension.
   *
   * @return the primaryItem catalog object
   */
  public CatalogEntry getPrimaryItem() {
    // Read from the data source's current value, not from the primaryItem field.
    return getPrimaryItems().getSelectedValue();
  }
  /**
   * Gets the enabled binding.
   *
   * @return the enabled binding
   */
  public BooleanBinding getEnabledBinding() {
    return enabledBinding;
  }
  /**
   * Gets the factory model.
   *
   * @return the factory model
   */
  final SettingsModel getSettings() {
    // Null until the first selection event sets it. After that it is never null, because an empty
    // selection gets an empty model.
    return settings;
  }
}
