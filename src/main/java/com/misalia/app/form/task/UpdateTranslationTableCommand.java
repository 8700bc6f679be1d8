/*
 * Applies edited translation table data to the application's table under the TRANSLATION_TABLES
 * lock type and returns the table's data as it stands afterwards. execute finds the table by the
 * id carried in the data and lets the table apply the data, passing forceUpdate through. It then
 * replaces the held data with the table's own output.
 */
package com.misalia.app.form.task;

import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.api.ledger.translation.TranslationTableView;
import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.LockType;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.common.CommandContext;

public class UpdateTranslationTableCommand extends LockedEnvTask
{
	private boolean forceUpdate;
	private TranslationTableData translationTableDefinition;

	public /*constructor*/ UpdateTranslationTableCommand(
		final TranslationTableData translationTableDefinition,
		final boolean forceUpdate
	)
	{
		super(LockType.TRANSLATION_TABLES,translationTableDefinition.getApplicationId());

		this.translationTableDefinition = translationTableDefinition;
		this.forceUpdate = forceUpdate;
	}

	public void execute(final CommandContext context)
	{
		final AppSession appSession = ServiceLocator.lookup(SessionService.class).getSession(translationTableDefinition.getApplicationId());
		setDetail(
			"APPLICATION=" + appSession.getApplication().label() +
			",TRANSLATION-TABLE-DEF=" + translationTableDefinition.label()
		);

		// The table is looked up by the id carried in the incoming data.
		final TranslationTableView table = appSession.getFormatFactory().findTable(translationTableDefinition.getId());
		table.applyData(translationTableDefinition,forceUpdate);
		// Overwriting the field means that, after execute, getTranslationTableDefinition and
		// getKey both use the table's output.
		translationTableDefinition = table.toData();
	}

	public TranslationTableData getTranslationTableDefinition()
	{
		return translationTableDefinition;
	}

	protected LocalizedText getTitle()
	{
		return LocalizedTexts.of(new String[][]
		{
			{"en","Update Translation Table"},
			{"ja","変換テーブル更新"}
		});
	}

	protected String getKey()
	{
		return translationTableDefinition.getApplicationId() + "," + translationTableDefinition.getId();
	}
}
