package com.misalia.app.model.domain.workflow;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.ledger.LedgerProvider;
import com.misalia.app.domain.core.submission.EditionFinder;
import com.misalia.app.domain.core.submission.EditionId;
import com.misalia.app.domain.core.submission.FormRepository;
import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.collection.ElementFactory;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;

/**
 * The form list permission table of an application's master edition: whether it applies, and
 * which form lists the participants of each access permission type may use. edit takes it for
 * editing, update stores an edited one; a table that does not apply, or has no entries, is not
 * stored, and then every participant may use every form list. The form tasks carry a table to
 * the client and back, with its entries and the candidates they may name.
 */
public class PermissionStore implements Serializable, com.misalia.app.domain.model.form.FormAccessSnapshot,
		com.misalia.app.data.model.form.AccessPermissions {

	private static final long serialVersionUID = 1L;

	private final transient ChangeEvent application;

	private final transient FormRepository forms;

	private final ExecutionRulesId edition;

	private final ApplicationId applicationId;

	private boolean applied;

	private final OwnerRef<FormListPermission> entries = new OwnerRef<FormListPermission>(
			(ElementFactory<FormListPermission> & Serializable) FormListPermission::new);

	private List<LabeledValue<Document>> formLists;

	private List<LabeledValue<AccessPermissionTypeId>> accessPermissionTypes;

	PermissionStore(ChangeEvent application, FormRepository forms, ExecutionRulesId edition) {
		this.application = application;
		this.forms = forms;
		this.edition = edition;
		this.applicationId = application.getApplicationId();
	}

	public ApplicationId getApplication() {
		return applicationId;
	}

	public boolean isApplied() {
		return applied;
	}

	public void setApplied(boolean applied) {
		this.applied = applied;
	}

	/** Whether the permissions are in force, as the design tab reads it: {@link #isApplied()}. */
	@Override
	public boolean isActive() {
		return applied;
	}

	@Override
	public void setActive(boolean active) {
		this.applied = active;
	}

	@Override
	public OwnerRef<FormListPermission> getEntries() {
		return entries;
	}

	/** The entries. */
	public Pool<FormListPermission> getPermissions() {
		return entries;
	}

	/** The form lists that an entry may name; a table sent to the client keeps the last ones read. */
	public List<LabeledValue<Document>> getFormLists() {
		if (forms != null) {
			formLists = forms.getLazyKeys();
		}
		return formLists;
	}

	/**
	 * The access permission types that an entry may name; a table sent to the client keeps the
	 * last ones read.
	 */
	public List<LabeledValue<AccessPermissionTypeId>> getAccessPermissionTypes() {
		if (application != null) {
			accessPermissionTypes = application.getTypes().listHandles(false);
		}
		return accessPermissionTypes;
	}

	/** The access permission types that an entry may name. */
	public List<LabeledValue<AccessPermissionTypeId>> getPermissionTypes() {
		return getAccessPermissionTypes();
	}

	/** The table as it is stored now. */
	public PermissionStore getTable() {
		return edit();
	}

	/** The table as it is stored now. */
	public PermissionStore edit() {
		PermissionStore draft = new PermissionStore(application, forms, edition);
		// The candidates travel with the table, stored or not.
		draft.getFormLists();
		draft.getAccessPermissionTypes();
		EditionFinder table = EditionFinder.findTable(edition);
		if (table == null) {
			return draft;
		}
		for (com.misalia.app.domain.core.submission.FormListPermission stored
				: com.misalia.app.domain.core.submission.FormListPermission.findByPermissionTable(table.getId())) {
			FormListPermission entry = draft.entries.addNew();
			entry.setFormList(find(draft.getFormLists(), stored.getFormListId()));
			entry.setAccessPermissionType(find(draft.getAccessPermissionTypes(), stored.getAccessPermissionTypeId()));
		}
		draft.applied = !draft.entries.isEmpty();
		return draft;
	}

	private static <K extends java.io.Serializable> LabeledValue<K> find(List<LabeledValue<K>> candidates, K key) {
		for (LabeledValue<K> candidate : candidates) {
			if (candidate.getValue().equals(key)) {
				return candidate;
			}
		}
		return null;
	}

	/** Stores the edited table in place of the stored one. */
	@SuppressWarnings("unchecked")
	public void update(PermissionStore draft, boolean force) {
		DbSession session = ServiceLocator.get(LedgerProvider.class).getSession();
		EditionFinder table = EditionFinder.findTable(edition);
		if (table != null) {
			for (com.misalia.app.domain.core.submission.FormListPermission stored
					: com.misalia.app.domain.core.submission.FormListPermission.findByPermissionTable(table.getId())) {
				session.deleteEntity(stored);
			}
		}
		if (draft.applied && !draft.entries.isEmpty()) {
			if (table == null) {
				table = new EditionFinder();
				table.setEditionId(edition instanceof EditionId ? (EditionId) edition
						: new EditionId(new ByteArrayInputStream(edition.toBytes())));
				session.saveEntity(table);
			}
			for (FormListPermission entry : draft.entries) {
				com.misalia.app.domain.core.submission.FormListPermission stored =
						new com.misalia.app.domain.core.submission.FormListPermission();
				stored.setFormListPermissionTable(table);
				stored.setFormListId(((LabeledValue<Document>) entry.getFormList()).getValue());
				stored.setAccessPermissionTypeId(
						((LabeledValue<AccessPermissionTypeId>) entry.getAccessPermissionType()).getValue());
				session.saveEntity(stored);
			}
		} else if (table != null) {
			session.deleteEntity(table);
		}
		session.flushSession();
	}

	/** Whether the table applies, as the form designer reads it. */
	@Override
	public boolean isAllowed() {
		return isApplied();
	}

	@Override
	public void setAllowed(boolean allowed) {
		setApplied(allowed);
	}

	/** The form lists that an entry may name, as the form designer's access table refers to them. */
	@Override
	public List<ItemRef<?>> getForms() {
		return references(getFormLists());
	}

	/** The access permission types that an entry may name, as the access table refers to them. */
	@Override
	public List<ItemRef<?>> getAccessTypes() {
		return references(getAccessPermissionTypes());
	}

	private static List<ItemRef<?>> references(List<? extends LabeledValue<?>> candidates) {
		List<ItemRef<?>> result = new ArrayList<ItemRef<?>>();
		if (candidates != null) {
			for (LabeledValue<?> candidate : candidates) {
				result.add(ItemRef.of(candidate));
			}
		}
		return result;
	}
}
