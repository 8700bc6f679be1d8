/*
 * Adapts ContributorUiModel to the form-gadget context. Ledger, participant and workspace values
 * are read from the owner, and server work is expressed as commands. setSelection runs its command
 * at once through the owner's services, while the query and submission methods only build commands
 * for the caller to run. The context always reports itself read-only and has no dimension
 * condition. refresh redraws the owner's views and clears the form text.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.commands.server.contribution.LedgerQueryCommand;
import com.misalia.app.commands.server.contribution.LoadTargetsCommand;
import com.misalia.app.commands.server.contribution.SubmissionCommand;
import com.misalia.app.commands.server.contribution.SubmitEntriesCommand;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.document.CacheTag;
import com.misalia.app.common.localledger.LedgerId;
import com.misalia.app.common.policy.PolicySet;
import com.misalia.app.model.data.ledger.Contributor;
import com.misalia.app.model.data.ledger.LedgerDocument;
import com.misalia.app.model.data.submission.SubmissionTarget;
import com.misalia.app.uimodel.formgadgets.FormContext2;
import com.misalia.basis.kernel.data.Criteria;
import com.misalia.basis.data.value.Option;
import com.misalia.basis.server.ServerRequest;

final class ContributorFormContext implements FormContext2 {
  final ContributorUiModel owner;

  ContributorFormContext(ContributorUiModel owner) {
    this.owner = owner;
  }

  @Override
  public Boolean isReadOnly() {
    return Boolean.TRUE;
  }

  @Override
  final public Option<Contributor> getParticipants() {
    // The raw cast lets the owner's untyped option be returned as Option<Contributor>, and the
    // elements are not checked.
    return (Option) owner.getOtherData();
  }

  @Override
  public com.misalia.app.common.localledger.LedgerKey getLedger() {
    return owner.getSelectedAuthor();
  }

  @Override
  public com.misalia.app.common.localledger.LedgerKey getSharedLedger() {
    return owner.getContributorLedger();
  }

  @Override
  final public Condition getDimension() {
    return null;
  }

  @Override
  final public Option<SubmissionTarget> setSelection(LedgerDocument doc, Criteria selection) {
    final LoadTargetsCommand action = new LoadTargetsCommand(doc, selection);
    // Unlike the two create methods below, this method executes its command here and returns the
    // command's result.
    return owner.getServices().execute(action).getResult();
  }

  @Override
  final public ServerRequest createLedgerQuery(LedgerDocument doc,
                                               SubmissionTarget selection,
                                               CacheTag cacheETag) {
    // The contributor is otherData's current value, cast to Contributor. The query also receives
    // both the current and the selected workspace, the selected author and the cache tag.
    return new LedgerQueryCommand(doc, (Contributor) owner.otherData.getValue(),
        owner.currentWorkspace, owner.getSelectedWorkspace(),
        selection, owner.getSelectedAuthor(), cacheETag);
  }

  @Override
  final public SubmissionCommand createSubmissionTask(LedgerDocument doc,
                                                      SubmissionTarget selection,
                                                      int width,
                                                      Condition condition,
                                                      Option<Contributor> participants,
                                                      LedgerId canonicalLedger,
                                                      boolean keepHistory,
                                                      LedgerId sharedLedger,
                                                      PolicySet policies) {
    // Only the participants' label is sent. The ledger array always has two slots: the canonical
    // ledger, then the shared ledger when keepHistory is true and null otherwise. For example,
    // keepHistory false with shared ledger S gives {canonical, null}.
    return new SubmitEntriesCommand(doc, selection,
        width, participants.label(), condition, policies, false,
        new LedgerId[]{canonicalLedger, keepHistory ? sharedLedger : null});
  }

  @Override
  public void refresh() {
    owner.refreshViews();
    // The title updater receives the gadget's text as read after it was cleared.
    owner.formGadget.setText("");
    owner.titleUpdater.display(owner.formGadget.getText());
  }

  @Override
  public void notifyChanged(Option<Contributor> contributors, LedgerId ledger, LedgerId sharedLedger) {
  }
}
