/*
 * Extends Layer with setters for style, StyleRef and visibility, and holds a list of TextResource
 * handlers. Layer.getMutableLayer returns this type, and Stack can set one active.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.style.StyleRef;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.i18n.TextResource;

import java.util.List;

public interface MutableLayer extends Layer
{
  void                                setStyle(Style style);
  void                                setStyleRef(StyleRef styleRef);
  void                                setVisible(boolean visible);
  void                                setHandlers(List < TextResource > handlers);
  List < TextResource >               getHandlers();
}
