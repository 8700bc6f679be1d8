package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.api.model.form.Item;
import com.misalia.app.client.model.form.FormDefinitionBuilder;
import com.misalia.app.client.model.form.FormItemBuilder;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.codec.CounterSnapshot;
import com.misalia.basis.util.collection.CacheMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The form lists of one edition with their forms, as readers see them. Read once per change of the
 * edition's counter and kept until the next change.
 */
public final class FormList {

	private static final int VERSIONS_KEPT = 2;

	private static final Map<ExecutionRulesId, CachedValue<FormList>> cache = new CacheMap<>();

	@Inject
	static SessionLifecycle provider;

	/**
	 * The form lists of the edition as they are stored now.
	 */
	static FormList getInstance(final ExecutionRulesId edition) {
		final CachedValue<FormList> value;
		synchronized (cache) {
			CachedValue<FormList> found = cache.get(edition);
			if (found == null) {
				found = new CachedValue<>(provider, new Loader(edition), VERSIONS_KEPT);
				cache.put(edition, found);
			}
			value = found;
		}
		return value.get();
	}

	private static DbSession session() {
		return provider.requireSession();
	}

	private static FormList load(final ExecutionRulesId edition) {
		final MasterEdition master = session().loadEntity(MasterEdition.class, edition);
		final List<DocumentModel> lists = new ArrayList<>();
		for (final FormDefinition definition : FormDefinition.findByEdition(edition)) {
			final List<Item> forms = new ArrayList<>();
			for (final FormRecord record : FormRecord.findByFormList(definition.getId())) {
				forms.add(record.toFormView());
			}
			lists.add(new FormListView(definition.getId(), master.getApplicationId(), definition.label(),
					definition.getName(), definition.getRevision(), forms));
		}
		return new FormList(lists);
	}

	private final List<DocumentModel> sorted;

	private final Map<Document, DocumentModel> byId = new HashMap<>();

	private FormList(final List<DocumentModel> lists) {
		// findByEdition orders by label already.
		this.sorted = Collections.unmodifiableList(lists);
		for (final DocumentModel list : lists) {
			byId.put(list.getId(), list);
			// Each form also stands as a form list of its own under its id, as the Browser opens it.
			for (final Item form : list.getForms()) {
				byId.put((Document) form.getEdition(), new FormListView((Document) form.getEdition(),
						list.getApplicationId(), form.label(), form.getName(), list.version(), List.of(form)));
			}
		}
	}

	/** The form lists, ordered by label. */
	List<DocumentModel> getSorted() {
		return sorted;
	}

	/** The forms of all form lists. */
	Collection<Item> getAllValues() {
		final List<Item> all = new ArrayList<>();
		for (final DocumentModel list : sorted) {
			all.addAll(((FormListView) list).forms);
		}
		return all;
	}

	List<LabeledValue<Document>> getKeys() {
		final List<LabeledValue<Document>> keys = new ArrayList<>(sorted.size());
		for (final DocumentModel list : sorted) {
			final FormListView view = (FormListView) list;
			keys.add(new LabeledValue<>(view.id, view.label, view.name));
		}
		return keys;
	}

	/** The form list with the id, or null. */
	DocumentModel findForm(final Document id) {
		return byId.get(id);
	}

	/**
	 * A form list and its forms as they were read.
	 */
	static final class FormListView implements DocumentModel, java.io.Serializable {

		final Document id;
		final ApplicationId application;
		final Label label;
		final LocalizedString name;
		final int version;
		final List<Item> forms;

		FormListView(final Document id, final ApplicationId application, final Label label,
				final LocalizedString name, final int version, final List<Item> forms) {
			this.id = id;
			this.application = application;
			this.label = label;
			this.name = name;
			this.version = version;
			this.forms = Collections.unmodifiableList(forms);
		}

		@Override
		public Document getId() {
			return id;
		}

		@Override
		public ApplicationId getApplicationId() {
			return application;
		}

		@Override
		public Document getDocument() {
			return id;
		}

		@Override
		public DocumentInfo getDocumentInfo() {
			final FormDefinitionBuilder info = new FormDefinitionBuilder(id, application, label, name, version);
			for (final Item form : forms) {
				info.getForms().add(new FormItemBuilder(form));
			}
			return info;
		}

		@Override
		public List<Item> getItems() {
			return forms;
		}

		@Override
		public List<Item> getForms() {
			return forms;
		}

		/** The version of the stored form list when it was read. */
		public int getVersion() {
			return version;
		}

		@Override
		public int version() {
			return version;
		}

		@Override
		public Label label() {
			return label;
		}

		@Override
		public LocalizedString getName() {
			return name;
		}
	}

	/**
	 * Reads the edition's form lists again when the edition's change counter moved.
	 */
	private static final class Loader extends CacheLoader<FormList> {

		private final ExecutionRulesId edition;

		Loader(final ExecutionRulesId edition) {
			this.edition = edition;
		}

		@Override
		public CounterSnapshot getKey() {
			return session().loadEntity(MasterEdition.class, edition).getCounter();
		}

		@Override
		public FormList load(final int version, final FormList previous, final boolean hasPrevious) {
			return FormList.load(edition);
		}
	}
}
