package com.misalia.app.command.model.general;

import com.misalia.app.common.form.FormItem;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.csvexport.RetrieveAvailableEditionKeyList;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.basis.model.item.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The Browser's request for the editions that its edition panels offer for a participant (stored
 * under "edition_key" and "comparative_edition_key"): the server runs it as
 * {@link RetrieveAvailableEditionKeyList}, and each panel reads each edition as an item keyed by the
 * edition key's text, which {@code EditionModelCommand} reads back.
 */
public class ItemsQuery extends RetrieveAvailableEditionKeyList {
  private static final long serialVersionUID = 1L;

  /**
   * @param participant the participant (a participant id, or an item whose value is one)
   */
  public ItemsQuery(final ApplicationId application, final WindowInfo participant) {
    super(application, participantOf(participant));
  }

  private static ParticipantId participantOf(final WindowInfo window) {
    if (window instanceof Item && !(window instanceof ParticipantId)) {
      return (ParticipantId) ((Item<?>) window).getValue();
    }
    return (ParticipantId) window;
  }

  /** The editions in the server's order; null before the server has run the request. */
  public List<FormItem> getItems() {
    if (getEditionKeys() == null) {
      return null;
    }
    final List<FormItem> items = new ArrayList<>();
    for (final EditionKey edition : getEditionKeys()) {
      items.add(new FormItem(FormRef.parse(edition.toString())));
    }
    return items;
  }
}
