/*
 * Runs one report export inside a database session, setting the caller's execution context first,
 * recording the handler's application id and collecting the built report as a single response.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.blob.LegacyWork;
import com.misalia.basis.server.ReportResponse;
import com.misalia.basis.server.Response;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.util.lang.ReportOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one report export inside a database session; the caller reads transactionResult and
 * messages after DbSession.executeLegacy returns.
 */
class ExportTask implements LegacyWork {

	final ExecutionContext context;

	final ReportExporter owner;

	ApplicationId transactionResult;

	final List<Response> messages;

	ExportTask(ReportExporter owner, ExecutionContext context) {
		super();
		this.owner = owner;
		this.context = context;
		this.messages = new ArrayList<>();
	}
	public void execute(DbSession session) {

		// The context captured on the calling thread is installed here so the report is built
		// under it.
		ServiceLocator.get(EditionInterceptor.class).setContext(context);

		// The application id is taken before the report is built; ReportExporter later uses it to
		// create its locks.
		transactionResult = owner.findHandler(owner.sourceKey).getApplicationId();
		ReportOutput pdf = owner.buildReport();
		// The report output is wrapped as a response and added to the list that ReportExporter
		// turns into a composite response.
		messages.add(new ReportResponse(pdf));
	}

}
