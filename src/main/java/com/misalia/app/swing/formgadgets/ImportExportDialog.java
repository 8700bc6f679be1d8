/*
 * Dialog for importing or exporting a package's sheets. A header binds a package combo box to the
 * model's selection model and shows the data folder as a bound label with a browse button. Below
 * it, a single-selection table lists the sheets with their file name and processing target. The
 * package-visible fields frame, model and fileChooser are how BrowseAction, OkAction and
 * SheetTable reach the dialog's state. The OK button runs OkAction, which hides the dialog and
 * then executes the model's import action.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.mlgadgets.GadgetDialog;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.uimodel.formgadgets.ImportFormModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.util.lang.LazyValue;
import com.misalia.basis.util.icon.IconLoader;
import com.misalia.lib.util.swing.BooleanRenderer;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.lib.util.swing.LayoutUtil;
import com.misalia.lib.util.swing.SpringLayoutUtil;
import com.misalia.app.common.swing.UnitListRenderer;
import com.misalia.basis.util.text.StringResolver;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;

public final class ImportExportDialog extends GadgetDialog {
   final JFrame frame;
   private final CaptionBundle captions;
   private final String titleKey;
   final ImportFormModel model;
   private final StringResolver resolver;
   /**
    * This is created during field initialisation, before the constructor assigns model and
    * fileChooser. That order works because BrowseAction only stores the dialog and reads those
    * fields when performed.
    */
   private final UiAction browseAction = new BrowseAction(this);
   final LazyValue<JFileChooser> fileChooser;

   public ImportExportDialog(JFrame frame, ImportFormModel model, StringResolver resolver, Localizer localizer, String titleKey, LazyValue<JFileChooser> fileChooser) {
      super(frame, true, model, localizer);
      this.frame = frame;
      this.resolver = resolver;
      // Captions resolve from this package's Captions class, not the mlgadgets one that
      // ImportDialog uses.
      this.captions = new CaptionBundle(Captions.class, localizer);
      this.titleKey = titleKey;
      this.model = model;
      this.fileChooser = fileChooser;
      // initUi runs last because the panels it builds read model, resolver, captions and titleKey.
      this.initUi();
   }

   private void initUi() {
      LabelUtil.setTitle(this.captions, this, this.titleKey);
      this.getContentPane().add(this.createHeaderPanel(), "North");
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(this.createTablePanel(), "Center");
      this.getContentPane().add(panel, "Center");
      this.getButtonPanel().setOkAction(new OkAction(this));
      this.getButtonPanel().install(this);
      super.doLayout();
      this.pack();
      LayoutUtil.centerOnScreen(this);
   }

   private JPanel createHeaderPanel() {
      JPanel panel = new JPanel(new SpringLayout());
      JComboBox comboBox = new JComboBox<>();
      comboBox.setRenderer(new UnitListRenderer(this.resolver));
      Bindings.bindComboBox(this.model, comboBox, this.model.getSelectionModel());
      JLabel packageLabel = LabelUtil.createLabel(comboBox, this.captions, "title.package");
      JLabel folderLabel = new JLabel();
      folderLabel.setBorder(BorderFactory.createEtchedBorder());
      // The label text tracks the folder field that BrowseAction updates, and the binding is
      // registered with the dialog's disposables.
      LabelUtil.addDisposable(this.getDisposables(), Bindings.bindLabel(this.model, folderLabel, this.model.getFolderField()));
      ImageIcon icon = IconLoader.loadIcon(this.getClass(), "s.gif", "Search");
      JButton browseButton = new JButton(icon);
      Bindings.bindButton(this.model, browseButton, this.browseAction);
      // The folder label and the browse button share one row, weighted 0.9 to 0.1.
      JPanel folderPanel = LayoutUtil.createGridPanel(new double[]{0.9D, 0.1D}, new Component[][]{{folderLabel, browseButton}});
      JLabel folderCaption = LabelUtil.createLabel(folderLabel, this.captions, "title.data.folder");
      // Components are added in caption-then-control order, so the 2-by-2 grid below puts the
      // package in the first row and the data folder in the second.
      panel.add(packageLabel);
      panel.add(comboBox);
      panel.add(folderCaption);
      panel.add(folderPanel);
      // The grid has 2 rows and 2 columns, no initial offset, and 6-pixel horizontal and vertical
      // gaps.
      SpringLayoutUtil.makeCompactGrid(panel, 2, 2, 0, 0, 6, 6);
      panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      return panel;
   }

   private JPanel createTablePanel() {
      JPanel panel = new JPanel(new BorderLayout());
      SheetTable table = new SheetTable(this, this.model.getTableModel());
      // Header caption keys match columns by position, so their order must follow the table
      // model's columns: sheet, file name, processing target.
      String[] headers = new String[]{"table.header.sheet", "table.header.file.name", "table.header.processing.target"};
      LabelUtil.setColumnHeaders(this.captions, table.getColumnModel(), headers);
      table.setDefaultRenderer(Item.class, new ColumnRenderer(this.resolver));
      table.setDefaultRenderer(Boolean.class, new BooleanRenderer(false));
      table.setColumnSelectionAllowed(false);
      table.setRowSelectionAllowed(true);
      // Mode 2 is JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS. Selection mode 0 is
      // ListSelectionModel.SINGLE_SELECTION, so at most one sheet row is selected at a time.
      table.setAutoResizeMode(2);
      table.setSelectionMode(0);
      table.getTableHeader().setReorderingAllowed(false);
      table.getSelectionModel().addListSelectionListener(new SheetSelectionListener(this, table));
      // SheetTable implements ModelView, and its modelChanged selects the row at the model's
      // current item index.
      this.model.dispatchEvent(table);
      LayoutUtil.installDefaults(table);
      table.setShowHorizontalLines(false);
      table.setShowVerticalLines(false);
      panel.add(new JScrollPane(table), "Center");
      panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      return panel;
   }
}
