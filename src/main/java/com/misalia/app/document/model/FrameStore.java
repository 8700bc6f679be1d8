/*
 * Creates a Frame from a Label, Style and PageRef, lists all frames, and finds one by PageRef or
 * by Label. Expansion is switched per Section or per PageRef, and getStyle returns an EntryInfo.
 */
package com.misalia.app.document.model;

import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Style;

import java.util.List;

public interface FrameStore
{
  Frame                               createFrame(Label name, Style style, PageRef ref);
  List<Frame>                         getFrames();
  Frame                               findFrame(PageRef pageRef);
  Frame                               findFrameByLabel(Label label);
  void                                setSectionExpanded(Section s, boolean expanded);
  void                                setFrameExpanded(PageRef pageRef, boolean expanded);
  EntryInfo                           getStyle();
}
