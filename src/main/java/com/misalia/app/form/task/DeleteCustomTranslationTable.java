package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.ledger.translation.TranslationTableData;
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
 * This object deletes a custom translation table definition
 * for a participant.
 *
 */
public class DeleteCustomTranslationTable
	extends LockedEnvTask{

	/**
	 * <p>
	 * The object representing the translation table used for the application.
	 */
	private final TranslationTableId translationTable;

	/**
	 * <p>
	 * The target participant.
	 */
	private final ParticipantId participant;

	/**
	 * <p>
	 * The updated translation table definition.
	 */
	private TranslationTableData definition;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param myApplication the application.
	 * @param translationTable the
	 * {@link TranslationTableId}.
	 * @param participant the target participant.
	 */
	public DeleteCustomTranslationTable(
		ApplicationId myApplication, TranslationTableId translationTable,
		ParticipantId participant){
		// Registered under the participant category because it changes one participant's entry in
		// an existing table.
		super(AccessLevel.PARTICIPANT, myApplication);
		this.translationTable = translationTable;
		this.participant = participant;
	}

	@Override
	public void execute(CommandContext out){

		AppSession processModule =
			ServiceLocator.lookup(SessionService.class).getSession(
				application);

		// Neither lookup is null-checked, and both results are dereferenced in the log line. The
		// table and the participant must resolve before the removal.
		TranslationTable table =
			(TranslationTable) processModule.getFormatFactory().findTable(translationTable);
		Criteria recipient =
			processModule.getContext().getApplication().getParticipantProvider().findByKey(participant);

		setDetail(
			"APPLICATION=" + processModule.getApplication().label() + 
			",TRANSLATION-TABLE=" + table.label() +
			",PARTICIPANT=" + recipient.label());

		// The participant's entry is removed first.
		table.deleteCustomTable(recipient);

		// The definition is read after the removal, so it is the table's definition as it stands
		// without that participant.
		definition = table.toData();
	}

	/**
	 * <p>
	 * Returns the custom translation table definition after the deletion.
	 *
	 * @return the custom translation table definition.
	 */
	public TranslationTableData getDefinition(){
		// Returns null until execute has run.
		return definition;
	}

	@Override
	protected LocalizedText getTitle(){
		return MultilingualText.of(new String[][]{
			{"en", "Delete Custom Translation Table Definition"},
			{"ja",
				"\u30AB\u30B9\u30BF\u30E0\u5909\u63DB\u30C6\u30FC\u30D6\u30EB\u5B9A\u7FA9\u524A\u9664"}
		});
	}

	@Override
	protected String getKey(){
		// Uses the same format as CreateCustomTranslationTable, so matching arguments give
		// matching keys.
		return application + "," + translationTable + "," + participant;
	}
}
