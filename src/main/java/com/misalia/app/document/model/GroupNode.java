/*
 * Collapsible node owned by a PageId that holds Option children, TextId range refs and raw refs.
 * getRange and getRawFor each return the one ref held for a given Option key.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityRef;

import java.util.List;

public interface GroupNode
{
  PageId                              getOwnerId();
  boolean                             isCollapsed();
  void                                setCollapsed(boolean collapsed);
  List < Option >                     getChildren();
  List < EntityRef < TextId > >       getRanges();
  List < EntityRef >                  getRaw();
  EntityRef < TextId >                getRange(Option key);
  EntityRef                           getRawFor(Option key);
}
