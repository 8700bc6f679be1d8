package com.misalia.app.commands.server.contribution;

import com.misalia.app.model.data.ledger.LedgerDocument;
import com.misalia.app.model.data.submission.SubmissionTarget;
import com.misalia.basis.data.value.Option;
import com.misalia.basis.kernel.data.Criteria;
import com.misalia.basis.server.ServerRequest;

/**
 * A request of a contributor's form for the targets of a ledger document that criteria select. The
 * server keeps no targets of a ledger document, so the request runs as a plain request and selects
 * none.
 */
public class LoadTargetsCommand extends ServerRequest {
  private static final long serialVersionUID = 1L;

  private final transient LedgerDocument document;
  private final Criteria selection;
  private Option<SubmissionTarget> result;

  public LoadTargetsCommand(final LedgerDocument document, final Criteria selection) {
    this.document = document;
    this.selection = selection;
  }

  public Criteria getSelection() {
    return selection;
  }

  /** The target selected; null where none is. */
  public Option<SubmissionTarget> getResult() {
    return result;
  }
}
