/*
 * Writes the already-encoded text of each selected form to its own file in the folder named by the
 * model's folder field. Progress is reported as coded messages dispatched as events on the model.
 * canRun allows a run only when the selection is not empty. runTask checks the folder once, then
 * handles each form on its own, so one failed write does not stop the rest. Each file name comes
 * from the model's label for the form, the content comes from the labels map fetched for the whole
 * selection, and the charset is read from the encoding provider when each writer is opened.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.process.store.form.Form;
import com.misalia.basis.kit.values.Entry;
import com.misalia.core.util.lang.Provider;
import com.misalia.core.util.text.Encoding;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ExportAction extends ImportTask {
   private final ImportFormModel model;
   private final Provider<Encoding> settingsProvider;

   public ExportAction(ImportFormModel form, Provider<Encoding> settingsProvider) {
      this.model = form;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public String getName() {
      return "export_folder";
   }

   @Override
   public String getDefaultDirectory() {
      return "C:\\watermark-work\\export";
   }

   @Override
   public boolean canRun() {
      List selected = this.model.getSelectedItems();
      return !selected.isEmpty();
   }

   protected void runTask() {
      this.report("006", new Object[0]);
      List allSelected = this.model.getSelectedItems();
      int n = 0;
      // A missing folder ends the run after code 008, so no per-form message and no final 007
      // summary is sent.
      File startDir = new File(this.model.getFolderField().getValue());
      if(!startDir.exists()) {
         this.report("008", new Object[]{startDir});
      } else {
         Map<Form, String> labels = this.model.getLabels(allSelected);
         Iterator item = allSelected.iterator();

         while(item.hasNext()) {
            Form form = (Form)item.next();
            Entry entry = this.model.getEntry(form);
            String path = this.model.getFolderField().getValue() + "\\" + this.model.getLabel(form, this.model.getSettings());
            File exportFile = new File(path);
            // An existing file is deleted first; if that deletion fails, code 009 is reported but
            // the write below is still attempted.
            if(exportFile.exists() && !exportFile.delete()) {
               this.report("009", new Object[]{entry.getName(), exportFile});
            }

            try {
               exportFile.createNewFile();
               String encoded = labels.get(form);
               // The writer is closed in finally, so the stream is released even when write or
               // flush throws, and either failure falls through to the catches below.
               Writer writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(exportFile)), this.settingsProvider.get().getCharset());
               try {
                  writer.write(encoded);
                  writer.flush();
               } finally {
                  writer.close();
               }
               this.report("010", new Object[]{entry.getName(), path});
               // n counts only forms whose write completed, so the final 007 summary can show, for
               // example, 3 selected and 2 written.
               ++n;
            } catch (IOException ioError) {
               this.report("011", new Object[]{entry.getName(), path, ioError.getMessage()});
            } catch (RuntimeException runtimeError) {
               this.report("011", new Object[]{entry.getName(), path, runtimeError.getMessage()});
            }
         }

         this.report("007", new Object[]{Integer.valueOf(allSelected.size()), Integer.valueOf(n)});
      }

   }

   /**
    * Wraps the code and arguments in a message from ExportMessage.INSTANCE and dispatches it
    * through the model, which is the only output channel of this task.
    */
   private void report(String code, Object... args) {
      this.model.dispatchEvent(ExportMessage.INSTANCE.create(code, args));
   }
}
