package com.misalia.app.service.record.io;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.ParticipantEntry;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.ApplicationCommand2;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.domain.model.record.Item;
import com.misalia.app.domain.model.record.LabelSet;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The record editor's request for the labels that a record (a notice) may be given: the
 * participants of the application, each by its id, label and name. A notice is sent to the
 * participants whose ids its tags hold.
 */
public class LabelLoader extends ApplicationCommand2 {
  private static final long serialVersionUID = 1L;

  private LabelSet result;

  /**
   * @param application the application whose records are edited
   * @param current the application that the editor holds now; the labels are read for it where given
   */
  public LabelLoader(final ApplicationId application, final ApplicationId current) {
    super(current != null ? current : application);
  }

  @Override
  public void execute(final ExecutionContext context) {
    final ChangeEvent app = ServiceLocator.lookup(ApplicationService.class).findApplication(this.application);
    addLogDetail("APPLICATION=" + app.label());
    final List<Item> items = new ArrayList<>();
    for (final ParticipantEntry entry : app.getParticipantProvider().buildSnapshot().getEntries()) {
      items.add(new LabelItem((Serializable) entry.getKey(), entry.label(), entry.getName()));
    }
    this.result = new Labels(items);
  }

  /** The labels; null before the server has run the request. */
  public LabelSet getResult() {
    return this.result;
  }

  @Override
  protected LocalizedText getDescription() {
    return LocalizedTexts.of(new String[][] {
      {"en", "Retrieve Notice Recipients"},
      {"ja", "お知らせ宛先取得"}});
  }

  @Override
  protected String getLogTarget() {
    return "" + this.application;
  }

  private static final class Labels implements LabelSet {
    private static final long serialVersionUID = 1L;

    private final List<Item> items;

    Labels(final List<Item> items) {
      this.items = items;
    }

    @Override
    public List<Item> getItems() {
      return this.items;
    }
  }

  private static final class LabelItem implements Item {
    private static final long serialVersionUID = 1L;

    private final Serializable id;
    private final Label label;
    private final LocalizedString name;

    LabelItem(final Serializable id, final Label label, final LocalizedString name) {
      this.id = id;
      this.label = label;
      this.name = name;
    }

    @Override
    public Serializable getId() {
      return this.id;
    }

    @Override
    public Label getLabel() {
      return this.label;
    }

    @Override
    public LocalizedString getName() {
      return this.name;
    }
  }
}
