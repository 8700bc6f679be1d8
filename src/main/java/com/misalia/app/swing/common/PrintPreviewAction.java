/*
 * Action that opens a print preview of a DocumentHolder's document. The constructor keeps only the
 * locale context from the BundleLoader and loads the captions once. Each perform wraps the current
 * document in a DocumentPrintService and shows it in a PrintPreviewDialog titled with the document
 * name. Like PrintAction, it is enabled only while the holder reports changes.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.tableprint.DocumentPrintService;
import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.app.uimodel.editor.DocumentHolder;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

/**
Shows a Print Preview
**/

public final class PrintPreviewAction extends ActionBase
{
   private final JFrame frame;
   private final DocumentHolder model;
   private final LocaleContext settings;

   private final CaptionBundle captions;

   public PrintPreviewAction(DocumentHolder model,JFrame frame,BundleLoader settings)
   {
      this.model=model;
      this.frame=frame;
      // Only the locale context is kept; the loader itself is not stored.
      this.settings=settings.getLocaleContext();

      captions=CaptionBundles.forClass(Captions.class);
   }

   @Override
   public boolean isAvailable()
   {
      return (model.hasChanges());
   }

   protected void perform()
   {
      // The document is fetched at perform time, so the preview shows its state when the action
      // runs.
      DocumentModel documentInfo=model.getDocument();

      DocumentPrintService generator
         =new DocumentPrintService(documentInfo);

      PrintPreviewDialog dialog
         =new PrintPreviewDialog(frame
         ,generator
         ,captions.get("title.preview") + " [" + documentInfo.getName()+ "]"
         ,settings);

      dialog.setVisible(true);

      // dispose runs after setVisible returns, so each preview dialog is used once.
      dialog.dispose();
   }

}
