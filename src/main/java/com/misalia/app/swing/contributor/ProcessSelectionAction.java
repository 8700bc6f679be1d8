/*
 * Opens a ContributorDialog over a fresh process list and, for acceptance, a process detail model.
 * It then updates the contributor model from the dialog's outcome. The action is enabled only
 * while the model allows a process to be selected.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.uimodel.contributor.ContributorPanelModel;
import com.misalia.app.uimodel.contributor.ProcessListModel;
import com.misalia.app.uimodel.process.ProcessPanelModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;

import javax.swing.JFrame;

public final class ProcessSelectionAction extends ActionBase {
  private final JFrame frame;
  private final ContributorPanelModel contributorModel;
  private final Translator translator;
  private final LocaleContext context;
  private final boolean forAcceptance;
  
  public ProcessSelectionAction(JFrame frame, ContributorPanelModel contributorModel, boolean forAcceptance, Translator translator, LocaleContext context) {
    this.frame = frame;
    this.contributorModel = contributorModel;
    this.forAcceptance = forAcceptance;
    this.translator = translator;
    this.context = context;
  }
  
  public void perform() {
    ProcessListModel listModel = contributorModel.createProcessList();
    // The detail model is created only when forAcceptance is true; otherwise the dialog receives
    // null.
    ProcessPanelModel detailModel = forAcceptance ? contributorModel.createProcessPanel() : null;
    ContributorDialog dlg = new ContributorDialog(frame, listModel, detailModel, context, translator);
    

    dlg.setVisible(true);
    // When isConfirmed returns true, the dialog is disposed without any selection. Otherwise the
    // list's selected process is passed to the model. The dialog is disposed on both paths.
    if (dlg.isConfirmed()) {
      dlg.dispose();
      return;
    }
    

    contributorModel.selectProcess(listModel.getSelectedProcess());
    dlg.dispose();
  }
  
  @Override
  public boolean isEnabled()
  {
    return contributorModel.canSelectProcess();
  }
}
