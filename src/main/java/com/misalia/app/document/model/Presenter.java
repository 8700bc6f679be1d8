/*
 * Read-only labeled presenter with a LabelId frame and its EntityRef, an owning PageId and a
 * LabelItem category. It also has title and subtitle strings and a TextExpression format and
 * description. Element.getRenderer returns one.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.textexp.TextExpression;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.entity.core.LabeledEntity;

public interface Presenter extends LabeledEntity
{
  LabelId                                   getFrame();
  PageId                                    getNodeId();
  LabelItem                                 getCategory();
  String                                    getTitle();
  String                                    getSubtitle();
  TextExpression                            getTextFormat();
  TextExpression                            getDescription();
  EntityRef < LabelId >                     getFrameRef();
}
