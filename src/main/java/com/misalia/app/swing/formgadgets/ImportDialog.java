/*
 * Dialog that shows a form tree from a FormBrowserModel and lets the user pick one form. The OK
 * button and a double-click on the tree both run the same DismissAction, which clears the
 * cancelled flag and hides the dialog. Closing the dialog any other way leaves the flag set.
 * Callers show the dialog, then check isCancelled before they read getSelection or
 * getSelectedForm.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.mlgadgets.GadgetDialog;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.ui.DialogBoundAction;
import com.misalia.app.common.ui.DoubleClickListener;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.domain.model.form.Form;
import com.misalia.app.uimodel.formgadgets.FormBrowserModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.util.logging.Logger;
import com.misalia.lib.util.swing.LayoutUtil;
import com.misalia.lib.util.swing.TreeItemRenderer;
import com.misalia.basis.util.text.StringResolver;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

public final class ImportDialog extends GadgetDialog {
   private static final Class OWNER_CLASS = ImportDialog.class;
   private static final Logger LOG = new Logger(OWNER_CLASS);
   private final StringResolver resolver;
   private final Localizer localizer;
   private final CaptionBundle captions;
   final FormBrowserModel model;
   /**
    * Shared by the OK button and the tree's double-click listener, so both ways of confirming
    * behave the same.
    */
   private final UiAction confirmAction = new DialogBoundAction(this, new DismissAction(this));
   // Set when the dialog is shown, cleared only when a selection is confirmed.
   boolean cancelled;

   public ImportDialog(JFrame frame, FormBrowserModel model, Localizer localizer, StringResolver resolver) {
      super(frame, true, model, localizer);
      this.resolver = resolver;
      this.localizer = localizer;
      this.captions = new CaptionBundle(com.misalia.app.common.mlgadgets.Captions.class, localizer);
      this.model = model;
      this.initUi();
   }

   @Override
   public void setVisible(boolean visible) {
      // Every showing starts out as cancelled, so only DismissAction can report a confirmed
      // choice. Hiding the dialog leaves the flag as it was.
      if (visible) {
         this.cancelled = true;
      }

      super.setVisible(visible);
   }

   public boolean isCancelled() {
      return this.cancelled;
   }

   /**
    * Returns null when nothing is selected, otherwise the Form held by the selected item.
    */
   public Form getSelectedForm() {
      if (this.model.getSelection() == null) {
         return null;
      } else {
         return this.model.getSelection().getValue();
      }
   }

   public Item<Form> getSelection() {
      return this.model.getSelection();
   }

   private void initUi() {
      LabelUtil.setTitle(this.captions, this, "dialog.title.select.form");
      this.getContentPane().add(this.createTreePanel(), "Center");
      this.getButtonPanel().setOkAction(this.confirmAction);
      this.getButtonPanel().install(this);
      this.pack();
      // This runs after pack, so the screen-based sizing is applied to the packed dialog rather
      // than being replaced by pack.
      LayoutUtil.sizeToScreen(this, 0.3D, 0.15D);
   }

   private JPanel createTreePanel() {
      JTree tree = new JTree();
      Bindings.bindTree(this.model, tree, this.model.getTree());
      tree.addMouseListener(new DoubleClickListener(this.confirmAction));
      tree.setCellRenderer(new TreeItemRenderer(this.resolver));
      // The root is hidden so its children appear as the top-level entries.
      tree.setRootVisible(false);
      tree.setLargeModel(false);
      LayoutUtil.installDefaults(tree);
      tree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
      JScrollPane scrollPane = new JScrollPane(tree);
      // A 5-pixel empty margin surrounds a gray line border around the scrolled tree.
      scrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createLineBorder(Color.GRAY)));
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(scrollPane, "Center");
      return panel;
   }
}
