package com.misalia.app.remote.tasks.document;

import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.reporting.ReportOptions;
import com.misalia.app.domain.model.core.ApplicationPackage;
import com.misalia.app.domain.model.form.FormItem;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.ServerRequest;

/**
 * A request of a browser's form to open the edition of a form item for a participant over its
 * ledgers. The server opens editions through the form gadget's own requests, so the request runs as
 * a plain request.
 */
public class DocumentEditionTask extends ServerRequest implements FormEditionTask {
  private static final long serialVersionUID = 1L;

  private final ApplicationPackage pkg;
  private final FormItem item;
  private final int mode;
  private final Label participant;
  private final DimensionSelection dimension;
  private final ReportOptions report;
  private final boolean readOnly;
  private final LedgerKey[] ledgers;

  public DocumentEditionTask(final ApplicationPackage pkg, final FormItem item, final int mode, final Label participant,
      final DimensionSelection dimension, final ReportOptions report, final boolean readOnly, final LedgerKey[] ledgers) {
    this.pkg = pkg;
    this.item = item;
    this.mode = mode;
    this.participant = participant;
    this.dimension = dimension;
    this.report = report;
    this.readOnly = readOnly;
    this.ledgers = ledgers;
  }

  public ApplicationPackage getPackage() {
    return pkg;
  }

  public FormItem getItem() {
    return item;
  }

  public int getMode() {
    return mode;
  }

  public Label getParticipant() {
    return participant;
  }

  public DimensionSelection getDimension() {
    return dimension;
  }

  public ReportOptions getReport() {
    return report;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  /** The ledgers: the primary one, then the one compared with (null where none is). */
  public LedgerKey[] getLedgers() {
    return ledgers.clone();
  }
}
