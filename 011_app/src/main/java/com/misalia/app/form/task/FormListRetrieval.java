package com.misalia.app.form.task;

import com.misalia.app.core.api.context.ServiceContext;
import com.misalia.app.core.api.form.AppSession;
import com.misalia.app.core.api.form.FormList;
import com.misalia.app.core.api.form.SessionService;
import com.misalia.basis.lookup.Services;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Monitor;
import com.misalia.basis.model.value.Labeled;
import com.misalia.basis.model.value.LocalizedString;

import java.util.List;

/**
 * Fetches all form lists of one application, with no filter.
 */
public final class FormListRetrieval extends LockedEnvTask {
	
	private List<Labeled<FormList>> formLists;
	
	public FormListRetrieval(ServiceContext application) {
		super(application);
	}

	public void execute(Monitor monitor) {
		AppSession session = Services.get(SessionService.class).getSession(application);
		setDetail("APPLICATION=" + session.getApplication().label());
		// Stored exactly as the catalog returns it, with no read-only wrapper.
		formLists = session.getFormCatalog().getFormLists();
	}

	/**
	 * Null until execute has run.
	 */
	public List<Labeled<FormList>> getFormLists() {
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
	 * Uses the same key as FormListIndex: the application alone.
	 */
	@Override
	protected String getCacheKey() {
		//only application
		return "" + application;
	}
	
}
