/*
 * A named set of action items with its own captions. Iterating a group walks the list from
 * getItems in order, so a for-each loop works directly.
 */
package com.misalia.app.swing.common;

import com.misalia.basis.core.Localizable;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.util.ArrayList;
import java.util.Iterator;

public interface ActionGroup extends Localizable, Iterable<ActionItem> {

  public String getName();

  public CaptionBundle getCaptions();

  public ArrayList<ActionItem> getItems();

  @Override
  public default Iterator<ActionItem> iterator() {
    return getItems().iterator();
  }

}
