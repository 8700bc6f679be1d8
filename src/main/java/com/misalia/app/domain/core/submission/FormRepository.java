/*
 * A catalog of an application's forms, backed by a ledger session and an application context.
 * Lists and lookups go through the FormList of the context's master edition, and access filtering
 * goes through the FormPermissions of that same edition. The create, label-update and delete
 * operations write FormDefinition entities through the session. Each then records a FORM_LIST
 * entry in the master log unless the MasterService is suspended.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.form.Content;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.form.FormAccess;
import com.misalia.app.api.model.form.FormCatalog;
import com.misalia.app.api.model.form.Item;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class FormRepository implements FormCatalog {

	private final SessionLifecycle ledgerProvider;
	private final ApplicationContext ledgerContext;

	FormRepository(SessionLifecycle ledgerProvider, ApplicationContext ledgerContext) {
		this.ledgerProvider = ledgerProvider;
		this.ledgerContext = ledgerContext;
	}

	public List<DocumentModel> listForms() {
		return getEditionService().getSorted();
	}

	/**
	 * A null owner, or form access that is not restricted, returns the full sorted list. Otherwise
	 * the owner's criteria pick the accessible documents, and the sorted list is filtered without
	 * changing its order: forms A, B, C with A and C accessible give A, C.
	 */
	public List<DocumentModel> listFormsFor(ParticipantId ownerOrNull) {
		if (ownerOrNull == null)
			return listForms();
		FormAccess formAccess = getFormAccess();
		if (formAccess.isRestricted() == false)
			return listForms();
		Criteria criteria = ledgerContext.getApplication().getParticipantProvider().findByKey(ownerOrNull);
		List<DocumentModel> output = listForms();
		Set<Document> intersection = formAccess.getAccessibleIds(criteria.getDimension().getSource());
		List<DocumentModel> result = new ArrayList<DocumentModel>();
		for (DocumentModel model : output) {
			if (intersection.contains(model.getDocument())) {
				result.add(model);
			}
		}
		return result;
	}

	@Override
	public Collection<Item> getItems() {
		return getEditionService().getAllValues();
	}

	/**
	 * A FormList for the master edition is fetched on each call; this object keeps no copy of it.
	 */
	private FormList getEditionService() {
		return FormList.getInstance(ledgerContext.getMasterEdition());
	}

	public DocumentModel findFormById(Document id) {
		// A form of a form list (as the Browser opens it) is read from the master edition's lists.
		if (id instanceof Content)
			return getEditionService().findForm(id);
		// Any other id is loaded as a FormDefinition through the session, and the form is then
		// looked up in the FormList of that definition's own edition.
		FormDefinition form = getGenerationService().loadEntity(FormDefinition.class, id);
		return FormList.getInstance(form.getEditionId()).findForm(id);
	}

	public DocumentModel findForm(Label label) {
		return Label.find(listForms(), label);
	}

	@Override
	public List<LabeledValue<Document>> getLazyKeys() {
		return getEditionService().getKeys();
	}

	/**
	 * The definition is created in the application's master edition. The session is flushed before
	 * the new id is looked up in the master FormList, and the log records CREATE with no old name.
	 */
	public DocumentModel createForm(Label nameLabel, LocalizedString label) {
		MasterEdition master = MasterEdition.findMaster(ledgerContext.getApplication().getId());
		FormDefinition definition = new FormDefinition();
		definition.setLabel(nameLabel);
		definition.setName(label);
		definition.setEdition(master);
		getGenerationService().saveEntity(definition);
		definition.updateFormDocument();
		getGenerationService().flushSession();
		DocumentModel fk = getEditionService().findForm(definition.getId());
		recordFormChange(nameLabel, Operation.CREATE, null, fk.getDocumentInfo());
		return fk;
	}

	public void updateFormLabel(DocumentInfo label, boolean removeCachedData) {
		// The old DocumentInfo is read before applyChanges, so the log entry compares the name
		// before and after the change.
		FormDefinition form = getGenerationService().loadEntity(FormDefinition.class, label.getDocumentId());
		DocumentInfo pair = form.getFormListPermissionTable().getDocumentInfo();
		form.applyChanges(label, removeCachedData);
		recordFormChange(form.label(), Operation.UPDATE, pair, form.getFormListPermissionTable().getDocumentInfo());
	}

	public void updateFormFlag(Document id, boolean removeCachedData) {
		// The DocumentInfo is read before deleteForm, and its label and name go into a DELETE log
		// entry with no new value.
		FormDefinition form = getGenerationService().loadEntity(FormDefinition.class, id);
		DocumentInfo pair = form.getFormListPermissionTable().getDocumentInfo();
		form.deleteForm(removeCachedData);
		recordFormChange(pair.label(), Operation.DELETE, pair, null);
	}

	@Override
	public FormAccess getFormAccess() {
		FormPermissions permissions = FormPermissions.getInstance(ledgerContext.getMasterEdition());
		return (FormAccess) permissions.buildOutput();
	}

	@Override
	public Item resolveItem(Content set) {
		return CachedSettings.resolve(set);
	}

	private DbSession getGenerationService() {
		return ledgerProvider.requireSession();
	}

	/**
	 * English and Japanese display labels; this one names the entry type in recordFormChange.
	 */
	private final static LocalizedString formListLabels = LocalizedString.of(new String[][] { { "en", "Form List" },
			{ "ja", "\u30d5\u30a9\u30fc\u30e0\u30ea\u30b9\u30c8\u5b9a\u7fa9" } });

	private final static LocalizedString formLabels = LocalizedString.of(new String[][] { { "en", "Form" },
			{ "ja", "\u30d5\u30a9\u30fc\u30e0\u5b9a\u7fa9" } });

	/**
	 * Display label of the NAME attribute.
	 */
	private final static LocalizedString nameLabels = LocalizedString.of(new String[][] { { "en", "Name" },
			{ "ja", "\u540d\u79f0" } });

	/**
	 * Writes one FORM_LIST entry under the application's label. Its NAME text attribute holds the
	 * old and new DocumentInfo names as strings, and a null pair is passed for create and for
	 * delete. Nothing is written while the MasterService is suspended.
	 */
	private void recordFormChange(Label label, Operation action, DocumentInfo oldPair,
			DocumentInfo newPair) {
		MasterService service = ServiceLocator.get(MasterService.class);
		if (service.isSuspended())
			return;
		ObjectNode entry = new ObjectNode();
		entry.setType("FORM_LIST");
		entry.setTypeName(formListLabels);
		entry.setLabelKind(label);
		entry.setActionType(action);
		Attribute f = Attribute.obtainByLabel(entry.getProperties(), "NAME", nameLabels);
		f.setType(AttributeKind.TEXT);
		f.setPreValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(LocalizedString.nameOf(oldPair)));
		f.setValue(com.misalia.basis.util.codec.TextUtils.toStringOrNull(LocalizedString.nameOf(newPair)));
		service.writeMasterLog(ledgerContext.getApplication().label(), entry);
	}
}
