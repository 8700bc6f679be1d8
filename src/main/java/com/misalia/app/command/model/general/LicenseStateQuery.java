package com.misalia.app.command.model.general;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveLedgerDataAccessibility;
import com.misalia.basis.core.Accessibility;
import com.misalia.basis.message.OperationResult;

/**
 * The Browser's request for whether an application's data may be used under its licence: the
 * server runs it as {@link RetrieveLedgerDataAccessibility}, and the client reads the answer as a
 * state and the message that tells why not.
 */
public class LicenseStateQuery extends RetrieveLedgerDataAccessibility {
  private static final long serialVersionUID = 1L;

  public LicenseStateQuery(final ApplicationId application) {
    super(application);
  }

  /** Whether the application's data may be used; false before the server has run the request. */
  public Boolean getState() {
    return Boolean.valueOf(isAccessible());
  }

  /** Why the data may not be used; null when it may or before the server has run the request. */
  public OperationResult getResult() {
    final Accessibility accessibility = getAccessibility();
    return accessibility == null ? null : accessibility.getReason();
  }
}
