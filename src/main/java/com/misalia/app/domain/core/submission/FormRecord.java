/*
 * Form entity that belongs to a form list, with queries and deletes by form list and an id query
 * by edition. toFormView builds a view and falls back to the simple spec, converted to a master
 * spec, when no full spec is stored. collectItems runs the class and catalog rules first and, only
 * when they report nothing, validates the stored spec against the application's metadata and
 * translation table labels. collectFromGroups validates every form of an edition and formats each
 * issue with the target and the form.
 */
package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.app.api.model.form.Content;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.app.api.model.form.Item;
import com.misalia.app.api.ledger.translation.TranslationTableView;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class FormRecord extends BaseForm implements Labeled {

	private static final ValidationRule classKey = ValidationRegistry.getClassRules(FormRecord.class);
	/**
	 * Registered as a dependency of the class rules; bindingKeys runs both, while collectionKeys
	 * used by getValuesFor holds only the registry's rules.
	 */
	private static final ValidationRule bindingKey = MessageCatalog.getMessages().addDependency(classKey);
	private static final RuleChain bindingKeys = new RuleChain(new ValidationRule[] {classKey, bindingKey});
	private static final ValidationRule collectionKey = ValidationRegistry.getRules(FormRecord.class);
	private static final RuleChain collectionKeys = new RuleChain(new ValidationRule[] {collectionKey});
	/**
	 * Rows are ordered by form list and then by label; deleteByFormList reuses this same query as
	 * its delete condition.
	 */
	private static final String findByFormListQuery = "FROM x IN CLASS "+FormRecord.class.getName()+" WHERE x.formListId = ? ORDER BY  x.formListId, x.label";

	static List<FormRecord> findByFormList(Document ref) {

		return session().findWithParam(findByFormListQuery, ref, DocumentBytes.class);
	}
	static void deleteByFormList(Document list) {

		session().deleteWithParam(findByFormListQuery, list, DocumentBytes.class);
	}
	private static final String findIdsByEditionQuery = "SELECT x.id FROM "+FormRecord.class.getName()+" AS x WHERE x.editionId = ? ";

	static List<Content> findIdsByEdition(ExecutionRulesId edition) {

		// Selects only the id of each record belonging to the given edition.
		return session().findWithParam(findIdsByEditionQuery, edition, SerializedEdition.class);
	}

	public Item toFormView() {

		com.misalia.app.common.document.DocumentSpec documentSpec = getDocumentSpecCopy();

		if(documentSpec==null) {

			// Expects the simple spec to be present whenever the full spec is null.
			documentSpec = getSimpleDocumentSpecCopy().toMasterSpec();
		}
		return new FormRecord2(getIdentifier(), getRevision(), getFormListId(), label(),
				getNameText(), documentSpec, getSimpleDocumentSpecCopy(), getImportFileNameText(), getExportFileNameText());
	}
	public List<Message> collectItems() {

		List<Message> issues = bindingKeys.collectMessages(this, null);

		// Rule failures are returned as they are, so spec validation only runs for records that
		// pass the rules.
		if(!issues.isEmpty()) {

			return issues;
		}
		// A fresh ArrayList is what appendRelated adds the spec issues to.
		issues = new ArrayList<Message>(issues);

		appendRelated(issues);
		return issues;
	}	
	@Override
	public Message [] getValuesFor(ValueChecker getter) {

		return collectionKeys.collectMessageArray(this, getter);
	}
	private void appendRelated(List<Message> issues) {

		// The application context comes from the edition of this record's form list.
		ApplicationContext proxy = (ApplicationContext) ServiceLocator.get(DocumentRepository.class).getContext(getLinkedKey());

		// The simple spec takes precedence; the full spec is validated only when no simple spec is
		// stored.
		if(getSimpleDocumentSpecCopy()!=null) {

			issues.addAll(getSimpleDocumentSpecCopy().validate(proxy.getApplication().getMetadataSpec(), labelsOf(proxy)));
		}
		else {

			issues.addAll(getDocumentSpecCopy().validate(proxy.getApplication().getMetadataSpec(), labelsOf(proxy)));
		}
	}

	private ApplicationId getLinkedKey() {

		return getFormListCopy().getEdition();
	}
	private static List<Message> collectForField(ApplicationContext p, Object target, LedgerRegistry catalog, String format) {

		return collectFromGroups(p, target, catalog, labelsOf(p), format);
	}
	static List<Message> collectFromGroups(ApplicationContext list, Object target, LedgerRegistry catalog, Set<Label> keys, String format) {

		List<Message> result = new ArrayList<>();

		// Every form of the context's master edition is checked, and the issues of all forms are
		// concatenated in iteration order.
		for(Item set: FormList.getInstance(list.getMasterEdition()).getAllValues()) {

			List<Message> issues = resolveOrEmpty(set, catalog, keys);

			// Each issue is replaced by a catalog message built from the format with the target,
			// the form and the original issue.
			issues = mapWithFormat(format, issues, target, set);

			result.addAll(issues);
		}
		return result;
	}
	/**
	 * A MessageException is turned into its issues so one failing form does not stop the others
	 * being checked.
	 */
	private static List<Message> resolveOrEmpty(Item set, LedgerRegistry catalog, Set<Label> keys) {
		try {
			return set.getFullSpec().validate(catalog, keys);
		}
		catch(MessageException exposed) {
			return exposed.getMessages();
		}
	}
	private static List<Message> mapWithFormat(String format, List<Message> origin, Object target, Item set) {

		return origin.stream().map(issue -> {

			return MessageCatalog.catalog.format(format, new Object[] {target, set, issue});

		}).toList();
	}
	private static Set<Label> labelsOf(ApplicationContext p) {

		// One label per translation table view of the format factory; duplicate labels collapse in
		// the set.
		return (Set) p.getFormatFactory().getTableViews().stream().map(TranslationTableView::label).collect(Collectors.toSet());
	}
}
