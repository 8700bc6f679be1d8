/*
 * Builds a View from a ViewSource, a FieldId and a TextId. It also exposes the root GroupNode and
 * an expand switch for any group.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.view.View;
import com.misalia.app.common.view.ViewSource;

/**
 * A factory for {@link View} objects.
 */
public interface ViewFactory
{
  View                                createView(ViewSource node, FieldId field, TextId label);
  GroupNode                           getRootGroup();
  void                                setGroupExpanded(GroupNode root, boolean expanded);
}
