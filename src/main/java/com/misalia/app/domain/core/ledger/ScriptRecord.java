/*
 * Serializable data holder for one script, seen as ScriptRecordData: its key, version,
 * application, label, name, script body, enabled flag and a list of messages. Setters store values
 * as given, except for the sections list, which the record owns and refills.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ScriptKey;
import com.misalia.app.api.core.model.ScriptRecordData;
import com.misalia.app.common.script.Script;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.message.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScriptRecord
  implements ScriptRecordData, Serializable {

  private LabeledValue<ScriptKey> parentRef;
  private ScriptKey identifier;
  /**
   * Version that ScriptService.update compares with the stored entity's version when this record
   * is passed in.
   */
  private int version;
  private ApplicationId applicationId;
  private Label label;
  private LocalizedString name;
  private Script details;
  private boolean enabled;
  /**
   * Final list owned by the record; setSections copies into it and getSections hands out a
   * read-only view, so it changes only through setSections.
   */
  private final List<Message> sections = new ArrayList<>();

  public void setIdentifier(final ScriptKey identifier) {
    this.identifier = identifier;
  }

  @Override
  public ScriptKey getIdentifier() {
    return this.identifier;
  }

  /**
   * Returns this same object, not a copy.
   */
  @Override
  public ScriptRecordData asRecord() {
    return this;
  }

  public void setVersion(final int version) {
    this.version = version;
  }

  @Override
  public int getVersion() {
    return this.version;
  }

  public void setApplicationId(final ApplicationId applicationId) {
    this.applicationId = applicationId;
  }

  @Override
  public ApplicationId getApplicationId() {
    return this.applicationId;
  }

  public void setLabel(final Label label) {
    this.label = label;
  }

  @Override
  public LocalizedString getName() {
    return this.name;
  }

  @Override
  public Label label() {
    return this.label;
  }

  public void setName(final LocalizedString name) {
    this.name = name;
  }

  public void setDetails(final Script details) {
    this.details = details;
  }

  @Override
  public Script getDetails() {
    return this.details;
  }

  public void setParentRef(final LabeledValue<ScriptKey> parentRef) {
    this.parentRef = parentRef;
  }

  public LabeledValue<ScriptKey> getParentRef() {
    return null;
  }

  public void setEnabled(final boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean isEnabled() {
    return this.enabled;
  }

  /**
   * Clears before copying, so the call replaces the contents rather than appending; a null
   * argument fails after the clear and leaves the list empty.
   */
  public void setSections(final List<Message> sections) {
    this.sections.clear();
    this.sections.addAll(sections);
  }

  /**
   * The view wraps the live list, so it reflects later setSections calls.
   */
  public List<Message> getSections() {
    return Collections.unmodifiableList(this.sections);
  }

}
