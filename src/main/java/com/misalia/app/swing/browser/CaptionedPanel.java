/*
 * Stacks a caption label above a selection gadget, with the label bound to a key in the given
 * caption bundle.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.mlgadgets.SelectionGadget;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.SelectionView;
import com.misalia.app.common.widgets.FieldSize;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.layout.ColumnLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

class CaptionedPanel extends JPanel {

  private final JFrame frame;
  private final Binding uiContext;
  private final SelectionView resources;
  private final CaptionBundle model;
  private final String captionKey;

  CaptionedPanel(final JFrame jf, final Binding ui,
    final SelectionView listSource, final CaptionBundle captionBundle, final String key) {
    frame = jf;
    uiContext = ui;
    resources = listSource;
    model = captionBundle;
    captionKey = key;
    // Runs from the constructor, so every field has to be assigned before this call.
    layoutContent();
  }

  private void layoutContent() {
    setLayout(new ColumnLayout(0));
    // The gadget is sized 20 by 2 and takes its locale from the caption bundle.
    FieldSize d = new FieldSize(20, 2);
    SelectionGadget mc
      = new SelectionGadget(frame, uiContext,
        resources, model.getLocale(), d);
    add(LabelBinder.createLabel(mc, model,
      captionKey));
    add(mc);
  }
}
