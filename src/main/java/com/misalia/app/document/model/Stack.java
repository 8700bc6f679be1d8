/*
 * Session-listening component that finds layers by LayerId or by Label and adds a layer from a
 * Label and Style. It sets a layer active either by id or through its MutableLayer. StackFactory
 * opens one per EditorSession.
 */
package com.misalia.app.document.model;

import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.lang.Component;

import java.util.List;

/**
 * A Stack holds an ordered list of {@link Layer} instances.
 */
public interface Stack extends SessionListener, Component
{
  List<Layer>                         getLayers();
  Layer                               findLayer(LayerId layerId);
  Layer                               findLayerByLabel(Label label);
  void                                setLayerActive(LayerId id, boolean active);
  Layer                               addLayer(Label label, Style style);
  void                                setMutableLayerActive(MutableLayer mLayer, boolean active);
}
