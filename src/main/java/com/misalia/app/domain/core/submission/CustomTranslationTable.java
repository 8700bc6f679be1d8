/*
 * Stores one participant's customised copy of a base translation table, with its rules kept as a
 * gzip blob in a named blob store and the parsed form held in the content field. Static finders
 * query by base table, by participant, or by both, and the delete helpers delete every match
 * through delete(), which first schedules the entity's blob for deletion. getContent parses the
 * blob lazily using the base table's case sensitivity. applyChanges checks the revision, validates
 * the new rules, swaps the blob, records a master entry holding the before and after models, and
 * flushes the session.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.ledger.translation.CustomTableView;
import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.impl.ledger.translation.TranslationTableDataImpl;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.fieldspec.TranslationTableBuilder;
import com.misalia.app.common.fieldspec.Transaction;
import com.misalia.app.common.fieldspec.TranslationTableReader;
import com.misalia.app.domain.core.ledger.ParticipantKey;
import com.misalia.basis.message.Message;
import com.misalia.basis.platform.BlobWriter;
import com.misalia.basis.blob.BlobId;
import com.misalia.basis.blob.BlobStore;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.label.Label;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public final class CustomTranslationTable extends CustomTranslationTableDef implements CustomTableView {

	private static final Class entityClass = CustomTranslationTable.class;

	/**
	 * Class-level rules from the registry; the chain built from them is what getValidationIssues
	 * evaluates.
	 */
	private static final ValidationRule entityKey = ValidationRegistry.getClassRules(entityClass);

	private static final RuleChain keyDescriptors = new RuleChain(new ValidationRule[] {entityKey});

	/**
	 * Two positional parameters, base table id first and participant id second; findOne passes its
	 * values and parameter types in that same order.
	 */
	private static final String byBaseTableAndParticipantQuery = "FROM x IN CLASS "+CustomTranslationTable.class.getName()+" WHERE x.baseTableDefId = ? AND x.participantId = ? ";

	public static CustomTranslationTable findOne(TranslationTable template, ParticipantId owner) {

		// The Class array gives the parameter types matching the value array position by position.
		return  (CustomTranslationTable)session().findUniqueWithParams(byBaseTableAndParticipantQuery, new Object[] {template.getTableId(), owner}, new Class[] { TranslationTableIdImpl.class, ParticipantKey.class});
	}
	private static final String byParticipantQuery = "FROM x IN CLASS "+CustomTranslationTable.class.getName()+" WHERE  x.participantId = ? ";

	public static void deleteForParticipant(ParticipantId owner) {

		// Every custom table of the participant is loaded and then deleted one by one, so each
		// blob is scheduled for deletion too.
		List<CustomTranslationTable> orphans = CustomTranslationTable.findByParticipant(owner);
		deleteAll(orphans);
	}
	private static void deleteAll(List<CustomTranslationTable> orphans) {

		for(CustomTranslationTable c: orphans) {
			c.delete();
		}
	}

	void delete() {

		// Clearing the content first schedules the current blob for deletion; removing only the
		// entity would leave that blob in the store.
		setContent(null);

		session().deleteEntity(this);
	}
	public static List<CustomTranslationTable> findByParticipant(ParticipantId owner) {

		return session().findWithParam(byParticipantQuery, owner, ParticipantKey.class);
	}
	private static final String byBaseTableQuery = "FROM x IN CLASS "+CustomTranslationTable.class.getName()+" WHERE x.baseTableDefId = ?";

	private Transaction content;

	static List<CustomTranslationTable> findByBaseTable(TranslationTableId tid) {

		return session().findWithParam(byBaseTableQuery, tid, TranslationTableIdImpl.class);
	}
	static void deleteByBaseTable(TranslationTableId tid) {

		deleteAll(findByBaseTable(tid));
	}

	public Message [] getValidationIssues() {

		// The rule chain is evaluated with a null second argument, and the messages come back as
		// an array.
		return keyDescriptors.collectMessageArray(this, null);
	}	
	public ParticipantId getParticipantId2() {

		return getParticipantKey();
	}
	public TranslationTableData toModel() {

		// Identity, name, application id and label come from the base table; version, rules and
		// identifier come from this entity.
		TranslationTable base = getBaseTableDefEntity();

		TranslationTableDataImpl result = new TranslationTableDataImpl();

		result.setId(base.getIdValue());
		result.setVersion(getRevision());

		result.setApplicationId(base.getApplicationId());
		result.setName(base.getDisplayName());

		// Calling getContent here can trigger loading and parsing the blob if nothing is cached
		// yet.
		result.setRuleSet(new TranslationTableBuilder(getContent()));

		result.setLabel(base.label());
		result.setIdentifier(getIdentifier());

		return result;
	}
	/**
	 * Stale versions are refused before anything changes, and invalid rules throw MessageException
	 * before the blob is replaced.
	 */
	void applyChanges(TranslationTableDataImpl changes) {
		// Optimistic check: with an entity revision of 4 and changes carrying version 3, the
		// update is refused before anything is touched.
		if(getRevision() != changes.getVersion()) {
			throw new IllegalStateException("Custom translation table has been updated in another session!!"); 
		}
		// The snapshot must be taken before setContent, because toModel reads the current content;
		// after the swap the second toModel call yields the new state.
		TranslationTableData before = toModel();

		Transaction content = changes.getRuleSet().build();

		// The built rules report their own problems; any non-empty array aborts here, leaving the
		// old blob and cached content in place.
		Message [] issues = content.getElements();

		if(issues!=null && issues.length !=0 ) {
			throw new MessageException(issues);
		}
		setContent(content);

		// The master entry uses the base table's label, the participant's label and the
		// application id taken from the before snapshot.
		TranslationTableManager.writeMasterEntry(
				before.label(), false, Label.of(getParticipantEntity()),
				Operation.UPDATE, before, toModel(), before.getApplicationId());

		session().flushSession();
	}

	public Transaction getContent() {
		// The blob is parsed at most once per instance; later calls return the cached Transaction
		// until setContent replaces it.
		if(content==null) {
			try(InputStream is = blobStore().blobFor(getCustomTranslationTableBlob()).content().open()) {

				TranslationTable base = getBaseTableDefEntity();

				// Case sensitivity comes from the base table's translation map and is applied to
				// the builder before build.
				boolean singularValues = base.getTranslationMap().isCaseSensitive();

				TranslationTableBuilder tempValues = TranslationTableReader.parseGzip(is);
				tempValues.setCaseSensitive(singularValues);

				content = tempValues.build();
			} catch (IOException e) {
				// I/O failures while reading the blob surface as unchecked exceptions.
				throw new RuntimeException(e);
			}
		}
		return content;
	}
	void setContent(Transaction content) {
		// The old blob is scheduled for deletion before any new one is written, so each content
		// change leaves a single live blob.
		BlobId oldId = getCustomTranslationTableBlob();

		if(oldId!=null) {

			removeBlob(oldId);
		}

		// With null content no new blob is written and no new blob id is set; only the cached
		// field is cleared.
		if(content!=null)  {
			BlobId newId = saveBlob(content);
			super.setCustomTranslationTableBlobId(newId);
		}
		this.content = content;
	}
	private BlobId saveBlob(Transaction content) {

		BlobStore bs = blobStore();

		BlobWriter bo = bs.newWriter();

		try(OutputStream os = bo.getStream()) {

			// Written as gzip, the same format getContent reads back with parseGzip.
			content.writeGzip(os);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		// The blob id is read after try-with-resources has closed the stream.
		return bo.getBlobId();
	}
	private void removeBlob(BlobId blobRef) {

		blobStore().scheduleDelete(blobRef);
	}
	private static BlobStore blobStore() {

		// The store is looked up by name through the session's transaction listener on every call.
		return session().getTransactionListener().storeFor("CUSTOM_TRANSLATION_TABLE_BLOB");
	}

}
