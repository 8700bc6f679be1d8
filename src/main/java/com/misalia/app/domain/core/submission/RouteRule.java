/*
 * Base for the checks that find submission routes still referring to a document. addMatchingItems
 * walks every candidate package of every given process and asks the subclass's matches method
 * whether that package refers to the document. For each match it appends one message that carries
 * this rule's code, the application, the document label, the process label and the package label.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.definition.SubmissionPackageModel;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class RouteRule {
	private final String code;

	RouteRule(String code) {
		this.code = code;
	}

	void addMatchingItems(ApplicationId application, DocumentModel input, List<ManagementProcess> masterProcesses, List<Message> items) {
		// The processes are sorted in a copy by Label.COMPARATOR, so the messages come out in
		// label order and the caller's shared list is left unchanged.
		List<ManagementProcess> matchedProcesses = new ArrayList<>(masterProcesses);
		Collections.sort(matchedProcesses, Label.COMPARATOR);
		for (ManagementProcess matchingProcess : matchedProcesses) {
			// Iterates over a copy of each process's candidate packages rather than the list that
			// getCandidates returns.
			for (SubmissionPackageModel finalizer : new ArrayList<>(matchingProcess.getCandidates())) {
				if (matches(input, matchingProcess, finalizer)) {
		items.add(MessageCatalog.catalog.create(code, new Object[] { application, input.label(),
		matchingProcess.label(), finalizer.label() }));
				}
			}
		}
	}

	abstract boolean matches(DocumentModel input, ManagementProcess route, SubmissionPackageModel finalizer);
}
