package com.misalia.app.swing.notice;

import com.misalia.app.common.binding.ActionAdapter;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.uimodel.display.RecordPickerViewModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * The dialog that shows notices.
 */
 public class NoticeDialog extends BaseDialog<RecordPickerViewModel> {

  private final RecordPickerViewModel model;

  private final FormBuilder gadgets;

  private final BundleLoader factory;
  
  private final ViewContext translator;
  
  private final CaptionBundle captions;
  
  private final ActionAdapter listener = new ActionAdapter(this);

  /**
   * What closing the dialog leads into (the close action runs it when it may run): this dialog
   * offers no editing of the notice, so it never runs.
   */
  final com.misalia.framework.ui.action.Action2 editAction = new com.misalia.framework.ui.action.Action2() {
    @Override
    public boolean canExecute() {
      return false;
    }
  };

  /**
   * The dialog constructor.
   * <p>
   * @param ow the owner window.
   * @param mb the model of the dialog.
   * @param gadgets the factory of GUI components.
   * @param factory the factory of strings.
   * @param tr the translator.
   */
  public NoticeDialog(final JFrame ow, final RecordPickerViewModel mb
      , final FormBuilder gadgets, final BundleLoader factory, final ViewContext tr) {
    // The base dialog gets the same model and string factory that this class keeps and later hands
    // to the panel.
    super(ow, true, mb, factory);
    this.model = mb;
    this.gadgets = gadgets;
    this.factory = factory;
    this.translator = tr;
    // The captions must be loaded before initialize(), which reads them for the title.
    this.captions = this.factory.getBundle(Captions.class);
    // Runs last, so every field the panel needs is already set.
    initialize();
  }
  
  /**
   * The dialog as the notice action opens it, with the form factory of its screen in place of the
   * title gadget, which the notice panel does not use.
   */
  public NoticeDialog(final JFrame ow, final RecordPickerViewModel mb
      , final com.misalia.app.uimodel.formgadgets.FormGadgetFactory forms, final BundleLoader factory, final ViewContext tr) {
    this(ow, mb, (FormBuilder) null, factory, tr);
  }

  /**
   * The dialog as the Manager's notice preview opens it, with what it tells the user (the panel
   * does not use it) in place of the gadget factory, and its translator for the table's cells.
   */
  public NoticeDialog(final JFrame ow, final RecordPickerViewModel mb
      , final com.misalia.app.common.mlgadgets.Notifier notifier, final BundleLoader factory
      , final com.misalia.basis.util.collections.Translator tr) {
    this(ow, mb, (FormBuilder) null, factory
        , tr == null || tr instanceof ViewContext ? (ViewContext) tr : (ViewContext) tr::translate);
  }

  private void initialize() {
    LabelBinder.applyCaption(this.captions, this, "dialog.title.notification");
    NoticePanel body = new NoticePanel(this.getOwnerFrame()
        , this.model, this.gadgets, this.factory, this.translator);
    
    this.getContentPane().add(body, BorderLayout.CENTER);
    getButtonPanel().addButtonAction(this.listener);
    
    // Packing first gives the dialog its real size, which the centering and the minimum size below
    // both depend on.
    this.pack();
    ComponentSizer.center(this);
    int w = (int) this.getPreferredSize().getWidth();
    int h = (int) this.getPreferredSize().getHeight();
    // Using the packed preferred size as the minimum stops the user from shrinking the dialog
    // below its laid-out content.
    this.setMinimumSize(new Dimension(w, h));
  }
}
