package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.UniqueAnnotation;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.basis.annotation.Indexed;
import com.misalia.basis.annotation.Localized;
import com.misalia.basis.annotation.PrimaryKey;
import com.misalia.basis.annotation.Reference;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.persistence.BaseEntity;
import com.misalia.basis.persistence.EntityLookup;

/**
 * Abstract entity. Every setter calls markChanged(true) after assigning, even when the new value
 * equals the old one.
 */
@Localized(text = "en;Fiscal Year;ja;会計年度")
public abstract class FiscalYear extends BaseEntity {

  @PrimaryKey
  private EditionRole id;

  @Localized(text = "en;Sequence;ja;順序")
  @Required
  private int sequence;

  /**
   * Must be unique and present. ScriptService uses a label as the display key in change logs.
   */
  @Localized(text = "en;Label;ja;ラベル")
  @Required @UniqueAnnotation
  private Label label;

  @Localized(text = "en;Name;ja;名称")
  @Required
  private LocalizedString name;

  /**
   * Only the id is stored. The Application entity is looked up again on each getHostingApplication
   * call.
   */
  @Localized(text = "en;Hosting Application;ja;所属アプリケーション")
  @Required
  @Reference(target = Application.class)
  @Indexed
  private ApplicationId applicationId;

  public final void setId(final EditionRole id) {
    this.id = id;
    markChanged(true);
  }

  public final EditionRole getId() {
    return this.id;
  }

  public final EditionRole getEntityId() {
    return getId();
  }

  public void setSequence(final int sequence) {
    this.sequence = sequence;
    markChanged(true);
  }

  public int getSequence() {
    return this.sequence;
  }

  public final int getSequenceNumber() {
    return getSequence();
  }

  public void setLabel(final Label label) {
    this.label = label;
    markChanged(true);
  }

  public Label getLabel() {
    return label;
  }

  public final Label label() {
    return getLabel();
  }

  public void setName(final LocalizedString name) {
    this.name = name;
    markChanged(true);
  }

  public LocalizedString getName() {
    return name;
  }

  public final LocalizedString getDisplayName() {
    return getName();
  }

  /**
   * A null argument clears the link. An application with no id is rejected, because only its id
   * would be stored.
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
    markChanged(true);
  }

  /**
   * Returns null when no application id is set. Otherwise it runs a fresh lookup by id on every
   * call.
   */
  public final Application getHostingApplication() {
    if (getApplicationId() == null) {
      return null;
    }

    return (Application) EntityLookup.find(
        Application.class,
        getApplicationId());
  }

  public ApplicationId getApplicationId() {
    return this.applicationId;
  }

  /**
   * Same result as getHostingApplication, including its null case and fresh lookup.
   */
  public final Application getHostingApplicationEntity() {
    return getHostingApplication();
  }

  public final ApplicationId getHostingApplicationId() {
    return getApplicationId();
  }
}
