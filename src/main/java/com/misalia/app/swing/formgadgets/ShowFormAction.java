/*
 * Lets the user pick a form and hands the choice to the form context. Each run builds and loads a
 * FormBrowserModel from the workspace and the context's forms and current form, then shows an
 * ImportDialog on it. Unless the user cancelled, it asks the context for an action on the selected
 * item and executes it. The action is disabled while the busy indicator is busy or the context is
 * not ready.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.common.ui.BusyIndicator;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.uimodel.formgadgets.FormBrowserModel;
import com.misalia.app.uimodel.formgadgets.FormContext;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.platform.core.Workspace;

import javax.swing.JFrame;

public final class ShowFormAction extends AbstractUiAction {
   private final JFrame frame;
   private final BusyIndicator busyIndicator;
   private final Workspace workspace;
   private final FormContext context;
   private final Localizer localizer;
   private final StringResolver resolver;

   public ShowFormAction(JFrame frame, BusyIndicator busyIndicator, Workspace workspace, FormContext context, Localizer localizer, StringResolver resolver) {
      this.frame = frame;
      this.busyIndicator = busyIndicator;
      this.workspace = workspace;
      this.context = context;
      this.localizer = localizer;
      this.resolver = resolver;
   }

   public void perform() {
      FormBrowserModel browserModel = new FormBrowserModel(this.workspace, this.context.getForms(), this.context.getCurrentForm());
      // load runs before the dialog is built, since the dialog binds its tree to the model during
      // construction.
      browserModel.load();
      ImportDialog dialog = new ImportDialog(this.frame, browserModel, this.localizer, this.resolver);
      dialog.setVisible(true);
      if (dialog.isCancelled()) {
         return;
      } else {
         UiAction action = this.context.createAction(dialog.getSelection(), new FormSelectionCallback(this, browserModel));
         // A null action from the context ends the run without doing anything.
         if (action == null) {
            return;
         } else {
            action.execute();
         }
      }
   }

   @Override
   public boolean canPerform() {
      if (this.busyIndicator.isBusy()) {
         return false;
      } else {
         return this.context.isReady();
      }
   }
}
