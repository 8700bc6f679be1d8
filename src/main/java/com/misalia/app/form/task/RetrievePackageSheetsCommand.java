/*
 * Opens every form sheet of one package in a workspace on behalf of a requester and returns the
 * sheet data, the sheet labels and the settings key of the first sheet for a chosen sheet format.
 * execute resolves the session, the workspace tray and the requester, then walks the package's
 * forms in the order the definition lists them, filling two parallel lists. The getters only read
 * what execute left behind.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.document.Sheet;
import com.misalia.app.common.document.SheetData;
import com.misalia.app.common.environment.SheetFormat;
import com.misalia.app.common.environment.SheetKey;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.form.Item;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.domain.core.submission.SubmissionTray;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.Logger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.misalia.basis.common.CommandContext;


final public class RetrievePackageSheetsCommand extends LockedEnvTask
{
	private static final Class declaringClass = RetrievePackageSheetsCommand.class;
	private static final Logger log = new Logger(declaringClass);

	private final WorkspaceId workspaceDefinition;
	private final PackageId packageDefinition;
	private final ParticipantId requester;
	private final SheetFormat sheetFormat;

	/**
	 * Remains null when the package defines no forms, because the loop body never runs.
	 */
	private String firstSheetKey;

	/**
	 * Index i of sheets and of sheetNames describes the same form, since each pass adds one entry
	 * to each list.
	 */
	private List<SheetData> sheets;
	private List<String> sheetNames;

	public /*constructor*/ RetrievePackageSheetsCommand(
		final ApplicationId applicationId,
		final WorkspaceId workspaceDefinition,
		final PackageId packageDefinition,
		final ParticipantId requester,
		final SheetFormat sheetFormat
	)
	{
		super(applicationId);

		this.workspaceDefinition = workspaceDefinition;
		this.packageDefinition = packageDefinition;
		this.requester = requester;
		this.sheetFormat = sheetFormat;
	}

	public void execute(CommandContext context)
	{
		final AppSession appSession;
		final SubmissionTray2 workspaceData;
		final SubmissionTray pkg;
		final Participant requesterParticipant;
		boolean bFirst;

		appSession = ServiceLocator.lookup(SessionService.class).getSession(application);

		workspaceData = appSession.getContexts().findWorkspace(workspaceDefinition);
		pkg = (SubmissionTray) workspaceData.getTray(packageDefinition);
		requesterParticipant = appSession.getApplication().getDirectory().getParticipants().get(requester);

		setDetail(
			"APPLICATION=" + appSession.getApplication().label() +
			",WORKSPACE=" + workspaceData.getLedgerText() +
			",PACKAGE-DEF=" + pkg.getPackageDefinition().label() +
			",REQUESTER=" + requesterParticipant.label()
		);

		sheets = new ArrayList<SheetData>();
		sheetNames = new ArrayList<String>();

		bFirst = true;

		// getAll is cast without a check through the raw List type so that it can be iterated as
		// items.
		for
		(
			Iterator<Item> i = ((List<Item>)(List)pkg.getPackageDefinition().getForms().getAll()).iterator();
			i.hasNext();
		)
		{
			Item form;
			Sheet sheet;

			form = i.next();
			// Each sheet is opened for the requester's participant id.
			sheet = workspaceData.openSheet(packageDefinition,form.getFormId(),requesterParticipant.getId(),true);
			sheets.add(sheet.getData());
			sheetNames.add(sheet.getDefinition().label().toString());

			// Only the first form sets the key: with forms A, B and C, the key comes from A's
			// settings for sheetFormat, while B and C add only data and names.
			if (bFirst)
			{
				firstSheetKey = sheet.getDocument().getSettings().get(sheetFormat).getKey();
				bFirst = false;
			}
		}
	}

	public SheetKey getFirstSheet()
	{
		// Converts the stored text key into a SheetKey on each call.
		return SheetKey.fromKey(firstSheetKey);
	}

	public List<SheetData> getSheets()
	{
		return sheets;
	}

	public List<String> getSheetNames()
	{
		return sheetNames;
	}

	protected LocalizedText getTitle()
	{
		return LocalizedTexts.of(new String[][]
		{
			{"en","Retrieve Package Sheets"},
			{"ja","パッケージシート群取得"}
		});
	}

	protected String getKey()
	{
		// The sheet format is not part of the key, so two commands that differ only in format
		// produce the same key.
		return application + "," + workspaceDefinition + "," + packageDefinition + "," + requester;
	}
}
