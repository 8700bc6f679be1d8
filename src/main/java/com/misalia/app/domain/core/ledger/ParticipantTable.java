/*
 * Serves an application's participant records as snapshots and saves edited snapshots back. Reads
 * go to the application's layer collection. Saving works on the stored ApplicationDimension rows:
 * it finds the rows the snapshot dropped, lets registered validators veto their deletion, copies
 * each entry onto a new or matched row and validates its responsibility keys. It then deletes,
 * flushes and inserts through the unit of work's session. Snapshots taken before and after the
 * save are diffed into master-log entries, one per changed participant, through
 * ParticipantKeyTranslator and ParticipantWriter.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.LayerSource;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.ParticipantEntry;
import com.misalia.app.api.core.model.ParticipantProvider;
import com.misalia.app.api.core.model.ParticipantSnapshot;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.common.responsibility.ResponsibilityCodec;
import com.misalia.app.common.dimension.DimensionLabels;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.app.common.master.ChangeRecorder;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.validation.ValidatorChain;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.KeyValuePair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class ParticipantTable table controller.
 */
final class ParticipantTable implements ParticipantProvider {

	// localizable labels

	private final LocalizedString participantsLabel = LocalizedString.of(new String[][] {

	{ "en", "Participants" }, { "ja", "業務責任単位表" }

	});

	private final LocalizedString participantLabel = LocalizedString.of(new String[][] {

	{ "en", "Participant" }, { "ja", "業務責任単位" }

	});

	private static final LocalizedString nameLabel = LocalizedString.of(new String[][] {

	{ "en", "Name" }, { "ja", "名称" }

	});

	private static final LocalizedString responsibilityKeysLabel = LocalizedString.of(new String[][] {

	{ "en", "Responsibility Keys" }, { "ja", "責任範囲指定キー" }

	});

	private static final LocalizedString accessPermissionTypeLabel = LocalizedString.of(new String[][] {

	{ "en", "Access Permission Type" }, { "ja", "アクセス許可タイプ" }

	});

	/**
	 * Supplies the database session used to delete and save rows.
	 */
	private final LedgerProvider unitOfWork;

	/**
	 * Source of the application id, the types list, the ledger registry and the label that
	 * master-log entries are written under.
	 */
	private final ChangeEvent appContext;

	// --- Creation and initialization

	/**
	 * Create collection source object of Participant.
	 * 
	 * @param unitOfWork unit of work
	 */
	ParticipantTable(LedgerProvider unitOfWork, ChangeEvent applicationContext) {
		this.unitOfWork = unitOfWork;
		appContext = applicationContext;
	}

	// --- Building snapshot

	/**
	 * Build and obtain response snapshot.
	 * 
	 * @return response snapshot
	 */
	@Override
	public ParticipantSnapshot buildSnapshot() {

		ParticipantSnapshotData snapshot = new ParticipantSnapshotData();

		List dimensions = appContext.getTypes().listHandles(true);

		snapshot.setApplicationId(appContext.getApplicationId());

		// Each criterion becomes one entry: its period goes in as the responsibility keys, its
		// scenario index as the version that saveParticipants compares with the stored revision,
		// and its owner as the key.
		for(Criteria p: getEntries()) {

			ParticipantEntryData se = (ParticipantEntryData)snapshot.getEntries().addNew();

			se.setResponsibilityKeys(p.getPeriod());
			se.setLabel(p.label());
			se.setName(p.getLocalizedName());
			se.setVersion(p.getScenarioIndex());
			// The access permission type is the handle in the dimensions list whose label matches
			// the criterion's dimension label.
			se.setAccessPermissionType((LabeledValue<AccessPermissionTypeId>)Label.find(dimensions,p.getDimension().label()));
			se.setKey(p.getOwner());

		}

		// Used dimensions come from a separate ParticipantLineReader, while the full list is the
		// types' handles fetched above.
		snapshot.setUsedDimensions(collectDimensions());
		snapshot.setDimensions(dimensions);

		return snapshot;

	}

	// --- Reading entries

	/**
	 * List entries.
	 */
	@Override
	public List<LineItem> listEntries() {
		// A new ParticipantLineReader is built on each call.
		return new ParticipantLineReader(this,appContext).readLineItems();
	}

	private Set<Label> collectDimensions() {
		return new ParticipantLineReader(this,appContext).readDimensions();
	}

	private static boolean hasValidLabel(LineItem e) {
		if(DimensionLabels.isReserved(e.label())) return false;
		return true;
	}

	// --- Saving entries

	/**
	 * Save entries.
	 */
	@Override
	public void saveParticipants(ParticipantSnapshot snapshot, boolean checkOnly) {

		// The cast requires a ParticipantSnapshotData, the type that buildSnapshot produces.
		ParticipantSnapshotData ss = (ParticipantSnapshotData)snapshot;

		// A snapshot from another application is rejected before anything is read or changed.
		if(!appContext.getApplicationId().equals(ss.getApplicationId())) {
			throw new IllegalArgumentException("Wrong application id.");
		}

		LedgerRegistry d = appContext.getMetadataSpec();

		// Taken before any change, as the old side of the master-log diff in writeMaster.
		ParticipantSnapshot source = buildSnapshot();

		List<Message> issues = new ArrayList<Message>();

		// delete obsolete records

		ValidatorChain protector = ServiceLocator.validators(Criteria.class);

		List<ApplicationDimension> aps = ApplicationDimension.findByApplication(appContext.getApplicationId());

		// Deletion candidates start as every stored row, and each existing entry that matches a
		// row by key takes that row out. Whatever remains was dropped from the snapshot: rows A, B
		// and C against a snapshot holding A, C and one new entry leave {B}.
		Set<ApplicationDimension> deletes = new HashSet<ApplicationDimension>(aps);

		for(ParticipantEntry se: snapshot.getEntries()) {

			// New entries have no stored row yet, and keys that match no row are skipped here and
			// again in the update loop.
			if(se.isNew()) continue;

			ApplicationDimension app = findParticipant(se.getKey(),aps);

			if(app==null) continue;

			deletes.remove(app);

		}

		for(ApplicationDimension i: deletes) {

			// Validators see a snapshot of each row to be deleted and may report messages that
			// block the save.
			issues.addAll(protector.checkDelete(i.toSnapshot(),null));

		}

		// In check-only mode warnings are dropped, so only errors stop the save here; otherwise
		// any message, warnings included, throws.
		if(checkOnly) MessageUtils.removeNonErrors(issues);

		if(issues.size()>0) throw new MessageException(issues);

		// update participants

		invalidateCache();

		List<KeyValuePair<ParticipantEntry,ApplicationDimension>> affected
				= new ArrayList<KeyValuePair<ParticipantEntry,ApplicationDimension>>();

		// New rows are held here and saved only after all validation and deletion, so a failed
		// check inserts nothing.
		List<ApplicationDimension> added = new ArrayList<ApplicationDimension>();

		for(ParticipantEntry entry: snapshot.getEntries()) {

			ApplicationDimension app;

			if(entry.isNew()) {

				app = new ApplicationDimension();

				app.setApplicationId(appContext.getApplicationId());

				added.add(app);

			} else {

				app = findParticipant(entry.getKey(),aps);

				if(app==null) continue;

				// An edit counts as stale only when the stored revision differs from the entry's
				// version and sameAs also reports a difference. Revision 4 against version 3
				// throws unless the row already matches the entry.
				if(app.getRevision()!=((ParticipantEntryData)entry).getVersion() && !app.sameAs(entry)) {
					throw EntityErrors.staleEntity(ApplicationDimension.class,app.label());
				}

				affected.add(new KeyValuePair(entry,app));

			}

			app.setLabel(entry.label());
			app.setName(entry.getName());

			app.setResponsibilityKeys(entry.getResponsibilityKeys());

			// A null access permission type, one whose label is empty and the system-defined
			// #NO_ACCESS (which a stored null stands for) all clear the stored id.
			if(entry.getAccessPermissionType()==null) {
				app.setAccessPermissionTypeId((AccessPermissionTypeId)null);
			} else if(Label.of(entry.getAccessPermissionType()).isEmpty()
					|| NoAccessPermissionType.ID.equals(entry.getAccessPermissionType().getValue())) {
				app.setAccessPermissionTypeId((AccessPermissionTypeId)null);
			} else {
				app.setAccessPermissionTypeId(entry.getAccessPermissionType().getValue());
			}

			CollectionUtils.addAll(app.getFields(),issues);

			// Each registry message about the responsibility keys is wrapped together with its
			// entry. Every entry is checked before anything is thrown, so the caller gets all
			// problems at once.
			for(Message i: d.validate(app.getResponsibilityKeys().toTuple(),true)) {
				issues.add(LedgerMessages.emptyMessageKey.getMessage("049",new Object[]{entry,i}));
			}

		}

		// checkOnly does not filter this second check, so warnings here also abort the save.
		if(issues.size()>0) throw new MessageException(issues);

		// Validators are told of every deletion before any row is removed.
		for(ApplicationDimension i: deletes) {

			protector.onDelete(i.toSnapshot());

		}

		for(ApplicationDimension i: deletes) {

			getTransaction().deleteEntity(i);

		}

		// Deletions are flushed before the first insert, and each new row is flushed as soon as it
		// is saved.
		getTransaction().flushSession();

		for(ApplicationDimension i: added) {

			getTransaction().saveEntity(i);

			getTransaction().flushSession();

		}

		// A rebuilt snapshot supplies the saved state as the new side of the diff.
		writeMaster(source,buildSnapshot());

	}

	/**
	 * Linear search of the stored rows by id; returns null when none matches.
	 */
	private static ApplicationDimension findParticipant(ParticipantId dimension, List<ApplicationDimension> aps) {

		for(ApplicationDimension a: aps) {
			if(a.getId().equals(dimension)) return a;
		}

		return null;

	}

	// --- Delegating methods

	/**
	 * Get list of entries.
	 */
	@Override
	public List<Criteria> getEntries() {
		// All reads are delegated to the layer collection that getTable returns.
		return getTable().getEntries();
	}

	// private methods

	private void invalidateCache() {
		// saveParticipants calls this after the delete checks and before any row changes, so the
		// build counter has already advanced if the later validation throws.
		VersionControl.buildCounter(appContext.getApplicationId()).advance();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Criteria findByDimension(Label dimension) {
		return getTable().findByDimension(dimension);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Criteria findByKey(ParticipantId key) {
		return getTable().findByKey(key);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<LabeledValue<ParticipantId>> getKeyList() {
		return getTable().getKeyList();
	}

	// --- Updating masters

	private void writeMaster(ParticipantSnapshot prev, ParticipantSnapshot next) {

		// While the master service is suspended, no log is written.
		MasterService ms = ServiceLocator.get(MasterService.class);

		if(ms.isSuspended()) return;

		ObjectNode entry = new ObjectNode();

		entry.setType("PARTICIPANTS");
		entry.setTypeName(participantsLabel);
		entry.setActionType(Operation.UPDATE);

		Translator<ParticipantEntry,Object> translator = new ParticipantKeyTranslator(this);
		ChangeRecorder<ParticipantEntry> writer = new ParticipantWriter(this);

		// The translator pairs entries of the two snapshots by key, and the writer fills each
		// resulting child node.
		ObjectNode.diffChildren(entry,prev.getEntries(),next.getEntries(),translator,writer);

		// Each child is written as its own log entry under the application label; the parent node
		// only collects them.
		for(ObjectNode me: entry.getChildren()) {
			ms.writeMasterLog(appContext.label(),me);
		}

	}

	/**
	 * Called back through ParticipantWriter for each participant the diff records; vw sets the
	 * attribute values for the given action.
	 */
	final void writeParticipant(ObjectNode entry, Operation action,
								ParticipantEntry pe, AttributeSetter vw) {

		entry.setType("PARTICIPANT");
		entry.setTypeName(participantLabel);
		entry.setLabelKind(pe.label());
		entry.setActionType(action);

		Attribute nf = Attribute.obtainByLabel(entry.getProperties(),"NAME",nameLabel);

		nf.setType(AttributeKind.TEXT);

		vw.apply(nf,pe.getName());

		// The access permission type is logged by its label, and the responsibility keys as their
		// formatted list.
		Attribute at = Attribute.obtainByLabel(entry.getProperties(),"ACCESS_PERMISSION_TYPE",
				accessPermissionTypeLabel);

		vw.apply(at,Label.of(pe.getAccessPermissionType()));

		nf = Attribute.obtainByLabel(entry.getProperties(),"RESPONSIBILITY_KEYS",responsibilityKeysLabel);

		nf.setType(AttributeKind.LIST);

		vw.apply(nf,ResponsibilityCodec.format(pe.getResponsibilityKeys()));

	}

	// --- Utility

	private DbSession getTransaction() {
		return unitOfWork.getSession();
	}

	// --- Table access

	public LayerCollection getTable() {
		// Every delegating read in this class goes through this lookup keyed by the application
		// id.
		return LayerCollection.of((AuthorityFile)appContext.getApplicationId()).get();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LayerSource getDataSource() {
		return getTable();
	}

}
