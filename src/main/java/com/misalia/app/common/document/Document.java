package com.misalia.app.common.document;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A document of a project.
 */
public abstract class Document implements Entry {

  /** @return true when the document may be run by a job. */
  public abstract boolean isRunEnabled();

  public abstract Label label();

  /** @return true when the document has calculations to run. */
  public abstract boolean isCalculable();

  /** @return the participant that the document was built for; null for a document of no participant */
  public ParticipantId getParticipantCode() {
    return null;
  }

  /** @return the key of the ledger edition that the document was built over; null for one of no edition */
  public EditionKey getLedgerEdition() {
    return null;
  }

  /**
   * @return the content of the document by form: each row a ledger cell as a form's import reads it
   *         (the ledger, the value, then each dimension followed by its member); none by default
   */
  public Map<Label, List<List<String>>> getContent() {
    return Collections.emptyMap();
  }

  /** @return the values of the ledger that the document was built over; none by default */
  @Override
  public com.misalia.app.common.localledger.LocalLedger getLedger() {
    return null;
  }

  /** @return the point of view that the document was built for; the empty one by default */
  @Override
  public PointOfView getSelection() {
    return PointOfView.EMPTY;
  }
}
