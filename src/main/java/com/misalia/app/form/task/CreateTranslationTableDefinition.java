package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.domain.core.submission.TranslationTable;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.common.CommandContext;

/**
 * <p>
 * This object creates a translation table definition in the application.
 *
 */
public class CreateTranslationTableDefinition
	extends LockedEnvTask{

	/**
	 * <p>
	 * The translation table definition ID.
	 */
	private final Label translationTableId;

	/**
	 * <p>
	 * The translation table definition initial data object.
	 */
	private final LocalizedString options;

	/**
	 * <p>
	 * The translation table definition retrieval task.
	 */
	private RetrieveTranslationTableListTask translationTableTask;

	/**
	 * <p>
	 * The created object.
	 */
	private TranslationTableId translationTable;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param myApplication the application.
	 * @param translationTableId the translation table definition ID.
	 * @param options the translation table definition initial data.
	 */
	public CreateTranslationTableDefinition(
		ApplicationId myApplication, Label translationTableId,
		LocalizedString options){
		// Registered under the application category because it adds a table to the application.
		super(AccessLevel.ADMINISTRATOR, myApplication);
		this.translationTableId = translationTableId;
		this.options = options;
	}

	@Override
	public void execute(CommandContext out){

		SessionService processMgr = ServiceLocator.lookup(SessionService.class);

		AppSession processModule = processMgr.getSession(application);

		setDetail(
			"APPLICATION=" + processModule.getApplication().label() + 
			",TRANSLATION-TABLE-DEF=" + translationTableId);

		// The key returned by save() is what getTranslationTable() later returns. The save
		// precedes the list task below.
		translationTable =
			((TranslationTable) processModule.getFormatFactory().createTable(
				translationTableId, options)).getId();

		// The list task runs inside this execute and writes to the same output. It is kept for
		// getTranslationTableTask().
		translationTableTask = new RetrieveTranslationTableListTask(application);

		translationTableTask.execute(out);
	}

	/**
	 * <p>
	 * Returns the executed retrieve task.
	 *
	 * @return the executed retrieve task.
	 */
	public RetrieveTranslationTableListTask getTranslationTableTask(){
		// Returns null until execute has run.
		return translationTableTask;
	}

	/**
	 * <p>
	 * Returns the created object.
	 *
	 * @return the created object.
	 */
	public TranslationTableId getTranslationTable(){
		// Returns null until execute has run.
		return translationTable;
	}

	@Override
	protected LocalizedText getTitle(){
		return MultilingualText.of(new String[][]{
			{"en", "Create Translation Table Definition"},
			{"ja",
				"\u5909\u63DB\u30C6\u30FC\u30D6\u30EB\u5B9A\u7FA9\u65B0\u898F\u4F5C\u6210"}
		});
	}

	@Override
	protected String getKey(){
		// The key is built from the application and the new table ID.
		return application + "," + translationTableId;
	}
}
