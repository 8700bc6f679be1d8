package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.util.io.TextEncoding;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Write task that, once the export succeeds, hands the written file to the owning CSV export task
 * so it opens in a spreadsheet.
 */
class SaveFileTask extends WriteTask {
  /**
   * The parent.
   */
  final CsvExportTask owner5;
  // Fields
  /**
   * The file.
   */
  final File file;
  // Constructors
  /**
   * Instantiates a new save file task.
   *
   * @param owner5    the parent
   * @param owner     the owner
   * @param stream    the stream
   * @param context3  the context
   * @param builder2  the builder
   * @param fileName2 the file name
   * @param defaults  the defaults
   * @param file      the file
   */
  SaveFileTask(CsvExportTask owner5, PropertyOwner owner, FileOutputStream stream,
      Configuration context3, TextEncoding builder2, String fileName2,
      String defaults, File file) {
    // The base task receives the export task's form gadget model, not the export task itself.
    super(owner5.owner, owner, stream, context3, builder2, fileName2, defaults);
    this.owner5 = owner5;
    this.file = file;
  }
  // Instance members
  @Override
  public void onSuccess(Integer result) {
    // Base success handling runs first; if it throws, the file is never opened.
    super.onSuccess(result);
    owner5.openInSpreadsheet(file);
  }
}
