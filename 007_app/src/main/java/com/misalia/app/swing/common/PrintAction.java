package com.misalia.app.swing.common;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.document.DocumentInfo;
import com.misalia.app.common.output.DocumentPrintable;
import com.misalia.app.common.print.PrintJob;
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
      // Offered only while the holder reports changes.
      return (model.hasChanges());
   }

   protected void perform()
   {
      DocumentInfo documentInfo=model.getDocument();

      PrintJob printSetup=new PrintJob();
      // Printing happens only if the print dialog returns true; otherwise nothing is printed.
      if (printSetup.showPrintDialog()) printSetup.print(new DocumentPrintable(documentInfo));
   }

}
