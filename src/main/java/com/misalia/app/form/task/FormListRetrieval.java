/*
 * Fetches, in one command run, the form-list keys of an application's session from its form
 * repository and keeps them for getFormLists. Unlike the index task, it takes no participant
 * filter and stores the repository's list as returned, without copying or wrapping it.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import java.util.List;
import com.misalia.basis.common.CommandContext;


public class FormListRetrieval extends LockedEnvTask {
	
	private List<LabeledValue<Document>> formLists;
	
	public FormListRetrieval(ApplicationId application) {
		super(application);
	}

	public void execute(CommandContext monitor) {
		AppSession session = ServiceLocator.get(SessionService.class).getSession(application);
		setDetail("APPLICATION=" + session.getApplication().label());
		formLists = session.getFormRepository().getLazyKeys();
	}

	/**
	 * Null before execute has run.
	 */
	public List<LabeledValue<Document>> getFormLists() {
		return formLists;
	}
	
	@Override
	protected LocalizedText getTitle() {
		return LocalizedString.of(new String[][] { 
			{ "en", "Retrieve List of Form Lists" },
			{ "ja", "フォームリスト一覧取得" } 
		});
	}

	/**
	 * Keyed by application only; FormListIndex uses the same title text and key form.
	 */
	@Override
	protected String getKey() {
		//only application
		return "" + application;
	}
	
}
