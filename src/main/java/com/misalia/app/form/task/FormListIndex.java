/*
 * Loads, in one command run, the form-list models of an application's session, optionally limited
 * to one participant, and exposes them two ways. One is a list in the order the repository returns
 * them; the other maps each model's label to its form references, sorted by label. Both are built
 * in local collections and published as unmodifiable views only after the loop ends, so they stay
 * null until execute completes.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.form.Content;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import com.misalia.basis.common.CommandContext;


public class FormListIndex extends LockedEnvTask {
	
	/**
	 * Null when built with the one-argument constructor; passed unchanged to listFormsFor.
	 */
	private final ParticipantId filter;
	
	private List<LabeledValue<Document>> formLists;
	/**
	 * A TreeMap with no comparator, so it orders by Label's natural ordering and needs labels to
	 * be comparable.
	 */
	private SortedMap<Label, List<LabeledValue<Content>>> formListsByLabel;
	
	public FormListIndex(ApplicationId application) {
		this(application, null);
	}
	
	public FormListIndex(ApplicationId application, ParticipantId filter) {
		super(application);
		this.filter = filter;
	}

	public void execute(CommandContext monitor) {
		AppSession session = ServiceLocator.get(SessionService.class).getSession(application);
		setDetail("APPLICATION=" + session.getApplication().label());
		List<DocumentModel> fles = session.getFormRepository().listFormsFor(filter);
		List<LabeledValue<Document>> dformLists = new ArrayList<>();
		SortedMap<Label, List<LabeledValue<Content>>> formListsByLabel = new TreeMap<>();
		for(DocumentModel fle : fles) {
			dformLists.add(fle.getFormList());
			// A later model with an equal label replaces the earlier entry, so three models with
			// two distinct labels give a list of three but a map of two.
			formListsByLabel.put(fle.label(), fle.getFormRefs());
			
		}
		// Assigned only here, so a failure inside the loop leaves both getters returning their
		// earlier values.
		formLists = Collections.unmodifiableList(dformLists);
		this.formListsByLabel = Collections.unmodifiableSortedMap(formListsByLabel);
	}

	public List<LabeledValue<Document>> getFormLists() {
		return formLists;
	}
	
	public SortedMap<Label, List<LabeledValue<Content>>> getFormListsByLabel() {
		return formListsByLabel;
	}
	
	@Override
	protected LocalizedText getTitle() {
		return LocalizedString.of(new String[][] { 
			{ "en", "Retrieve List of Form Lists" },
			{ "ja", "フォームリスト一覧取得" } 
		});
	}

	/**
	 * The filter is left out, so indexes for different participants of the same application share
	 * a key.
	 */
	@Override
	protected String getKey() {
		//only application
		return "" + application;
	}
	
}
