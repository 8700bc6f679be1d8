/*
 * Holds a list of Style entries and a Padding for a page given by PageId. reset, clear and
 * setIndex change its state, and Counter hands it out and replaces it.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.view.Padding;
import com.misalia.basis.entity.core.Style;

import java.util.List;

public interface Position
{
  PageId                          getNodeId();
  List < Style >                  getStyles();
  void                            reset();
  void                            setIndex(int index);
  Padding                         getPadding();
  void                            clear();
  void                            setPadding(Padding padding);
}
