package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.domain.core.submission.CustomTranslationTableDef;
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
 * This object creates a custom translation table definition
 * for a participant.
 *
 */
public class CreateCustomTranslationTable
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
	 * The created custom translation table definition.
	 */
	private CustomTranslationTableDef definition;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param myApplication the application.
	 * @param translationTable the
	 * {@link TranslationTableId}.
	 * @param participant the target participant.
	 */
	public CreateCustomTranslationTable(
		ApplicationId myApplication, TranslationTableId translationTable,
		ParticipantId participant){
		// Registered under the participant category because it creates one participant's entry in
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
		// table and the participant must therefore resolve before anything is created.
		TranslationTable table =
			(TranslationTable) processModule.getFormatFactory().findTable(translationTable);
		Criteria recipient =
			processModule.getContext().getApplication().getParticipantProvider().findByKey(participant);

		setDetail(
			"APPLICATION=" + processModule.getApplication().label() +
			",TRANSLATION-TABLE=" + table.label() +
			",PARTICIPANT=" + recipient.label());

		// The definition is set only here, so getDefinition() returns null until execute has run.
		definition = (CustomTranslationTableDef) table.createCustomTable(recipient);
	}

	/**
	 * <p>
	 * Returns the created custom translation table definition.
	 *
	 * @return the custom translation table definition.
	 */
	public CustomTranslationTableDef getDefinition(){
		return definition;
	}

	@Override
	protected LocalizedText getTitle(){
		// Each row pairs a language code with its title text. The "ja" row is written as Unicode
		// escapes.
		return MultilingualText.of(new String[][]{
			{"en", "Create Custom Translation Table Definition"},
			{"ja",
				"\u30ab\u30b9\u30BF\u30E0\u5909\u63DB\u30C6\u30FC\u30D6\u30EB\u5B9A\u7FA9\u65B0\u898F\u4F5C\u6210"}
		});
	}

	@Override
	protected String getKey(){
		// Tasks on the same table but for different participants get distinct keys. The format
		// matches DeleteCustomTranslationTable, so the same arguments give the same key there.
		return application + "," + translationTable + "," + participant;
	}
}
