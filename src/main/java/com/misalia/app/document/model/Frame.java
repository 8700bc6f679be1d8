/*
 * Read-only labeled frame identified by a PageId and keyed by a PageRef. It has a page count,
 * visible and locked flags, a depth, a cached EntityRef of PageRef, FrameId tags, FrameItem refs,
 * its Section and a DimensionItem list. It also has Extent bounds and maximum size, an origin
 * PageRef, a dirty flag and a label mapping. FrameStore creates these and finds them by PageRef or
 * by Label.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.dimension.model.DimensionItem;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.LabeledEntity;
import com.misalia.basis.util.value.Extent;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Frame extends LabeledEntity
{
  PageId                               getId();
  PageRef                              getKey();
  int                                  getPageCount();
  boolean                              isVisible();
  boolean                              isLocked();
  int                                  getDepth();
  EntityRef < PageRef >                getCache();
  Set < FrameId >                      getTags();
  Set < FrameItem >                    getRefs();
  Section                              getSection();
  List < DimensionItem >               getDimensions();
  Extent                               getBounds();
  Extent                               getMaxSize();
  PageRef                              getOrigin();
  boolean                              isDirty();
  Map < Label, Label >                 getMapping();
}
