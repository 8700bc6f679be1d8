/*
 * Opens the shared import/export dialog in one of two directions fixed at construction. Import
 * uses the host's import model with the import title key, and export uses the export model with
 * the export title key. Every dialog this action opens gets the same file chooser holder. Export
 * is always enabled, while import follows host.canImport.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.data.exchange.model.TransferDirection;
import com.misalia.app.uimodel.formgadgets.ImportExportHost;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.lang.LazyValue;
import com.misalia.basis.util.text.StringResolver;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public final class ImportExportAction extends AbstractUiAction {
   public static final TransferDirection IMPORT = TransferDirection.IMPORT;
   public static final TransferDirection EXPORT = TransferDirection.EXPORT;
   private final TransferDirection direction;
   private final JFrame frame;
   private final ImportExportHost host;
   private final StringResolver resolver;
   private final Localizer localizer;
   /**
    * Handed to each dialog this action opens, so all of them share one chooser holder.
    */
   private final LazyValue<JFileChooser> fileChooser;

   public ImportExportAction(TransferDirection direction, JFrame frame, ImportExportHost host, StringResolver resolver, Localizer localizer, LazyValue<JFileChooser> fileChooser) {
      this.direction = direction;
      this.frame = frame;
      this.host = host;
      this.resolver = resolver;
      this.localizer = localizer;
      this.fileChooser = fileChooser;
   }

   public void perform() {
      ImportExportDialog dialog;
      // Direction is compared by identity with the IMPORT constant, so any other value, including
      // null, takes the export branch.
      if (this.direction == IMPORT) {
         dialog = new ImportExportDialog(this.frame, this.host.getImportModel(), this.resolver, this.localizer, "dialog.title.import", this.fileChooser);
      } else {
         dialog = new ImportExportDialog(this.frame, this.host.getExportModel(), this.resolver, this.localizer, "dialog.title.export", this.fileChooser);
      }

      dialog.setVisible(true);
      // A new dialog is created on each run and disposed as soon as setVisible returns.
      dialog.dispose();
   }

   @Override
   public boolean canPerform() {
      if (this.direction == IMPORT) {
         return this.host.canImport();
      } else {
         return true;
      }
   }
}
