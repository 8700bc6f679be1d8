/*
 * Holds the persistent fields of a form definition and keeps the entity's modified flag current:
 * every setter stores its value and then calls setModified(true), including those reached through
 * the reference helpers. The form list and the edition are kept only as ids. The typed setters
 * take an entity, reject one with no id and store its id. The typed getters load the entity
 * through the session on each call and return null when the id is null. The final accessors named
 * with Copy, Text, Identifier or label() just return what the matching getter returns, so
 * overriding a getter changes them too.
 */
package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.annotation.Parent;
import com.misalia.basis.validation.UniqueAnnotation;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.app.api.model.form.Content;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

/**
 * Form definition.
 */
@EntityAnnotation(name = "en;Form;ja;フォーム")
public abstract class BaseForm extends VersionedEntity {
	
	/**
	 * Primary key of the entity; getIdentifier returns the same value.
	 */
	@KeyAnnotation
	private Content id;
	/**
	 * Required and marked unique, with two-language display names in its annotation like the other
	 * fields.
	 */
	@EntityAnnotation(name = "en;Label;ja;ラベル")
	@Required @UniqueAnnotation
	private Label label;
	@EntityAnnotation(name = "en;Name;ja;名称")
	@Required
	private LocalizedString name;
	@EntityAnnotation(name = "en;Document Spec;ja;ドキュメント仕様")
	private DocumentSpec documentSpec;
	@EntityAnnotation(name = "en;Simple Document Spec;ja;簡易版ドキュメント仕様")
	private SimpleDocumentSpec simpleDocumentSpec;
	@EntityAnnotation(name = "en;Import File Name;ja;インポート元ファイル名")
	private java.lang.String importFileName;
	@EntityAnnotation(name = "en;Export File Name;ja;エクスポート先ファイル名")
	private java.lang.String exportFileName;
	/**
	 * Only the referenced form list's id is stored; getFormList resolves it through the session
	 * on each call.
	 */
	@EntityAnnotation(name = "en;Form List;ja;フォームリスト")
	@Required @ReferenceAnnotation @ReferencedTypeAnnotation(type = FormDefinition.class)
	private Document formListId;
	@EntityAnnotation(name = "en;Business Process Execution Rules;ja;アプリケーション")
	@Required @Parent @ReferenceAnnotation @ReferencedTypeAnnotation(type = MasterEdition.class)
	private ExecutionRulesId editionId;
	
	// Identification methods
	
	public final void setId(final Content id) {
		this.id = id;
		setModified(true);
	}
	
	public final Content getId() {
		return id;
	}
	
	public final Content getIdentifier() {
		return getId();
	}
	
	// properties
	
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
	
	public final LocalizedString getNameText() {
		return getName();
	}
	
	public void setDocumentSpec(final DocumentSpec documentSpec) {
		this.documentSpec = documentSpec;
		setModified(true);
	}
	
	public DocumentSpec getDocumentSpec() {
		return documentSpec;
	}
	
	public final DocumentSpec getDocumentSpecCopy() {
		return getDocumentSpec();
	}
	
	public void setSimpleDocumentSpec(final SimpleDocumentSpec simpleDocumentSpec) {
		this.simpleDocumentSpec = simpleDocumentSpec;
		setModified(true);
	}
	
	public SimpleDocumentSpec getSimpleDocumentSpec() {
		return simpleDocumentSpec;
	}
	
	public final SimpleDocumentSpec getSimpleDocumentSpecCopy() {
		return getSimpleDocumentSpec();
	}
	
	public void setImportFileName(final java.lang.String importFileName) {
		this.importFileName = importFileName;
		setModified(true);
	}
	
	public java.lang.String getImportFileName() {
		return importFileName;
	}
	
	public final java.lang.String getImportFileNameText() {
		return getImportFileName();
	}
	
	public void setExportFileName(final java.lang.String exportFileName) {
		this.exportFileName = exportFileName;
		setModified(true);
	}
	
	public java.lang.String getExportFileName() {
		return exportFileName;
	}
	
	public final java.lang.String getExportFileNameText() {
		return getExportFileName();
	}
	
	// references
	
	/**
	 * Set the formList.
	 *
	 * @param formList the formList to be assigned
	 */
	public final void setFormList(final FormDefinition formList) {
		// A null form list clears the stored id instead of throwing.
		if(formList == null) {
			setFormListId((Document) null);
		} else {
			// An entity with no id cannot be referenced by id, so the exception is raised before
			// any field or modified flag changes.
			if(formList.getId() == null) {
				throw new IllegalArgumentException("Given formList is not a persistent entity.");
			}
			setFormListId(formList.getId());
		}
	}
	
	public void setFormListId(final Document formListId) {
		this.formListId = formListId;
		setModified(true);
	}
	
	/**
	 * Get the formList referenced by this entity.
	 *
	 * @return formList referenced by this entity.
	 */
	public final FormDefinition getFormList() {
		if(getFormListId() == null) {
			return null;
		}
		// Each call asks the session again; nothing is cached on this entity.
		return session().loadEntity(FormDefinition.class, getFormListId());
	}
	
	public Document getFormListId() {
		return formListId;
	}
	
	public final FormDefinition getFormListCopy() {
		return getFormList();
	}
	
	public final Document getFormListIdCopy() {
		return getFormListId();
	}
	
	/**
	 * Set the edition.
	 *
	 * @param edition the edition to be assigned
	 */
	public final void setEdition(final MasterEdition edition) {
		if(edition == null) {
			setEditionId((ExecutionRulesId) null);
		} else {
			// Same rule as setFormList: the edition must already have an id.
			if(edition.getId() == null) {
				throw new IllegalArgumentException("Given edition is not a persistent entity.");
			}
			setEditionId(edition.getId());
		}
	}
	
	public void setEditionId(final ExecutionRulesId editionId) {
		this.editionId = editionId;
		setModified(true);
	}
	
	/**
	 * Get the edition referenced by this entity.
	 *
	 * @return edition referenced by this entity.
	 */
	public final MasterEdition getEdition() {
		// Reads the id through getEditionIdValue, so an override of that method changes which
		// edition is loaded.
		if(getEditionIdValue() == null) {
			return null;
		}
		return session().loadEntity(MasterEdition.class, getEditionIdValue());
	}
	
	public ExecutionRulesId getEditionIdValue() {
		return editionId;
	}
	
	public final MasterEdition getEditionCopy() {
		return getEdition();
	}
	
	public final ExecutionRulesId getEditionIdCopy() {
		return getEditionIdValue();
	}
	
}
