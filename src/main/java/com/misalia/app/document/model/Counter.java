/*
 * Exposes a size, ViewMetrics, a PageId and a Position, which is replaced through a setter that
 * takes an extra immediate flag.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.view.ViewMetrics;

public interface Counter
{
  int                        getSize();
  Position                   getPosition();
  void                       setPosition(Position position, boolean immediate);
  ViewMetrics                getMetrics();
  PageId                     getNodeId();
}
