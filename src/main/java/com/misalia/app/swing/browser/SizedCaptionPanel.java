/*
 * A captioned selector that never reports a minimum below its preferred size; it is used in the
 * primary panel's header.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.SelectionView;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.Dimension;

import javax.swing.JFrame;

class SizedCaptionPanel extends CaptionedPanel {

  final PrimaryDocumentPanel primary;

  SizedCaptionPanel(PrimaryDocumentPanel primaryPanel, JFrame jf, Binding ui,
    SelectionView listSource, CaptionBundle captionBundle, String captionKey) {
    super(jf, ui, listSource, captionBundle, captionKey);
    primary = primaryPanel;
  }

  @Override
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }
}
