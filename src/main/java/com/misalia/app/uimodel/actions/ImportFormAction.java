/*
 * Command that loads a file into the selected form row. One provider supplies an input stream for
 * that form and the other supplies the new file name. The bytes are read completely before the
 * form is changed, and then the model is marked dirty and notified.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.basis.util.lang.BinaryData;
import com.misalia.basis.util.codec.Provider;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("unchecked")
class ImportFormAction extends AbstractCommand {

  /**
   * Given the selected form; a null result cancels the import.
   */
  final Provider streamLoader;
  /**
   * Called with null and expected to return the file name as a String.
   */
  final Provider nameLoader;
  final PackageFormModel owner;

  ImportFormAction(PackageFormModel owner, Provider transfer, Provider name) {
    this.owner = owner;
    streamLoader = transfer;
    nameLoader = name;
  }

  @Override
  public boolean canRun() {
    return owner.isEditable() && owner.getSelectedForm() != null;
  }

  public void execute() {
    try {
      InputStream stream = (InputStream) streamLoader.provide(owner.getSelectedForm());
      // A null stream ends the command without changing the form or the dirty flag.
      if (stream == null) return;

      final String newName;
      final BinaryData scan;
      // try-with-resources closes the stream whether reading succeeds or fails; the name is
      // requested before the data is read.
      try (InputStream in = stream) {
        newName = (String) nameLoader.provide(null);

        scan = BinaryData.read(in);
      }
      owner.getSelectedForm().setFile(newName, scan);

      // Set up dirty marker
      owner.setDirty(true);
      owner.notifyChanged();

    } catch (IOException ex) {
      ex.printStackTrace();
      // An I/O failure is printed and rethrown unchecked. Because setFile comes after the read,
      // the form keeps its previous file.
      throw new RuntimeException(ex);
    }
  }

}
