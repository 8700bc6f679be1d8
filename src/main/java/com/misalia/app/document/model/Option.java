/*
 * Entity with enabled and hidden flags, a settable index and a default EntityRef, plus range and
 * options refs that each have a setter. GroupNode lists these as children and looks up refs for
 * each Option.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.entity.core.EntityRef;

public interface Option extends Entity
{
  boolean                             isEnabled();
  boolean                             isHidden();
  void                                setEnabled(boolean enabled);
  EntityRef < FieldId >               getRange();
  void                                setRange(EntityRef<TextId> range);
  EntityRef < TextId >                getOptions();
  void                                setOptions(EntityRef options);
  EntityRef                           getDefault();
  void                                setIndex(int index);
  int                                 getIndex();
}
