/*
 * Exports, in one command run, one workspace's data for each given form and keeps each export as a
 * string keyed by form. The workspace is looked up again by id in the application's session, and
 * that session copy does the export in the locale given at construction. Each form is resolved in
 * the session's form repository before it is exported.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.label.LocalizedString;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.misalia.basis.common.CommandContext;


public class WorkspaceDataExport extends LockedEnvTask {
	
	/**
	 * Used only for its id and in the key; the export runs on the session's copy.
	 */
	private final SubmissionTray2 workspace;
	private final List<Document> forms;
	private final Locale locale ;

	private Map<Document, String> formExports;
	
	public WorkspaceDataExport(ApplicationId application, 
			SubmissionTray2 workspace, List<Document> forms, Locale locale) {
		super(application);
		this.workspace = workspace;
		this.forms = forms;
		this.locale = locale;
	}
	
	public void execute(CommandContext monitor) {
		AppSession session = ServiceLocator.get(SessionService.class).getSession(application);
		
		SubmissionTray2 ws = session.getContexts().findWorkspace(workspace.getId());
		
		setDetail("APPLICATION=" + session.getApplication().label() + ",WORKSPACE=" + ws.getLedgerText());
		
		// Assigned before the loop, so if a form is missing or an export fails, getFormExports
		// returns the exports finished so far.
		formExports = new HashMap<>();
		
		for(Document key : forms) {
			final DocumentModel formDefinition = session.getFormRepository().findFormById(key);
			// A missing form stops the whole run, and forms after it are not exported.
			if(formDefinition == null) { throw new IllegalArgumentException("Specified form [" + key + "] not exist."); }
			final StringWriter output = new StringWriter();
			final BufferedWriter bw = new BufferedWriter(output);
			ws.exportData(formDefinition, bw, locale);
			try {
				// Closing flushes the BufferedWriter into the StringWriter; reading output before
				// this could miss buffered text.
				bw.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			// A form listed twice is exported twice, and the second string replaces the first
			// under the same HashMap key.
			formExports.put(key, output.toString());
		}
		
	}

	public Map<Document, String> getFormExports() {
		return formExports;
	}
	
	@Override
	protected LocalizedText getTitle() {
		return LocalizedString.of(new String[][] { 
			{ "en", "Export Workspace Data" },
			{ "ja", "ワークスペースデータのエクスポート" } 
		});
	}
	
	/**
	 * Joins the string forms of both values, so the form list and locale do not affect the key.
	 */
	@Override
	protected String getKey() {
		return application + "," + workspace;
	}
	
}
