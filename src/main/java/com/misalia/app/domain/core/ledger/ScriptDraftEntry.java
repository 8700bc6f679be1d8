/*
 * Serializable recipient entry of a script draft, seen as a DraftEntry, a NoticeRecipientInfo and
 * a Tag. Equality and hashing use only the owner and the key, so the target plays no part in set
 * membership.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.DraftEntry;
import com.misalia.app.api.domain.model.NoticeRecipientInfo;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.app.api.core.model.NoticeRecipientId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.model.record.Tag;

import java.io.Serializable;
import java.util.Objects;

public class ScriptDraftEntry implements DraftEntry, NoticeRecipientInfo, Tag, Serializable {
  private NoticeRecipientId target;
  private NoticeId owner;
  private ParticipantId key;

  public NoticeRecipientId getTarget() {
    return this.target;
  }

  /**
   * The recipient's id is the target.
   */
  @Override
  public NoticeRecipientId getId() {
    return this.target;
  }

  public NoticeId getOwner() {
    return this.owner;
  }

  public ParticipantId getKey() {
    return this.key;
  }

  /** The recipient participant, as the client's record views label a notice. */
  @Override
  public Serializable getLabelId() {
    return this.key;
  }

  public DraftEntry asEntry() {
    return this;
  }

  public void setTarget(final NoticeRecipientId target) {
    this.target = target;
  }

  @Override
  public void setOwner(final NoticeId owner) {
    this.owner = owner;
  }

  @Override
  public void setKey(final ParticipantId key) {
    this.key = key;
  }

  /**
   * Example: two entries with owner N and key P are equal even when their targets differ; an entry
   * with a null owner equals only entries whose owner is also null.
   */
  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof ScriptDraftEntry)) {
      return false;
    }
    final ScriptDraftEntry other = (ScriptDraftEntry) obj;

    if (other.getOwner() == null) {
      if (this.owner != null) {
        return false;
      }
    } else if (!other.getOwner().equals(this.owner)) {
      return false;
    }

    return other.getKey().equals(this.key);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the two fields that equals compares, so equal entries land in the same hash
    // bucket.
    return Objects.hash(this.owner, this.key);
  }
}
