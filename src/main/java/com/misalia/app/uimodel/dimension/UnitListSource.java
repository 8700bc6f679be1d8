/*
 * Feeds a ListValue from the panel model reached through the factory's owner field. Its data is
 * the owner's current data, and its list model is the owner's combined list.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.ListModelSource;

import javax.swing.ListModel;

class UnitListSource
  implements ListModelSource
{

  UnitListSource(UnitListFactory factory)
  {
    super();
    this.factory = factory;
  }

  @Override
  public Object getData()
  {
    return factory.owner.getCurrentData();
  }

  @Override
  public ListModel createListModel()
  {
    // Asks the owner on each call rather than caching, so it reflects the owner's list at that
    // moment.
    return factory.owner.getCombinedList();
  }

  final UnitListFactory factory;
}
