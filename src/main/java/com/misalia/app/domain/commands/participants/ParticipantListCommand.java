package com.misalia.app.domain.commands.participants;

import com.misalia.app.command.model.general.ItemsQuery;
import com.misalia.app.common.form.FormItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.model.core.WindowInfo;

import java.util.List;

/**
 * The script run page's edition list for the chosen participant: the Browser's
 * {@link ItemsQuery} (the participant's available editions).
 */
public class ParticipantListCommand extends ItemsQuery {
  private static final long serialVersionUID = 1L;

  public ParticipantListCommand(final ApplicationId application, final WindowInfo participant) {
    super(application, participant);
  }

  /** The editions, each as an item of the page's edition choice; null before the server has run the request. */
  public List<FormItem> getMembers() {
    return getItems();
  }
}
