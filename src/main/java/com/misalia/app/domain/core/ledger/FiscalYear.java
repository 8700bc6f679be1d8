/*
 * Persistent fiscal-year entity holding an id, a sequence, a label, a name and a hosting
 * application. The application is stored only as its id and is resolved back to an Application
 * through the session on each read. The final alias methods forward to the overridable getters, so
 * a subclass that overrides a getter also changes what its alias returns.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.UniqueAnnotation;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.basis.annotation.Indexed;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.blob.VersionedEntity;

/**
 * Abstract entity. Every setter calls setModified(true) after assigning, even when the new value
 * equals the old one.
 */
@Caption(text = "en;Fiscal Year;ja;会計年度")
public abstract class FiscalYear extends VersionedEntity implements com.misalia.basis.model.core.Item {

  /**
   * Key of the entity; getEntityId, getPrimaryKey and toRef all read it through getId.
   */
  @KeyAnnotation
  private EditionRole id;

  @Caption(text = "en;Sequence;ja;順序")
  @Required
  private int sequence;

  /**
   * Required and flagged unique; toRef pairs it with the id and the name.
   */
  @Caption(text = "en;Label;ja;ラベル")
  @Required @UniqueAnnotation
  private Label label;

  @Caption(text = "en;Name;ja;名称")
  @Required
  private LocalizedString name;

  /**
   * Kept as an indexed id reference to Application; setHostingApplication and
   * getHostingApplication convert between this id and the entity.
   */
  @Caption(text = "en;Hosting Application;ja;所属アプリケーション")
  @Required
  @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
  @Indexed
  private ApplicationId applicationId;

  public final void setId(final EditionRole id) {
    this.id = id;
    setModified(true);
  }

  public final EditionRole getId() {
    return this.id;
  }

  public final EditionRole getEntityId() {
    return getId();
  }

  /** The fiscal year's id, as the table's rows are looked up by it. */
  public final EditionRole getPrimaryKey() {
    return getId();
  }

  public void setSequence(final int sequence) {
    this.sequence = sequence;
    setModified(true);
  }

  public int getSequence() {
    return this.sequence;
  }

  /**
   * Alias of getSequence, so an override of getSequence shows through here too.
   */
  public final int getSequenceNumber() {
    return getSequence();
  }

  public void setLabel(final Label label) {
    this.label = label;
    setModified(true);
  }

  public Label getLabel() {
    return label;
  }

  public final Label label() {
    return getLabel();
  }

  public void setName(final LocalizedString name) {
    this.name = name;
    setModified(true);
  }

  public LocalizedString getName() {
    return name;
  }

  public final LocalizedString getDisplayName() {
    return getName();
  }

  /**
   * Null clears the reference. A non-null application must already carry an id; otherwise
   * IllegalArgumentException is thrown before any field changes, so an unsaved Application is
   * never linked.
   */
  public final void setHostingApplication(
      final Application applicationId2) {
    if (applicationId2 == null) {
      setApplicationId((ApplicationId) null);
    } else  {
      if (applicationId2.getId() == null) {
        throw new IllegalArgumentException(
          "Given application is not a persistent entity.");
      }

      setApplicationId(applicationId2.getId());
    }
  }

  public void setApplicationId(final ApplicationId applicationId) {
    this.applicationId = applicationId;
    setModified(true);
  }

  /**
   * Returns null without touching the session when no id is set; otherwise each call loads the
   * entity again by id through session().
   */
  public final Application getHostingApplication() {
    if (getApplicationId() == null) {
      return null;
    }

    return session().loadEntity(
        Application.class,
        getApplicationId());
  }

  public ApplicationId getApplicationId() {
    return this.applicationId;
  }

  public final Application getHostingApplicationEntity() {
    return getHostingApplication();
  }

  public final ApplicationId getHostingApplicationId() {
    return getApplicationId();
  }

  /**
   * The year's id with its label and name, as process lists show it.
   */
  public final com.misalia.basis.label.LabeledValue<EditionRole> toRef() {
    return new com.misalia.basis.label.LabeledValue<EditionRole>(getId(), label(), getName());
  }
}
