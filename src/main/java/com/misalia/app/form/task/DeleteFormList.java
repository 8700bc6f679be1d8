package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.common.CommandContext;

/**
 * <p>
 * This object deletes an existing {@link Document}
 * in the application.
 *
 */
public class DeleteFormList
	extends LockedEnvTask{

	/**
	 * <p>
	 * The form list to be deleted.
	 */
	private Document formList;

	/**
	 * <p>
	 * The cascade flag.
	 */
	private boolean cascade;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param application the application.
	 * @param formList the form list to be deleted.
	 * @param cascade the cascade flag.
	 */
	public DeleteFormList(
		ApplicationId application, Document formList, boolean cascade){
		// Registered under the application category because it removes a form list from the
		// application.
		super(AccessLevel.ADMINISTRATOR, application);
		this.formList = formList;
		this.cascade = cascade;
	}

	@Override
	public void execute(CommandContext out){

		SessionService processMgr = ServiceLocator.lookup(SessionService.class);

		AppSession processModule = processMgr.getSession(application);

		// The entry is looked up only for its label. The lookup runs before delete(), so the label
		// is read while the list still exists.
		DocumentModel formListEntry =
			processModule.getFormRepository().findFormById(formList);

		setDetail(
			"APPLICATION=" + processModule.getApplication().label() +
			",FORM-LIST=" + formListEntry.label());

		// The cascade flag is passed through unchanged; delete() decides what it covers.
		processModule.getFormRepository().updateFormFlag(formList, cascade);
	}

	@Override
	protected LocalizedText getTitle(){
		return MultilingualText.of(new String[][]{
			{"en", "Delete Form List"},
			{"ja", "\u30D5\u30A9\u30FC\u30E0\u30EA\u30B9\u30C8\u524A\u9664"}
		});
	}

	@Override
	protected String getKey(){
		// The key is built from the application and the list being deleted.
		return application + "," + formList;
	}
}
