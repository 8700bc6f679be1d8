/*
 * Opens a translation-table dialog over the given frame, fed by the panel model the host supplies,
 * and disposes the dialog once setVisible returns. The action is enabled whenever the host reports
 * an enabled state.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.swing.translationtable.TranslationTableDialog;
import com.misalia.app.uimodel.formgadgets.FormHost;
import com.misalia.app.uimodel.translationtable.TranslationTableModel;
import com.misalia.lib.core.i18n.Localizer;
import com.misalia.lib.util.text.StringResolver;

import javax.swing.JFrame;

public final class TranslationTableAction extends AbstractUiAction {
   private final JFrame frame;
   private final FormHost host;
   private final StringResolver resolver;
   private final Localizer localizer;

   public TranslationTableAction(JFrame frame, FormHost host, StringResolver resolver, Localizer localizer) {
      this.frame = frame;
      this.host = host;
      this.resolver = resolver;
      this.localizer = localizer;
   }

   public void perform() {
      // The panel is fetched on each run, so every dialog shows whatever panel the host holds at
      // that moment.
      TranslationTableModel tableModel = this.host.getPanel();
      TranslationTableDialog dialog = new TranslationTableDialog(this.frame, tableModel, this.localizer, this.resolver);
      dialog.setVisible(true);
      dialog.dispose();
   }

   @Override
   public boolean canPerform() {
      return this.host.isEnabledState();
   }
}
