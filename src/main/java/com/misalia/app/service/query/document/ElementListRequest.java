package com.misalia.app.service.query.document;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.parameter.selection.ParameterSelection;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.csvexport.RetrieveAuthorizedParticipantList;
import com.misalia.app.document.model.entity.Document;
import com.misalia.app.document.model.entity.Element;
import com.misalia.base.model.value.DomainValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.text.value.DataValue;
import com.misalia.client.command.CommandBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The item selection's request for the elements of a loaded document: the participants of the
 * application that the signed-in account may act for, as {@link RetrieveAuthorizedParticipantList}
 * gives them. Each element is a participant named by its label; its value is the participant's id.
 */
public class ElementListRequest extends RetrieveAuthorizedParticipantList {
  private static final long serialVersionUID = 1L;

  /**
   * @param document the application open
   * @param session the session whose signed-in account the participants are listed for
   */
  public ElementListRequest(final Document document, final CommandBus session) {
    super(document, session.getUserId());
  }

  /** The participants in the server's order, each under its label; empty before the server has run the request. */
  public List<DomainValue<Element>> getEntries() {
    final List<DomainValue<Element>> entries = new ArrayList<>();
    if (getParticipants() != null) {
      for (final LabeledValue<ParticipantId> participant : getParticipants()) {
        entries.add(new Entry(new Participant(participant)));
      }
    }
    return entries;
  }

  /**
   * The parameter selections that go with the elements: each participant's point of view, the
   * members of its responsibility keys as the server gives them; empty before the server has run
   * the request.
   */
  public Map<Element, ParameterSelection> getStates() {
    final Map<Element, ParameterSelection> states = new HashMap<>();
    if (getParticipants() != null) {
      for (final LabeledValue<ParticipantId> participant : getParticipants()) {
        final DimensionValue keys = getParticipantNames().get(participant.getValue());
        final Map<Label, Label> members = new LinkedHashMap<>();
        for (int i = 0; keys != null && i < keys.size(); i++) {
          members.put(keys.getLabel(i), keys.getValue(i));
        }
        states.put(new Participant(participant), new PointOfView(members));
      }
    }
    return states;
  }

  /** A participant as an element: its label and name, and its id as the value. */
  private static final class Participant implements Element, Item<ParticipantId> {
    private static final long serialVersionUID = 1L;

    private final LabeledValue<ParticipantId> participant;

    Participant(final LabeledValue<ParticipantId> participant) {
      this.participant = participant;
    }

    @Override
    public Label label() {
      return this.participant.label();
    }

    @Override
    public ParticipantId getValue() {
      return this.participant.getValue();
    }

    @Override
    public LocalizedString getSource() {
      return this.participant.name();
    }

    @Override
    public boolean equals(final Object other) {
      return other instanceof Participant
          && this.participant.getValue().equals(((Participant) other).participant.getValue());
    }

    @Override
    public int hashCode() {
      return this.participant.getValue().hashCode();
    }

    @Override
    public String toString() {
      return String.valueOf(label());
    }
  }

  /** An entry of the selection's list: the element under its label. */
  private static final class Entry implements DomainValue<Element>, DataValue<Element> {
    private final Participant element;

    Entry(final Participant element) {
      this.element = element;
    }

    @Override
    public Label label() {
      return this.element.label();
    }

    @Override
    public Element getValue() {
      return this.element;
    }

    @Override
    public LocalizedString getSource() {
      return this.element.getSource();
    }

    @Override
    public String toString() {
      return this.element.toString();
    }
  }
}
