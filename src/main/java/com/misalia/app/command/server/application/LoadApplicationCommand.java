package com.misalia.app.command.server.application;

import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveApplicationMetadata;

/**
 * The client's request for the structure of the application it opens: the application's
 * metadata (its dimensions, ledgers, periods, scenarios and mask).
 */
public class LoadApplicationCommand extends RetrieveApplicationMetadata {

  public LoadApplicationCommand(final ApplicationId application) {
    super(application);
  }

  /** The application's metadata, as the server read it. */
  public Metadata getResult() {
    return getMetadata().getMetadata();
  }
}
