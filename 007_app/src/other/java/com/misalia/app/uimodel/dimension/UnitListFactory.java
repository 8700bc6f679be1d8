/*
 * Builds, for any item key, a new ListValue whose UnitListSource reads its data and list model
 * through the owning DimensionsPanelModel; the key is not used.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.ListValue;
import com.misalia.app.uimodel.dimension.ValueModelFactory;

class UnitListFactory
  implements ValueModelFactory
{

  UnitListFactory(DimensionsPanelModel model)
  {
    super();
    this.owner = model;
  }

  @Override
  public com.misalia.foundation.model.value.ValueModel create(Object itemKey)
  {
    return new ListValue(new UnitListSource(this));
  }

  /**
   * Panel model that every UnitListSource created here reads through.
   */
  final DimensionsPanelModel owner;

}
