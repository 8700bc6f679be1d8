/*
 * Stores one period structure per application and manages replacing it. createSnapshot exports the
 * current structure with its version. restoreSnapshot parses an edited state, runs the state's own
 * checks and the registered validators, installs the new structure, rewrites the two period
 * dimensions to match, revalidates their line items, and then logs the change. The master-log
 * entry compares the old and new states: the name is set directly, period units and views are
 * diffed as flat lists, and relative periods are diffed as a tree, with small writer classes
 * calling back into the write methods. Lookups and deletes use a query on the application id.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.PeriodTableProvider;
import com.misalia.app.api.core.model.PeriodTableSnapshot;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.dto.core.model.PeriodTableSnapshotData;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.app.common.period.View;
import com.misalia.app.common.period.RelativePeriod;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.DimensionLabels;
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
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.codec.ProgramConsistencyException;

import java.util.ArrayList;
import java.util.List;

/**
 * The Period Table.
 */
public class PeriodTable extends PeriodTable2
				implements PeriodTableProvider {

	// localizable labels

	private static final LocalizedString periodTableLabel = LocalizedString.of(new String[][] {

	{ "en", "Period Table" }, { "ja", "期間表" }

	});

	private static final LocalizedString periodUnitsLabel = LocalizedString.of(new String[][] {

	{ "en", "Period Units" }, { "ja", "期間単位定義" }

	});

	private static final LocalizedString viewsLabel = LocalizedString.of(new String[][] {

	{ "en", "Views" }, { "ja", "表示形式定義" }

	});

	private static final LocalizedString relativePeriodsLabel = LocalizedString.of(new String[][] {

	{ "en", "Relative Periods" }, { "ja", "相対期間定義" }

	});

	private static final LocalizedString periodUnitLabel = LocalizedString.of(new String[][] {

	{ "en", "Period Unit" }, { "ja", "期間単位" }

	});

	private static final LocalizedString viewLabel = LocalizedString.of(new String[][] {

	{ "en", "View" }, { "ja", "表示形式" }

	});

	private static final LocalizedString relativePeriodLabel = LocalizedString.of(new String[][] {

	{ "en", "Relative Period" }, { "ja", "相対期間" }

	});

	private static final LocalizedString nameLabel = LocalizedString.of(new String[][] {

	{ "en", "Name" }, { "ja", "名称" }

	});

	private static final LocalizedString isPeriodicalLabel = LocalizedString.of(new String[][] {

	{ "en", "Is periodical" }, { "ja", "期別表示形式" }

	});

	private static final LocalizedString accumulatedByLabel = LocalizedString.of(new String[][] {

	{ "en", "Accumulated by" }, { "ja", "累計対象期間単位" }

	});

	// --- Validation definitions

	/** The service key. */
	private static final ValidationRule classInfo = ValidationRegistry.getClassRules(PeriodTable.class);

	/** The service key group. */
	private static final RuleChain entityFields = new RuleChain(new ValidationRule[] { classInfo });

	// --- Querying methods

	/**
	 * Find by application id.
	 */
	static PeriodTable findByApplicationId(ApplicationId id) {

		// A missing table raises IllegalArgumentException instead of returning null.
		PeriodTable table = (PeriodTable)session().findUniqueWithParam(
				findByAppIdQuery,id,AuthorityFile.class);

		if(table==null) {
			throw new IllegalArgumentException(
					"Period Table not found. applicationId=["+id+"].");
		}

		return table;

	}

	/**
	 * Delete by application id.
	 */
	static void deleteByApplicationId(ApplicationId applicationId) {

		// Uses the same application-id query as findByApplicationId.
		session().deleteWithParam(findByAppIdQuery,applicationId,AuthorityFile.class);

	}

	/**
	 * @param periodStructure Sets the period structure.
	 */
	@Override
	public void setPeriodStructure(PeriodStructure periodStructure) {
		super.setPeriodStructure(periodStructure);
	}

	// --- Building snapshots

	public PeriodTableSnapshot createSnapshot() {
		// The version lets restoreSnapshot reject an out-of-date edit; the state is a builder over
		// the current structure, and every available structure is included for selection.
		PeriodTableSnapshotData snapshot = new PeriodTableSnapshotData();
		snapshot.setApplicationId(getApplicationId());
		snapshot.setVersion(getVersion());
		snapshot.setPeriodStructures(PeriodStructure.allStructures());
		snapshot.setState(getPeriodStructure().newBuilder());
		return snapshot;
	}

	public void restoreSnapshot(PeriodTableSnapshot snapshot, boolean ignoreInvalid) {

		PeriodTableSnapshotData entry = (PeriodTableSnapshotData)snapshot;

		// The version is checked before the application id, so a snapshot that is both old and
		// foreign is reported as stale.
		if(getVersion()!=entry.getVersion()) {
			throw EntityErrors.staleEntity(getClass(), getApplicationId());
		}

		if(!getApplicationId().equals(entry.getApplicationId())) {
			throw new IllegalArgumentException("Wrong application id.");
		}

		// Taken before anything changes, as the old side of the master-log diff.
		PeriodTableSnapshot sourceSnapshot = createSnapshot();

		com.misalia.app.common.period.PeriodTable state = com.misalia.app.common.period.PeriodTable.parse(entry.getStateData());

		List<Message> issues = new ArrayList<Message>();

		// validating the state

		issues.addAll(state.validate());

		// Errors throw with the warnings stripped out; warnings alone let the restore continue and
		// are judged at the end.
		if(MessageUtils.hasError(issues)) {
			MessageUtils.removeNonErrors(issues);
			throw new MessageException(issues);
		}

		// checking with validators

		PeriodStructure ps = state.toParser();

		ValidatorChain protector = ServiceLocator.validators(PeriodTableProvider.class);

		issues.addAll(protector.checkUpdate(this,ps));

		if(MessageUtils.hasError(issues)) {
			MessageUtils.removeNonErrors(issues);
			throw new MessageException(issues);
		}

		// applying to validators

		protector.onUpdate(this,ps);

		// setting period structure

		setPeriodStructure(ps);

		// reflecting to dimensions

		reflectDimensions(ps,issues);

		// By this point validators have been notified and the new structure installed, so errors
		// from the dimension checks throw after those steps have run.
		if(MessageUtils.hasError(issues)) {
			MessageUtils.removeNonErrors(issues);
			throw new MessageException(issues);
		}

		// throwing exception for invalid data

		if(issues.size()>0 && !ignoreInvalid) {
			// Leftover warnings from any stage abort unless ignoreInvalid is set. With one warning
			// and no errors, the restore throws here when ignoreInvalid is false and goes on to
			// logging when it is true.
			throw new MessageException(issues);
		}

		// updating master

		getUnitOfWork().refresh();
		// The incoming snapshot, not a rebuilt one, serves as the new side of the log diff.
		writePeriodTable(sourceSnapshot,snapshot);

		// Pending changes are flushed only after the log is written.
		session().flushSession();

	}

	// dimensions reflection

	private DocumentLedgerManager getUnitOfWork() {
		// Looked up through the edition interceptor on every call; the application must be a
		// DocumentLedgerManager.
		EditionInterceptor si = ServiceLocator.get(EditionInterceptor.class);
		return (DocumentLedgerManager)si.findApplication(getApplicationId());
	}

	private void reflectDimensions(PeriodStructure ps, List<Message> issues) {
		// The two period dimensions are updated in turn, each followed by revalidation of its line
		// item, and all messages go into the shared list.
		reflectFirstDimension(ps,issues);
		reflectSecondDimension(ps,issues);
	}

	private void reflectFirstDimension(PeriodStructure ps, List<Message> issues) {

		Label l = DimensionLabels.FIRST_PERIOD_DIMENSION;

		LineItem o = findDimensionEntry(l);
		Dimension d = findDimension(l);

		// The unit of work is refreshed after the entry and dimension are fetched and before the
		// definition is rewritten.
		getUnitOfWork().refresh();

		// The first dimension gets a new definition built from its current one. The second
		// dimension's definition is modified in place instead.
		d.setDimension(ps.applyTo(d.getDimension().toDocument()).newXmlWriter());

		reflectRecords(o,issues);

	}

	private void reflectSecondDimension(PeriodStructure ps, List<Message> issues) {

		Label l = DimensionLabels.SECOND_PERIOD_DIMENSION;

		LineItem o = findDimensionEntry(l);
		Dimension d = findDimension(l);

		getUnitOfWork().refresh();

		Dimension2 ds = d.getDimension().toDocument();

		ps.applyViewTo(ds);

		d.setDimension(ds.newXmlWriter());

		reflectRecords(o,issues);

	}

	private LineItem findDimensionEntry(Label label) {
		// Fetched by label from the unit of work's dimensions.
		return getUnitOfWork().getDimensions().findByLabel(label);
	}

	private Dimension findDimension(Label label) {

		Dimension dimension = Dimension.findByLabel(getApplicationId(),label);

		// Both period dimensions must exist for the application; a missing one is a
		// ProgramConsistencyException, not a user message.
		if(dimension==null) {
			throw new ProgramConsistencyException(getClass(),"reflectToDimensions",null,
					"Missing dimension ["+label+"]. "
					+"application id = ["+getApplicationId()+"].");
		}

		return dimension;

	}

	private void reflectRecords(LineItem o, List<Message> issues) {

		ValidatorChain protector = ServiceLocator.validators(LineItem.class);

		// Flushing first writes the rewritten dimension to the session before the line-item
		// validators run.
		session().flushSession();

		// Messages are appended to the caller's list, which restoreSnapshot then checks for errors
		// and warnings.
		issues.addAll(protector.checkUpdate(o,getUnitOfWork().getContext()));

	}

	// --- Construction

	/**
	 * Constructor.
	 */
	public PeriodTable() {
		// A new table starts with the first available structure, so
		// PeriodStructure.allStructures() must not be empty.
		setPeriodStructure(PeriodStructure.allStructures().get(0));
	}

	// --- Validation methods

	public Message[] getFields() {
		// Runs the class's registered rules through the rule chain with no context and returns
		// their messages.
		return entityFields.collectMessageArray(this,null);
	}

	public Message[] getValuesFor(ValueChecker context) {
		return null;
	}

	// --- Updating master

	private void writePeriodTable(PeriodTableSnapshot prev,
								PeriodTableSnapshot next) {

		MasterService ms = ServiceLocator.get(MasterService.class);

		// While the master service is suspended, no log is written.
		if(ms.isSuspended()) return;

		ObjectNode entry = new ObjectNode();

		entry.setType("PERIOD_TABLE");
		entry.setTypeName(periodTableLabel);
		entry.setActionType(Operation.UPDATE);

		// ensureState is called on both snapshots before their states are read.
		prev.ensureState();
		next.ensureState();

		com.misalia.app.common.period.PeriodTable pt = prev.getState();
		com.misalia.app.common.period.PeriodTable nt = next.getState();

		Attribute nf = Attribute.obtainByLabel(entry.getProperties(),"NAME",nameLabel);

		nf.setType(AttributeKind.TEXT);

		// First value is the old name and second the new one, both as text.
		nf.setPreValue(TextUtils.toStringOrNull(pt.getName()));
		nf.setValue(TextUtils.toStringOrNull(nt.getName()));

		writeUnits(entry,pt,nt);
		writeViews(entry,pt,nt);
		writeRelativePeriods(entry,pt,nt);

		// The whole node, the name plus three child groups, is written as a single log entry under
		// the unit of work's label.
		ms.writeMasterLog(getUnitOfWork().label(),entry);

	}

	private void writeUnits(ObjectNode entry,
							com.misalia.app.common.period.PeriodTable prev, com.misalia.app.common.period.PeriodTable next) {

		ChangeRecorder<PeriodUnit> writer = new PeriodUnitWriter(this);

		Translator<PeriodUnit,Object> translator = Label.translator();

		// Each group becomes a child node of the period-table entry.
		ObjectNode me = entry.getChildren().addNew();

		me.setType("PERIOD_UNITS");
		me.setTypeName(periodUnitsLabel);
		me.setActionType(Operation.UPDATE);

		// Old and new units are paired by label through Label.translator().
		ObjectNode.diffChildren(me,prev.getUnits(),next.getUnits(),translator,writer,true,translator);

	}

	private void writeViews(ObjectNode entry,
							com.misalia.app.common.period.PeriodTable prev, com.misalia.app.common.period.PeriodTable next) {

		ChangeRecorder<View> writer = new ViewWriter(this);

		Translator<View,Object> translator = Label.translator();

		ObjectNode me = entry.getChildren().addNew();

		me.setType("VIEWS");
		me.setTypeName(viewsLabel);
		me.setActionType(Operation.UPDATE);

		// Views are paired by label the same way units are.
		ObjectNode.diffChildren(me,prev.getViews(),next.getViews(),translator,writer,true,translator);

	}

	private void writeRelativePeriods(ObjectNode entry, com.misalia.app.common.period.PeriodTable prev,
										com.misalia.app.common.period.PeriodTable next) {

		ChangeRecorder<RelativePeriod> writer = new RelativePeriodWriter(this);

		Translator<RelativePeriod,Object> translator = Label.translator();

		ObjectNode me = entry.getChildren().addNew();

		me.setType("RELATIVE_PERIODS");
		me.setTypeName(relativePeriodsLabel);
		me.setActionType(Operation.UPDATE);

		// Relative periods form a tree: diffNodes walks from each state's root node, gets children
		// through ChildrenOfProvider and pairs nodes by label.
		ObjectNode.diffNodes(me,prev.getRootNode(),next.getRootNode(),new ChildrenOfProvider(this),
				translator,writer,true,translator,true);

	}

	private void writePeriodUnit(ObjectNode entry, Operation action, PeriodUnit unit,
								AttributeSetter vw) {

		entry.setType("PERIOD_UNIT");
		entry.setTypeName(periodUnitLabel);
		entry.setLabelKind(unit.label());
		entry.setActionType(action);

		Attribute nf = Attribute.obtainByLabel(entry.getProperties(),"NAME",
				nameLabel);

		nf.setType(AttributeKind.TEXT);

		vw.apply(nf,unit.getName());

	}

	private void writeView(ObjectNode entry, Operation action, View view,
						AttributeSetter vw) {

		// A view logs its name, whether it is periodical, and the unit it accumulates by.
		entry.setType("VIEW");
		entry.setTypeName(PeriodTable.viewLabel);
		entry.setLabelKind(view.label());
		entry.setActionType(action);

		Attribute nf = Attribute.obtainByLabel(entry.getProperties(),"NAME",
				nameLabel);

		nf.setType(AttributeKind.TEXT);

		vw.apply(nf,view.getName());

		Attribute fa = Attribute.obtainByLabel(entry.getProperties(),"PERIODICAL",
				isPeriodicalLabel);

		vw.apply(fa,view.isPeriodical());

		Attribute ab = Attribute.obtainByLabel(entry.getProperties(),"ACCUMULATED_BY",
				accumulatedByLabel);

		vw.apply(ab,view.getAccumulateBy());

	}

	private void writeRelativePeriod(ObjectNode entry, Operation action,
									RelativePeriod rp, AttributeSetter vw) {

		entry.setType("RELATIVE_PERIOD");
		entry.setTypeName(relativePeriodLabel);
		entry.setLabelKind(rp.label());
		entry.setActionType(action);

		Attribute nf = Attribute.obtainByLabel(entry.getProperties(),"NAME",
				nameLabel);

		nf.setType(AttributeKind.TEXT);

		vw.apply(nf,rp.getName());

	}

	// --- Fields

	private static final String findByAppIdQuery =
			"FROM x IN CLASS "+PeriodTable.class.getName()
				+" WHERE x.applicationId = ?";


	// --- Writers of the master log's child entries; the entry layouts stay in the write methods above.

	static final class PeriodUnitWriter extends ChangeRecorder<PeriodUnit> {

		final PeriodTable table;

		PeriodUnitWriter(PeriodTable table) {
			this.table = table;
		}

		@Override
		public void onChange(ObjectNode entry, Operation action, PeriodUnit unit, AttributeSetter vw) {
			// Invoked by the diff for each unit it records.
			table.writePeriodUnit(entry,action,unit,vw);
		}
	}

	static final class ViewWriter extends ChangeRecorder<View> {

		final PeriodTable table;

		ViewWriter(PeriodTable table) {
			this.table = table;
		}

		@Override
		public void onChange(ObjectNode entry, Operation action, View view, AttributeSetter vw) {
			// Invoked by the diff for each view it records.
			table.writeView(entry,action,view,vw);
		}
	}

	static final class RelativePeriodWriter extends ChangeRecorder<RelativePeriod> {

		final PeriodTable table;

		RelativePeriodWriter(PeriodTable table) {
			this.table = table;
		}

		@Override
		public void onChange(ObjectNode entry, Operation action, RelativePeriod rp, AttributeSetter vw) {
			// Invoked by the node diff for each relative period it records, at any depth of the
			// tree.
			table.writeRelativePeriod(entry,action,rp,vw);
		}
	}

}
