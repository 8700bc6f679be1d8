package com.misalia.app.remote.tasks.application;

import com.misalia.app.command.model.general.ItemsQuery;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.core.ApplicationPackage;
import com.misalia.app.model.Participant;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The editions that the browser's edition lists offer for a participant, as ledger entries (an
 * {@link ItemsQuery}).
 */
public class LedgerEntriesTask extends ItemsQuery {
  private static final long serialVersionUID = 1L;

  /**
   * @param pkg the application
   * @param participant the participant
   */
  public LedgerEntriesTask(final ApplicationPackage pkg, final Participant participant) {
    super((ApplicationId) pkg, (com.misalia.app.core.domain.model.ParticipantId) participant.getNode());
  }

  /** The editions, each as an entry named by the edition's key; empty before the server has run the request. */
  public List<LedgerEntry> getEntries() {
    final List<LedgerEntry> entries = new ArrayList<>();
    if (getEditionKeys() != null) {
      for (final Object edition : getEditionKeys()) {
        entries.add(new EditionEntry(Label.of(edition)));
      }
    }
    return entries;
  }

  /** An edition as a ledger entry: its key's label. */
  private static final class EditionEntry extends LedgerEntry {
    private static final long serialVersionUID = 1L;

    private final Label key;

    EditionEntry(final Label key) {
      this.key = key;
    }

    @Override
    public Set<Label> getLedgerKeys() {
      return Collections.singleton(key);
    }
  }
}
