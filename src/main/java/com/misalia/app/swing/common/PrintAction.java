/*
 * Action that prints the document held by a DocumentHolder through a print dialog. It is enabled
 * only while the holder reports changes.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.print.PrintJobHelper;
import com.misalia.app.common.tableprint.DocumentPrintService;
import com.misalia.app.uimodel.editor.DocumentHolder;

/**
   Prints a document
**/

public final class PrintAction extends ActionBase
{
   private final DocumentHolder model;

   public PrintAction(DocumentHolder model)
   {
      this.model=model;
   }


   @Override
   public boolean isAvailable()
   {
      // Availability follows hasChanges, so the action is disabled while the holder reports none.
      return (model.hasChanges());
   }

   protected void perform()
   {
      DocumentModel documentInfo=model.getDocument();

      PrintJobHelper printSetup=new PrintJobHelper();
      // Printing starts only if showPrintDialog returns true; otherwise the action ends without
      // printing.
      if (printSetup.showPrintDialog()) printSetup.print(new DocumentPrintService(documentInfo));
   }

}
