/*
 * Persistent base for a form list: a versioned entity keyed by a Document id, with a required
 * unique label, a required localized name and a required, indexed reference to a MasterEdition
 * held as its id. Every setter stores its value and then marks the entity modified, so the change
 * is picked up when the session saves. The edition is kept only as an id and is loaded from the
 * session on request. Subclasses supply the delete that also removes the list's records.
 */
package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.validation.UniqueAnnotation;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.app.api.model.form.Document;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.annotation.Indexed;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

// *****************************************************************************
// AbstractFormList
// *****************************************************************************

@EntityAnnotation(name = "en;Form List;ja;フォームリスト")
public abstract class AbstractFormList extends
    VersionedEntity
{

  @KeyAnnotation
  private Document id;

  public final void setId(
      final Document id)
  {
    this.id = id;
    // Assigning first and then marking modified is the pattern every setter here follows.
    setModified(true);
  }

  public final Document getId()
  {
    return this.id;
  }

  /** The id, as the entities that refer to a form list read it. */
  public final Document getIdValue()
  {
    return getId();
  }

  public void setLabel(
      final Label label)
  {
    this.label = label;
    setModified(true);
  }

  public Label getLabelValue()
  {
    return this.label;
  }

  public final Label label()
  {
    return getLabelValue();
  }

  @EntityAnnotation(name = "en;Label;ja;ラベル")
  @Required
  @UniqueAnnotation
  private Label label;

  public void setName(
      final LocalizedString name)
  {
    this.name = name;
    setModified(true);
  }

  public LocalizedString getName()
  {
    return this.name;
  }

  public final LocalizedString name()
  {
    return getName();
  }

  @EntityAnnotation(name = "en;Name;ja;名称")
  @Required
  private LocalizedString name;

  public final void setEdition(
      final MasterEdition edition)
  {

    // A null edition clears the reference instead of failing.
    if (edition == null) {
      setEditionId((ExecutionRulesId) null);
    } else {
      // An edition without an id cannot be referenced by id, so it is rejected with
      // IllegalArgumentException rather than stored as null.
      if (edition.getId() == null) {
        throw new IllegalArgumentException("Given edition is not a persistent entity.");
      }
      setEditionId(edition.getId());
    }

  }

  public void setEditionId(
      final ExecutionRulesId editionId)
  {
    this.editionId = editionId;
    setModified(true);
  }

  public final MasterEdition getEditionObject()
  {

    if (getEditionId() == null) {
      return null;
    }
    // Loads the edition through the current session on each call; nothing is cached on this
    // object.
    return session().loadEntity(MasterEdition.class, getEditionId());
  }

  public ExecutionRulesId getEditionId()
  {
    return this.editionId;
  }

  public final MasterEdition getEditionEntity()
  {
    return getEditionObject();
  }

  /**
   * Deletes this form list together with the records that belong to it.
   */
  abstract void deleteAll();

  public final ExecutionRulesId getEditionIdValue()
  {
    return getEditionId();
  }

  /**
   * Stored as an id only; getEditionObject turns it back into a MasterEdition.
   */
  @EntityAnnotation(name = "en;Business Process Execution Rules;ja;アプリケーション")
  @Required
  @ReferenceAnnotation @ReferencedTypeAnnotation(type = MasterEdition.class)
  @Indexed
  private ExecutionRulesId editionId;

}
