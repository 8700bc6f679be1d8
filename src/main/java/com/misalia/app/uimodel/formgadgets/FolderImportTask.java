/*
 * Imports text for the forms ticked in the import dialog from one folder. Each form's file is
 * looked up inside the folder by its document-model file name; readable files are read with the
 * encoding from the provider and handed to the model as a form-to-text map. Progress, per-file
 * failures and a final count go out as messages through the model.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.process.store.form.Form;
import com.misalia.basis.kit.values.Entry;
import com.misalia.basis.util.collections.Provider;
import com.misalia.basis.util.io.TextEncoding;
import com.misalia.basis.util.io.TextFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FolderImportTask extends ImportTask {

  private final ImportFormModel model;
  private final Provider<TextEncoding> imageSource;

  public FolderImportTask(ImportFormModel model, Provider<TextEncoding> imageSource) {
    this.model = model;
    this.imageSource = imageSource;
  }

  @Override
  public boolean isEnabled() {
    // Enabled whenever at least one visible form is ticked; the folder is not checked here.
    return this.model.getSelectedItems().isEmpty() == false;
  }

  @Override
  public String getName() {
    return "import_folder";
  }

  @Override
  public String getDefaultDirectory() {
    return "C:\\acme-work\\import";
  }

  @Override
  protected void runTask() {

    reportMessage("001");

    List<Form> selectedItems = this.model.getSelectedItems();

    List<Form> importedItems = new ArrayList<>();

    File folder = new File(this.model.getFolderField().getValue());

    // A missing folder skips the loop, so nothing is applied and the summary reports zero
    // imported.
    if (!folder.exists()) {
      reportMessage("003", folder);
    } else {

      Map<Form, String> labels = new HashMap<>(selectedItems.size());

      for (Form item : selectedItems) {
        Entry<Form> entry = this.model.getEntry(item);
        String name = this.model.getLabel(item, this.model.getSettings());

        String path = this.model.getFolderField().getValue() + '\\' + name;

        File file = new File(path);

        // Missing and unreadable files get the same message and are left out of both the imported
        // list and the map.
        if (!file.exists()) {

          reportMessage("004", entry.getDisplayName(), file);

        } else if (!file.canRead()) {

          reportMessage("004", entry.getDisplayName(), file);

        } else {

          importedItems.add(item);

          labels.put(item, TextFiles.read(file, this.imageSource.get()));
        }

      }

      this.model.applyLabels(importedItems, labels);
    }

    for (Form item : importedItems) {
      Entry<Form> entry = this.model.getEntry(item);
      String path = this.model.getFolderField().getValue() + '\\' + this.model.getLabel(item, this.model.getSettings());
      reportMessage("005", entry.getDisplayName(), path);
    }

    // Reports selected against imported counts; for example, five ticked forms with two missing
    // files report five and three.
    reportMessage("002", selectedItems.size(), importedItems.size());

  }

  private void reportMessage(String key, Object... p) {
    this.model.dispatchEvent(ImportMessages.INSTANCE.create(key, p));
  }

}
