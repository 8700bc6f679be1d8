package com.misalia.app.remote.tasks.document;

import com.misalia.app.command.model.general.ItemsQuery;
import com.misalia.app.common.document.DocumentEntry;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.core.ApplicationPackage;
import com.misalia.app.domain.model.form.FormItem;
import com.misalia.app.model.Participant;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * The editions that a form item may be shown in for a participant, as document entries keyed by the
 * edition (an {@link ItemsQuery}).
 */
public class DocumentEntriesTask extends ItemsQuery {
  private static final long serialVersionUID = 1L;

  /**
   * @param pkg the application
   * @param item the form item
   * @param participant the participant
   */
  public DocumentEntriesTask(final ApplicationPackage pkg, final FormItem item, final Participant participant) {
    super((ApplicationId) pkg, (com.misalia.app.core.domain.model.ParticipantId) participant.getNode());
  }

  /** The editions; empty before the server has run the request. */
  public List<DocumentEntry> getEntries() {
    final List<DocumentEntry> entries = new ArrayList<>();
    if (getEditionKeys() != null) {
      for (final Object edition : getEditionKeys()) {
        entries.add(new DocumentEntry(Label.of(edition), null, edition));
      }
    }
    return entries;
  }
}
