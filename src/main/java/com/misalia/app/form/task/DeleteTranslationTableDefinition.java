package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.TranslationTable;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.common.CommandContext;

/**
 * <p>
 * This object deletes an existing {@link TranslationTable}
 * in the application.
 *
 */
public class DeleteTranslationTableDefinition
	extends LockedEnvTask{

	/**
	 * <p>
	 * The translation table to be deleted.
	 */
	private TranslationTableId translationTable;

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
	 * @param translationTable the translation table key
	 * to be deleted.
	 * @param cascade the cascade flag.
	 */
	public DeleteTranslationTableDefinition(
		ApplicationId application, TranslationTableId translationTable,
		boolean cascade){
		// Registered under the application category because it removes a table from the
		// application.
		super(AccessLevel.ADMINISTRATOR, application);
		this.translationTable = translationTable;
		this.cascade = cascade;
	}

	@Override
	public void execute(CommandContext out){

		SessionService processMgr = ServiceLocator.lookup(SessionService.class);

		AppSession processModule = processMgr.getSession(application);

		// The table is used only for the log label. It is looked up before delete(), while it
		// still exists.
		TranslationTable table =
			(TranslationTable) processModule.getFormatFactory().findTable(translationTable);

		setDetail(
			"APPLICATION=" + processModule.getApplication().label() + 
			",TRANSLATION-TABLE-DEF=" + table.label());

		// The cascade flag is passed through unchanged; delete() decides what it covers.
		processModule.getFormatFactory().deleteTable(
			translationTable, cascade);
	}

	@Override
	protected LocalizedText getTitle(){
		return MultilingualText.of(new String[][]{
			{"en", "Delete Translation Table Definition"},
			{"ja", "\u5909\u63DB\u30C6\u30FC\u30D6\u30EB\u5B9A\u7FA9\u524A\u9664"}
		});
	}

	@Override
	protected String getKey(){
		// The key is built from the application and the table key being deleted.
		return application + "," + translationTable;
	}
}
