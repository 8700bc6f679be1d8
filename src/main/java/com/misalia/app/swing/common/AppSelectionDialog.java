/*
 * Modal dialog that lists the applications from an ApplicationListState so one can be picked. The
 * list is bound to the model's list source. Clicks on the list and the first button-bar entry go
 * through one DialogAction that wraps CloseAppAction, which hides the dialog and applies the
 * selection. The dialog itself is registered as the second button-bar entry.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

import com.misalia.app.common.list.ExecuteOnClickListener;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.DialogAction;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.Captions;
import com.misalia.app.uimodel.editor.ApplicationListState;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.label.DisplayTranslator;
import com.misalia.basis.label.ObjectDescriber;
import com.misalia.basis.util.convert.ChainedViewContext;
import com.misalia.app.common.swing.ListRenderer;

/** A modal dialog to select an application. */
final class AppSelectionDialog extends BaseDialog<ApplicationListState> {
  static final int WIDTH = 412;
  static final int HEIGHT = 102;
  private final CaptionBundle captions;

  final ApplicationListState model;

  AppSelectionDialog(JFrame owner, ApplicationListState model, BundleLoader resources) {
    super(owner, true, model, resources);
    this.captions = new CaptionBundle(Captions.class, resources);
    this.model = model;
    build();
  }

  private void build() {
    LabelBinder.bindText(this.captions, this, "dialog.title.select.app");
    var appList = new JList<>();
    // Rows are rendered through a chain of an object describer and a translator built on the
    // dialog's resources.
    var renderer = new ChainedViewContext(
      ObjectDescriber.INSTANCE,
      new DisplayTranslator(getResources())
    );
    appList.setCellRenderer(new ListRenderer(renderer));
    // Twelve pixels narrower than the dialog width, so each row is 400 pixels wide.
    appList.setFixedCellWidth(WIDTH - 12);
    appList.setVisibleRowCount(6);
    // The same binding serves the click listener and the button bar below.
    var selBinding = new DialogAction(
      this,
      new CloseAppAction(this)
    );
    appList.addMouseListener(new ExecuteOnClickListener(selBinding));
    // make a scroller
    var scroller = new JScrollPane(appList);
    // Wraps the scroll pane's own border in a 5-pixel empty margin on every side.
    scroller.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder(5, 5, 5, 5),
      scroller.getBorder()
    ));
    scroller.setMinimumSize(new Dimension(WIDTH, HEIGHT));
    ComponentBinder.bind(this.model, appList, this.model.getListSource());
    var form = ComponentSizer.grid(new double[]{1d}, new Component[][]{{scroller}});
    getContentPane().add(form, BorderLayout.CENTER);
    getButtonBar().register(selBinding);
    getButtonBar().register(this);
    // Centring comes after pack because it needs the packed size.
    pack();
    ComponentSizer.center(this);
  }
}
