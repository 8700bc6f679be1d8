/*
 * Exports a report named by a five-segment ledger path. getLockMap runs an ExportTask, which
 * builds the report immediately, then returns its response together with one lock on the
 * application and one on the local ledger of that application. buildReport parses reportKey, finds
 * the report definition by its four leading labels and the entry by the last one, makes sure the
 * local ledger edition exists and renders it. writeContent emits only the response frame.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.app.api.model.document.ReportEntry;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.model.ledger.LedgerLockRequest;
import com.misalia.app.common.localledger.LedgerPath;
import com.misalia.basis.error.ErrorList;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.CompositeResponse;
import com.misalia.basis.server.RequestCall;
import com.misalia.basis.label.Label;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.util.lang.KeyValuePair;
import com.misalia.basis.util.lang.ReportOutput;

import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

final class ReportExporter extends ResponseWriter2 {

	String reportKey;

	@Override
	public KeyValuePair<RequestCall, Map<String, Lock>> getLockMap() {
		EditionInterceptor ei = ServiceLocator.get(EditionInterceptor.class);
		ExecutionContext context = ei.getCurrent();

		// The current context is captured here and handed to the task, which re-installs it inside
		// the session.
		ExportTask task = new ExportTask(this, context);
		DbSession.executeLegacy(task);

		Map<String, Lock> keys = new HashMap<>();
		// Both lock keys include sourceKey; the second also includes localLedger and uses the
		// application id the task recorded.
		keys.put("01:"+sourceKey, ApplicationLocks.lockFor(task.transactionResult));
		keys.put("02:"+sourceKey+":"+localLedger, LedgerLockRequest.create(task.transactionResult,  localLedger));

		return new KeyValuePair<>(new CompositeResponse(task.messages), keys);
	}
	final ReportOutput buildReport() {
		// execute() runs before reportKey is checked.
		execute();
		if(reportKey==null) {
			// A missing key reports message 103 with an empty argument; a key with the wrong
			// segment count reports 103 with the parsed path.
			throw new MessageException(MessageCatalog.catalog.format("103", new Object[] {""}));
		}

		LedgerPath key = LedgerPath.of(reportKey);
		Label[] labels = LedgerPath.of(reportKey).getSegments();

		// A report key consists of four focus labels followed by the report label
		if(labels.length!=5) {
			throw new MessageException(MessageCatalog.catalog.format("103", new Object[] {key}));
		}

		Label focus0 = labels[0];
		Label focus1 = labels[1];
		Label focus2 = labels[2];
		Label key3 = labels[3];
		Label report = labels[4];

		ReportDefinition rd = ServiceLocator.get(DocumentRepository.class)
				.getContext(handler.getApplicationId())
				.getReportDefinitions()
				.find(focus0, focus1, focus2, key3);

		if(rd==null) {
			throw new MessageException(MessageCatalog.catalog.format("104", new Object[] {reportKey}));

		}
		// The entry is found by the fifth label among the entries of the definition layout's
		// section.
		ReportEntry re = (ReportEntry)Label.find((Collection) rd.getLayout().getSection().getEntries(), report);

		// A missing definition and a missing entry both report message 104 with the raw report
		// key.
		if(re==null) {
			throw new MessageException(MessageCatalog.catalog.format("104", new Object[] {reportKey}));

		}

		// The edition under localLedger must exist before the definition renders against
		// it.
		handler.getEditionService().ensureKeyExists(localLedger);
		return rd.render(re.getId(), localLedger, new ErrorList());
	}
	@Override
	public void writeContent(Writer w) {
		writeBeginResponse(w);
		writeEndResponse(w);
	}
}
