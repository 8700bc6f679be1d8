/*
 * Read-only labeled layer with a LayerId, level, StyleRef, visibility, owning PageId and an
 * EntityRef of LayerId. getMutableLayer gives access to the MutableLayer form, which adds setters.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.style.StyleRef;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.entity.core.LabeledEntity;

public interface Layer extends LabeledEntity
{
  LayerId                             getLayerId();
  int                                 getLevel();
  StyleRef                            getStyleRef();
  boolean                             isVisible();
  PageId                              getNodeId();
  EntityRef < LayerId >               getLayerRef();
  MutableLayer                        getMutableLayer();
}
