package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.common.CommandContext;

/**
 * <p>
 * This object creates a form list in the application.
 *
 */
public class CreateFormList
	extends LockedEnvTask{

	/**
	 * <p>
	 * The form list ID.
	 */
	private final Label formListId;

	/**
	 * <p>
	 * The form list initial data object.
	 */
	private final LocalizedString options;

	/**
	 * <p>
	 * The form list retrieval task.
	 */
	private FormListRetrieval formListTask;

	/**
	 * <p>
	 * The created object.
	 */
	private DocumentModel formList;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param objId the application ID.
	 * @param formListId the form list ID.
	 * @param options the form list initial data.
	 */
	public CreateFormList(
		ApplicationId objId, Label formListId, LocalizedString options){
		// Registered under the application category because it adds a form list to the
		// application.
		super(AccessLevel.ADMINISTRATOR, objId);
		this.formListId = formListId;
		this.options = options;
	}

	@Override
	public void execute(CommandContext out){

		SessionService processMgr = ServiceLocator.lookup(SessionService.class);

		AppSession processModule = processMgr.getSession(application);

		setDetail(
			"APPLICATION=" + processModule.getApplication().label() +
			",FORM-LIST=" + formListId);

		// The list is created and saved before the retrieval below runs, so the retrieval reads
		// the state after the save.
		formList =
			processModule.getFormRepository().createForm(
				formListId, options);

		// The retrieval task runs inside this execute and writes to the same output. It is kept so
		// callers can read its result afterwards.
		formListTask = new FormListRetrieval(application);

		formListTask.execute(out);
	}

	/**
	 * <p>
	 * Returns the retrieved form lists.
	 *
	 * @return the retrieved form lists.
	 */
	public FormListRetrieval getTask(){
		// Returns null until execute has run.
		return formListTask;
	}

	/**
	 * <p>
	 * Returns the created object.
	 *
	 * @return the created object.
	 */
	public DocumentModel getFormList(){
		return formList;
	}

	@Override
	protected LocalizedText getTitle(){
		return MultilingualText.of(new String[][]{
			{"en", "Create Form List"},
			{"ja", "\u30D5\u30A9\u30FC\u30E0\u30EA\u30B9\u30C8\u65B0\u898F\u4F5C\u6210"}
		});
	}

	@Override
	protected String getKey(){
		// The key is built from the application and the new list ID.
		return application + "," + formListId;
	}
}
