/*
 * Persistent translation table owned by one application, whose rule content lives in a gzip blob
 * and is decoded on demand into the translationMap cache. Writing content goes through
 * setTranslationMap, which schedules the old blob for deletion and stores a new one. clearCache,
 * run in finally blocks after edits and deletes, makes the next read reload from the blob.
 * applyData routes a DTO either to this base table or to a per-participant custom table, and a new
 * custom table starts as a copy of the base content. Base and custom-table changes are logged
 * through TranslationTableManager.writeMasterEntry.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.lang.ArgumentCheck;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.ledger.translation.CustomTableView;
import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.api.ledger.translation.TranslationTableView;
import com.misalia.app.common.fieldspec.Transaction;
import com.misalia.app.common.fieldspec.TranslationTableReader;
import com.misalia.app.impl.ledger.translation.TranslationTableDataImpl;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.blob.BlobId;
import com.misalia.basis.blob.BlobStore;
import com.misalia.basis.platform.BlobWriter;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.validation.ValidatorChain;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * テーブル定義
 *
 */
public final class TranslationTable extends TranslationTableDefinition implements TranslationTableView {

	private static final Class<TranslationTable> tableClass = TranslationTable.class;
	/** Key by type. */
	private static final ValidationRule typeKey = ValidationRegistry.getClassRules(tableClass);
	/**
	 * Rule built from typeKey through the message catalog; keyGroup runs both for validateTable,
	 * while getValuesFor uses only classKey.
	 */
	private static final ValidationRule customKey = MessageCatalog.getMessages().addDependency(typeKey);
	/** Key group for table itself. */
	private static final RuleChain keyGroup = new RuleChain(new ValidationRule[] {typeKey, customKey});

	private static final ValidationRule classKey = ValidationRegistry.getRules(TranslationTable.class);
	/** Key group for table rule. */
	private static final RuleChain classKeyGroup = new RuleChain(new ValidationRule[] {classKey});

	/** Used in listByApplication(). */
	private static final String LIST_QUERY = "FROM x IN CLASS "
			+ TranslationTable.class.getName() + " WHERE x.applicationId = ? ORDER BY "
			+ "x.applicationId, x.label";

	/**
	 * Decoded rule content; null means not yet loaded or cleared by clearCache, and
	 * getTranslationMap then reads it from the blob.
	 */
	private com.misalia.app.common.fieldspec.Transaction translationMap;

	/**
	 * アプリケーションに属する、 Java Business Objects の集合
	 * @param applicationId アプリケーションID
	 * @return Java Business Objects の集合
	 */
	public static List<TranslationTable> listByApplication(
			com.misalia.app.core.domain.model.ApplicationId applicationId) {
		// Binds the application ID to the single query parameter; rows come back ordered by label
		// within the application.
		return session().findWithParam(LIST_QUERY, applicationId,
				com.misalia.app.domain.core.ledger.AuthorityFile.class);
	}

	/**
	 * Pairs the ID with the label and display name, as listed by
	 * TranslationTableManager.listTableRefs.
	 */
	public LabeledValue<TranslationTableId> toView() {
		return new LabeledValue<>(getIdValue(), label(), getDisplayName());
	}

	/**
	 * Validates this table.
	 * @return Validation issues.
	 */
	public com.misalia.basis.message.Message[] validateTable() {
		// Runs with a null context, unlike getValuesFor, which passes the caller's context to the
		// class rules.
		return keyGroup.collectMessageArray(this, null);
	}

	/**
	 * Validates rules of this table.
	 * @param context Context.
	 * @return Validation issues.
	 */
	@Override
	public com.misalia.basis.message.Message[] getValuesFor(
			com.misalia.basis.validation.ValueChecker context) {
		return classKeyGroup.collectMessageArray(this, context);
	}

	@Override
	public TranslationTableData toData() {
		// Snapshot used for both the API and the master log; building it reads the rule content,
		// so it may load the blob.
		TranslationTableDataImpl dto = new TranslationTableDataImpl();

		dto.setVersion(getRevision());
		dto.setApplicationId(getApplicationIdValue());
		dto.setName(getDisplayName());
		dto.setCustomizable(isCustomizable());
		// A table is editable only when its application's type is not shared.
		dto.setEditable(!getApplication().getType().isShared());

		// Wraps the current rules in a builder, so the DTO carries an editable copy rather than
		// the built map.
		dto.setRuleSet(new com.misalia.app.common.fieldspec.TranslationTableBuilder(getTranslationMap()));
		dto.setLabel(label());
		dto.setId(getIdValue());
		return dto;
	}

	@Override
	public void applyData(TranslationTableData data, boolean validationEnabled) {
		try {
			TranslationTableDataImpl dto = (TranslationTableDataImpl) data;
			// The DTO must carry this table's own ID; a DTO loaded for another table is rejected
			// before anything changes.
			if (!getIdValue().equals(dto.getId())) {
				throw new IllegalArgumentException("Wrong translation table id! DTO's label ["
						+ data.label() + ", This table's label [" + label() + "] .");
			}

			// When the generation flag is set the base table is changed; otherwise the DTO's
			// application is cast to a TableBlob and used as the key to load a custom table, which
			// applies the changes itself.
			if (dto.getGenerationValue()) {
				applyDto(dto);
			} else {
				TableBlob application = (TableBlob) dto.getApplication();
				CustomTranslationTable customTable = session().loadEntity(
						CustomTranslationTable.class, application);
				customTable.applyChanges(dto);
			}
		} finally {
			// Runs even on failure, so a half-applied content change is never served from the
			// cache.
			clearCache();
		}
	}

	private void applyDto(TranslationTableDataImpl dto) {
		// Optimistic check: a table at revision 5 given a DTO carrying 4 fails here, before any
		// field is touched.
		if (getRevision() != dto.getVersion()) {
			throw com.misalia.basis.persistence.EntityErrors.staleEntity(getClass(), label());
		}

		// Taken before the setters run, so the master log can show old and new values.
		TranslationTableData beforeData = toData();

		setName(dto.getName());
		setCustomizable(dto.isCustomizable());

		Transaction content = dto.getRuleSet().build();
		// A non-empty element array from the built content is treated as validation issues. The
		// name and customizable flag are already set on the entity at that point, but the blob is
		// not replaced.
		Message[] issues = content.getElements();
		if (issues.length != 0) {
			throw new MessageException(issues);
		}
		setTranslationMap(content);

		// Committed before the log entry is written, so a failed commit leaves no log.
		session().commit();

		TranslationTableManager.writeMasterEntry(beforeData.label(), true, null,
				com.misalia.app.common.master.Operation.UPDATE, beforeData, toData(),
				getApplicationIdValue());
	}

	/**
	 * Asks every registered validator for TranslationTableView whether this table may go, then
	 * notifies them and removes the blob and the entity.
	 */
	void deleteTable(boolean force) {
		try {
			ValidatorChain validator = ServiceLocator.validators(
					TranslationTableView.class);
			List<Message> issues = new ArrayList<>(validator.checkDelete(this, null));
			if (force) {
				// With force only errors can block the delete; warnings are dropped.
				MessageUtils.removeNonErrors(issues);
			} else {
				MessageCatalog.addMessage(issues, getClass(), label());
			}

			if (issues.size() > 0) {
				throw new MessageException(issues);
			}

			validator.onDelete(this);
			// Passing null schedules the current blob for deletion and stores no new one.
			setTranslationMap((Transaction) null);
			session().deleteEntity(this);
		} finally {
			clearCache();
		}
	}

	/**
	 * Loads lazily: the first call reads and decodes the gzip blob, and later calls return the
	 * cache until clearCache runs. An IOException is rethrown unchecked.
	 */
	public Transaction getTranslationMap() {
		if (translationMap == null) {
			BlobId blobRef = getTranslationTableBlob();
			try (InputStream source = blobStore().blobFor(blobRef).content().open()) {
				translationMap = TranslationTableReader.parseGzip(source).build();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return translationMap;
	}

	/**
	 * The old blob, if any, is scheduled for deletion before the new content is stored, and the
	 * cache is set to the given map, so a later read needs no blob access.
	 */
	void setTranslationMap(Transaction translationMap) {
		BlobId blobRef = getTranslationTableBlob();
		if (blobRef != null) {
			deleteBlob(blobRef);
		}

		if (translationMap != null) {
			super.setTranslationTableBlobId(storeTranslationMap(translationMap));
		}

		this.translationMap = translationMap;
	}

	private BlobId storeTranslationMap(Transaction translationMap) {
		BlobWriter output = blobStore().newWriter();
		// The stream is closed by try-with-resources before the blob ID is read on the return
		// line.
		try (OutputStream dest = output.getStream()) {
			translationMap.writeGzip(dest);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return output.getBlobId();
	}

	private void deleteBlob(BlobId ref) {
		blobStore().scheduleDelete(ref);
	}

	private static BlobStore blobStore() {
		// Every table blob goes through the store registered under this name for the current
		// session's transaction listener.
		return session().getTransactionListener().storeFor("TRANSLATION_TABLE_BLOB");
	}

	private void clearCache() {
		translationMap = null;
	}

	public CustomTableView createCustomTable(Criteria criteria) {
		// A null criteria is rejected with this class and method named in the check.
		ArgumentCheck.notNull(criteria, tableClass, "createCustomTable", "owner");

		CustomTranslationTable existing = (CustomTranslationTable) findCustomTable(criteria);
		// Each participant may hold only one custom table per base table.
		if (existing != null) {
			throw new IllegalArgumentException("Custom table already exists for table ["
					+ label() + "], Participant [" + criteria.label() + "].");
		}

		CustomTranslationTable customTable = new CustomTranslationTable();
		customTable.setBaseTableDefId(getIdValue());
		customTable.setParticipantId(criteria.getOwner());
		// The custom table starts as a copy of the base content as it is now, read through the
		// cache or the blob.
		customTable.setContent(getTranslationMap());
		session().saveEntity(customTable);
		session().commit();

		TranslationTableData tableData = toData();
		// Logged as a child entry under the base table, labelled by the participant; there is no
		// before state.
		TranslationTableManager.writeMasterEntry(tableData.label(), false,
				Label.of(customTable.getParticipantEntity()),
				com.misalia.app.common.master.Operation.CREATE, null, tableData,
				getApplicationIdValue());

		return customTable;
	}

	public void deleteCustomTable(Criteria criteria) {
		try {
			// The base snapshot is taken before the custom table is deleted.
			TranslationTableData beforeData = toData();
			CustomTranslationTable customTable = (CustomTranslationTable) findCustomTable(criteria);

			customTable.delete();
			TranslationTableManager.writeMasterEntry(beforeData.label(), false,
					Label.of(criteria),
					com.misalia.app.common.master.Operation.DELETE, beforeData, null,
					getApplicationIdValue());
		} finally {
			clearCache();
		}
	}

	public CustomTableView findCustomTable(Criteria criteria) {
		return CustomTranslationTable.findOne(this, criteria.getOwner());
	}

	void deleteCustomTables() {
		// Removes every custom table built on this table, then turns customization off and commits
		// once for all of them.
		for (CustomTranslationTable customTranslationTable :
				CustomTranslationTable.findByBaseTable(getIdValue())) {
			session().deleteEntity(customTranslationTable);
		}
		setCustomizable(false);

		session().commit();
	}

	boolean hasCustomTables() {
		// True when at least one custom table of any participant is based on this table.
		return CustomTranslationTable.findByBaseTable(getIdValue()).size() > 0;
	}

}
