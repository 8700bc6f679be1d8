/*
 * Labeled section keyed by a PageRef, holding SerializableRef items, FrameId tags, a TextResource
 * layout and an EntityRef of PageRef handler. Style, visibility and selection can be set, but the
 * locked flag is read-only. Frame.getSection returns a Section, and FrameStore.setSectionExpanded
 * takes one.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.entity.core.LabeledEntity;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.i18n.TextResource;

import java.util.List;
import java.util.Set;

public interface Section extends LabeledEntity
{
  void                                setStyle(Style style);
  List < SerializableRef >            getItems();
  PageRef                             getKey();
  Set < FrameId >                     getTags();
  boolean                             isVisible();
  void                                setVisible(boolean visible);
  boolean                             isSelected();
  void                                setSelected(boolean selected);
  boolean                             isLocked();
  TextResource                        getLayout();
  EntityRef < PageRef >               getHandler();
}
