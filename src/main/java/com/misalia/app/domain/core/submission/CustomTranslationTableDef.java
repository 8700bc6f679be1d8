/*
 * Abstract versioned entity that holds its key, the blob id of the table contents, and references
 * to a participant dimension and a base translation table, where each reference is stored only as
 * an id. Setters that take an entity reduce it to its id and reject entities that have no id yet.
 * Getters that return an entity load it from the session each time they are called. Each alias
 * getter (Identifier, Blob, Entity, Key) returns exactly what its plain getter returns.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.app.domain.core.ledger.ApplicationDimension;
import com.misalia.basis.meta.Cascade;
import com.misalia.basis.meta.Persistent;
import com.misalia.basis.annotation.Indexed;
import com.misalia.basis.blob.BlobId;

@EntityAnnotation(name = "en;Custom Translation Table Definition;ja;カスタム変換テーブル定義")
public abstract class CustomTranslationTableDef extends VersionedEntity {

  /**
   * The key of this definition, and the value getIdentifier also returns.
   */
  @KeyAnnotation
  private TableBlob id;

  /**
   * @param id セットする id
   */
  public final void setId(final TableBlob id) {
    this.id = id;
    // Every setter in this class follows the assignment with setModified(true), so even setting
    // the value the field already holds marks the entity changed.
    setModified(true);
  }

  /**
   * @return id
   */
  public final TableBlob getId() {
    return id;
  }

  public final TableBlob getIdentifier() {
    return getId();
  }

  /**
   * Persistent, but it holds only the identifier of the blob with the table data, not the data
   * itself.
   */
  @EntityAnnotation(name = "en;FP BlOB ID;ja;FP BLOB ID")
  @Persistent
  private BlobId customTranslationTableBlobId;

  /**
   * @param customTranslationTableBlobId セットする customTranslationTableBlob
   */
  public void setCustomTranslationTableBlobId(final BlobId customTranslationTableBlobId) {
    this.customTranslationTableBlobId = customTranslationTableBlobId;
    setModified(true);
  }

  /**
   * @return customTranslationTableBlobId
   */
  public BlobId getCustomTranslationTableBlobId() {
    return this.customTranslationTableBlobId;
  }

  public final BlobId getCustomTranslationTableBlob() {
    return getCustomTranslationTableBlobId();
  }

  /**
   * The participant is kept as its id alone, and that id is indexed; the ApplicationDimension
   * entity is resolved only in getParticipant.
   */
  @EntityAnnotation(name = "en;Participant;ja;業務責任単位")
  @Persistent
  @ReferenceAnnotation @ReferencedTypeAnnotation(type = ApplicationDimension.class)
  @Indexed
  private com.misalia.app.core.domain.model.ParticipantId participantId;

  /**
   * @param participant セットする participant
   */
  public final void setParticipant(
      final ApplicationDimension participant) {
    if (participant == null) {
      // A null participant clears the reference, and the cast picks the ParticipantId overload for
      // the null argument.
      setParticipantId((com.misalia.app.core.domain.model.ParticipantId) null);
    } else {
      // Only the id is stored, so an entity that has no id yet cannot be referenced; it is
      // rejected and the field keeps its old value.
      if (participant.getId() == null) {
        throw new IllegalArgumentException(
            "Given participant is not a persistent entity.");
      }
      setParticipantId(participant.getId());
    }
  }

  /**
   * @param participantId セットする participantId
   */
  public void setParticipantId(final com.misalia.app.core.domain.model.ParticipantId participantId) {
    this.participantId = participantId;
    setModified(true);
  }

  /**
   * @return participant
   */
  public final ApplicationDimension getParticipant() {
    // Without an id this returns null and never touches the session.
    if (getParticipantId() == null) {
      return null;
    }
    // The entity is loaded on every call and is not cached in this object.
    return session().loadEntity(ApplicationDimension.class, getParticipantId());
  }

  /**
   * @return participantId
   */
  public com.misalia.app.core.domain.model.ParticipantId getParticipantId() {
    return this.participantId;
  }

  public final ApplicationDimension getParticipantEntity() {
    return getParticipant();
  }

  public final com.misalia.app.core.domain.model.ParticipantId getParticipantKey() {
    return getParticipantId();
  }

  /**
   * Same id-only reference pattern as the participant, pointing to a TranslationTable and marked
   * with Cascade.
   */
  @EntityAnnotation(name = "en;Base Table;ja;基本テーブル定義")
  @Persistent
  @ReferenceAnnotation @ReferencedTypeAnnotation(type = TranslationTable.class)
  @Cascade
  private com.misalia.app.api.ledger.translation.TranslationTableId baseTableDefId;

  /**
   * @param baseTableDef セットする baseTableDef
   */
  public final void setBaseTableDef(
      final TranslationTable baseTableDef) {
    if (baseTableDef == null) {
      // Passing null clears the base table; the cast selects the TranslationTableId overload.
      setBaseTableDefId((com.misalia.app.api.ledger.translation.TranslationTableId) null);
    } else {
      // A base table that has not been given an id yet is refused, and the stored id stays
      // unchanged.
      if (baseTableDef.getId() == null) {
        throw new IllegalArgumentException(
            "Given baseTableDef is not a persistent entity.");
      }
      setBaseTableDefId(baseTableDef.getId());
    }
  }

  /**
   * @param baseTableDefId セットする baseTableDefId
   */
  public void setBaseTableDefId(final com.misalia.app.api.ledger.translation.TranslationTableId baseTableDefId) {
    this.baseTableDefId = baseTableDefId;
    setModified(true);
  }

  /**
   * @return baseTableDef
   */
  public final TranslationTable getBaseTableDef() {
    if (getBaseTableDefId() == null) {
      return null;
    }
    // Loads the base table from the session each time; with no stored id the method returns null
    // before this point.
    return session().loadEntity(TranslationTable.class, getBaseTableDefId());
  }

  /**
   * @return baseTableDefId
   */
  public com.misalia.app.api.ledger.translation.TranslationTableId getBaseTableDefId() {
    return this.baseTableDefId;
  }

  public final TranslationTable getBaseTableDefEntity() {
    return getBaseTableDef();
  }

  public final com.misalia.app.api.ledger.translation.TranslationTableId getBaseTableDefKey() {
    return getBaseTableDefId();
  }
}
