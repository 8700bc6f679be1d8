/*
 * Offers contributors for printing: one is selectable when its record reports itself printable,
 * and readiness is that of the owned PrintBatch. Asking for a contributor's details adds its
 * submission settings to that batch through the panel host. The display text comes from the panel
 * model's shared print text.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.print.PrintBatch;
import com.misalia.app.core.entity.record.ContributorRecord;
import com.misalia.app.domain.model.workspace.SubmissionSettings;
import com.misalia.basis.message.Message;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Collects the selected contributors' submissions for printing. */
class ContributorPrintSupport implements ParticipantFilter {
  final ContributorPanelModel owner;

  PrintBatch printer;

  ContributorPrintSupport(ContributorPanelModel owner) {
    this.owner = owner;
    this.printer = new PrintBatch();
  }

  @Override
  public boolean isSelectable(ContributorRecord contributor) {
    return contributor.isPrintable();
  }

  @Override
  public boolean isReady() {
    return printer.isReady();
  }

  /**
   * Called for its side effect: each call adds the contributor's settings to the shared batch and
   * returns no messages.
   */
  @Override
  public List<Message> getDetails(ContributorRecord contributor) {
    SubmissionSettings p = contributor.getSettings();
    owner.panelHost.addToPrint(p, printer);
    return Collections.emptyList();
  }

  @Override
  public String getText(Locale locale) {
    return ContributorPanelModel.printText.getText(locale);
  }
}
