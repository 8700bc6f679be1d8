/*
 * Lets the user pick the data folder for the import/export dialog. A directory-only chooser opens
 * at the folder in the model's folder field, and an approved choice is written back to that field
 * before a FolderChangedTask is queued on the event thread.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.files.FileFilters;
import com.misalia.app.common.ui.AbstractUiAction;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

final class BrowseAction extends AbstractUiAction {
   final ImportExportDialog dialog;

   BrowseAction(ImportExportDialog dialog) {
      this.dialog = dialog;
   }

   protected void perform() {
      JFileChooser chooser = this.dialog.fileChooser.get();
      String folder = this.dialog.model.getFolderField().getValue();
      // A null folder becomes empty text so that new File does not throw.
      if (folder == null) {
         folder = "";
      }

      chooser.setCurrentDirectory(new File(folder));
      // Mode 1 is JFileChooser.DIRECTORIES_ONLY, and the all-files filter is dropped so only the
      // directory filter applies.
      chooser.setFileSelectionMode(1);
      chooser.setAcceptAllFileFilterUsed(false);
      chooser.setFileFilter(FileFilters.DIRECTORIES);
      // A return of 0 is APPROVE_OPTION, so cancelling or closing the chooser leaves the field
      // untouched.
      if (chooser.showDialog(this.dialog.frame, "Select") == 0) {
         File selectedFile = chooser.getSelectedFile();
         this.dialog.model.getFolderField().setValue(selectedFile.getPath());
         SwingUtilities.invokeLater(new FolderChangedTask(this));
      }

   }
}
