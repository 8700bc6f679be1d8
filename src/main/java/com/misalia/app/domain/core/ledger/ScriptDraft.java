/*
 * Mutable, serializable notice draft that serves as both a ScriptDraftView and a NoticeRequest.
 * The notice accessors at the end are aliases for the draft's own fields, so both views read and
 * write the same state. Items are ScriptDraftEntry objects matched by owner and key. Because of
 * that, add, remove and contains build a probe entry from the current owner and the given
 * participant key and rely on the set's equality for the lookup.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.DraftEntry;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.ScriptDraftView;
import com.misalia.app.api.domain.model.NoticeRecipientInfo;
import com.misalia.app.api.domain.model.NoticeRequest;
import com.misalia.basis.label.TextValue;
import com.misalia.app.common.notice.Date2;
import com.misalia.basis.label.TimestampValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScriptDraft
  implements ScriptDraftView, NoticeRequest, Serializable {
  private NoticeId owner;
  private Date2 status;
  private TextValue kind;
  private TextValue mode;
  private String title;
  private TimestampValue scope;
  private ApplicationId parent;
  /**
   * Raw set that starts empty; setItems replaces it with the caller's own set, and later add,
   * remove and clear then act on that set.
   */
  private Set items = new HashSet<>();

  public void setStatus(final Date2 status) {
    this.status = status;
  }

  public void setKind(final TextValue kind) {
    this.kind = kind;
  }

  public void setMode(final TextValue mode) {
    this.mode = mode;
  }

  public void setTitle(final String title) {
    this.title = title;
  }

  @Override
  public NoticeId getOwner() {
    return owner;
  }

  public ApplicationId getParent() {
    return parent;
  }

  @Override
  public Date2 getStatus() {
    return status;
  }

  @Override
  public TextValue getKind() {
    return kind;
  }

  @Override
  public TextValue getMode() {
    return mode;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public TimestampValue getScope() {
    return scope;
  }

  @Override
  public Set<DraftEntry> getItems() {
    return this.items;
  }

  public ScriptDraftView asInterface() {
    return this;
  }

  public void setOwner(final NoticeId owner) {
    this.owner = owner;
  }

  public void setScope(final TimestampValue scope) {
    this.scope = scope;
  }

  public void setItems(final Set<DraftEntry> items) {
    this.items = items;
  }

  public void setParent(final ApplicationId applicationId) {
    this.parent = applicationId;
  }

  /**
   * Returns a blank entry with no owner or key, and does not add it to the items.
   */
  public DraftEntry newItem() {
    return new ScriptDraftEntry();
  }

  /**
   * Uses the owner current at call time. If setOwner is called after items were added, those
   * entries keep the old owner and no longer match probes built with the new one.
   */
  public void addItem(final ParticipantId key) {
    final DraftEntry item = new ScriptDraftEntry();
    item.setOwner(getOwner());
    item.setKey(key);
    this.items.add(item);
  }

  public void removeItem(final ParticipantId key) {
    final DraftEntry item = new ScriptDraftEntry();
    item.setOwner(getOwner());
    item.setKey(key);
    this.items.remove(item);
  }

  public boolean containsItem(final ParticipantId key) {
    final DraftEntry item = new ScriptDraftEntry();
    item.setOwner(getOwner());
    item.setKey(key);
    return this.items.contains(item);
  }

  /**
   * Builds a fresh entry with the current owner and the key but neither adds it nor returns the
   * stored instance, so any target set on the stored entry is missing from the result.
   */
  public DraftEntry itemFor(final ParticipantId key) {
    final DraftEntry item = new ScriptDraftEntry();
    item.setOwner(getOwner());
    item.setKey(key);
    return item;
  }

  /**
   * Empties the current set in place, so a set handed in through setItems is emptied too.
   */
  public void clearItems() {
    this.items.clear();
  }

  /*
   * The notice that a client writes: the id is the owner, the announcement date the status, the
   * title and content the kind and mode, the sender the title text and the time stamp the scope;
   * the recipients are the items.
   */

  @Override
  public NoticeId getId() {
    return getOwner();
  }

  @Override
  public Date2 getAnnouncementDate() {
    return getStatus();
  }

  public void setAnnouncementDate(final Date2 announcementDate) {
    setStatus(announcementDate);
  }

  @Override
  public TextValue getTitleValue() {
    return getKind();
  }

  public void setTitleValue(final TextValue title) {
    setKind(title);
  }

  @Override
  public TextValue getContent() {
    return getMode();
  }

  public void setContent(final TextValue content) {
    setMode(content);
  }

  @Override
  public String getSender() {
    return getTitle();
  }

  @Override
  public TimestampValue getBounds() {
    return getScope();
  }

  public void setBounds(final TimestampValue bounds) {
    setScope(bounds);
  }

  @Override
  public List<NoticeRecipientInfo> getRecipients() {
    // Copies the items into a new list on each call, so changes to the returned list leave the
    // draft unchanged.
    return new ArrayList<>(this.items);
  }
}
