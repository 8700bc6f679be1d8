/*
 * Creates, updates, deletes and looks up the ledger definitions of one application, and records
 * each change in an audit log. Writes go through the DbSession that the LedgerProvider supplies,
 * and reads go through the application's LayerItems repository. Create saves the definition and
 * its dimension rows, refreshes the application model, runs the insert validators, writes the
 * audit entry and flushes. Update and delete load the entity by id, take a record of it before the
 * change, apply the change and then log both records. Audit entries go to MasterService unless it
 * reports itself suspended.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.api.core.model.LedgerDefinitionData;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.api.core.model.LedgerDefinitionStore;
import com.misalia.app.api.core.model.LedgerItem;
import com.misalia.app.api.ledger.model.LedgerMaskModel;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.ChangeRecorder;
import com.misalia.basis.util.collections.Translator;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.TextUtils;

import java.util.List;
import java.util.Set;

/**
 * Ledgerのリポジトリ
 */
final class LedgerDefinitionRepository implements LedgerDefinitionStore {
	/**
	 * Audit log titles, one text per language tag: "en" and "ja".
	 */
	private static final LocalizedString labelLedgerDefinition = LocalizedString.of(new String[][]{
		new String[]{"en", "Ledger Definition"},
		new String[]{"ja", "元帳定義"},
	});
	/**
	 * Labels for the audited attributes; labelName is also the label of the NAME attribute of each
	 * dimension entry.
	 */
	private static final LocalizedString labelName = LocalizedString.of(new String[][]{
		new String[]{"en", "Name"},
		new String[]{"ja", "名称"},
	});
	private static final LocalizedString labelBaseLedger = LocalizedString.of(new String[][]{
		new String[]{"en", "Base Ledger"},
		new String[]{"ja", "基底元帳"},
	});
	private static final LocalizedString labelIsNoteLedger = LocalizedString.of(new String[][]{
		new String[]{"en", "Is Note Ledger"},
		new String[]{"ja", "注記元帳とする"},
	});
	private static final LocalizedString labelApplyDenseIndex = LocalizedString.of(new String[][]{
		new String[]{"en", "Apply Dense Index To Note Item Dimension"},
		new String[]{"ja", "注記項目ディメンションには密インデックスを適用する"},
	});
	private static final LocalizedString labelDimensionComposition = LocalizedString.of(new String[][]{
		new String[]{"en", "Dimension Composition"},
		new String[]{"ja", "ディメンション構成"},
	});
	private static final LocalizedString labelUsed = LocalizedString.of(new String[][]{
		new String[]{"en", "Used"},
		new String[]{"ja", "使用"},
	});
	private static final LocalizedString labelBaseDimension = LocalizedString.of(new String[][]{
		new String[]{"en", "Base Dimension"},
		new String[]{"ja", "基底ディメンション"},
	});

	/**
	 * Asked for its session on every getUnitOfWork call instead of holding one session.
	 */
	private final LedgerProvider unitOfWork;
	/**
	 * Its id scopes every lookup, its model is refreshed after a create, and its label names the
	 * log each audit entry is written to.
	 */
	private final ChangeEvent application;

	LedgerDefinitionRepository(LedgerProvider unitOfWork, ChangeEvent application) {
		this.unitOfWork = unitOfWork;
		this.application = application;
	}

	/**
	 * The definition is saved before its ScenarioQuery rows, which each take its definition id.
	 */
	@SuppressWarnings({"unchecked"})
	public ScenarioConfiguration createLedgerDefinition(Label label, LocalizedString name, LedgerDefinitionId baseLedgerId) {
		ScenarioConfiguration base = null;
		if (baseLedgerId != null) {
			// Looks up the base by id: findByBaseLedger in this class calls findById on the
			// repository.
			base = application.getLedgers().findByBaseLedger(baseLedgerId);
			// A view ledger (one with a base ledger of its own) cannot serve as a base.
			if (base.hasParent()) {
				throw new IllegalArgumentException("Base ledger must not be a view!");
			}
		}
		// Application id, label, name and base id are all set before the first save.
		final LedgerDefinition ledgerDef = new LedgerDefinition();
		ledgerDef.setApplicationId(application.getApplicationId());
		ledgerDef.setLabel(label);
		ledgerDef.setName(name);
		ledgerDef.setBaseLedgerDefId(baseLedgerId);
		/* 基底Ledgerが指定された場合は注記元帳フラグを引き継ぐ */
		if (base != null) {
			// Only the note ledger flag is inherited from the base; the dense index flag is not
			// set here.
			ledgerDef.setNoteLedger(base.isEnabled());
		}
		getUnitOfWork().saveEntity(ledgerDef);
		// Without a base, one query is made per default line item. With a base, one query is made
		// per line item of the base, with no base dimension set.
		if (base == null) {
			// The cast through a raw List lets getAll's elements be read as LineItem; it is
			// unchecked, which is why the annotation is there.
			for (LineItem lineItem : (List<LineItem>) (List) application.getLineItems().getAll()) {
				if (lineItem.isHidden()) {
					ScenarioQuery item = new ScenarioQuery();
					item.setLedgerDefId(ledgerDef.getDefinitionId());
					// Stores the line item's owner, the same value DimensionLedgerLister looks for
					// in a ledger's entry keys.
					item.setDimensionDefId(lineItem.getOwner());
					getUnitOfWork().saveEntity(item);
				}
			}
		} else {
			/* 基底Ledgerのディメンション構成を複写する */
			for (LineItem lineItem : base.getSelectedItems()) {
				ScenarioQuery item = new ScenarioQuery();
				item.setLedgerDefId(ledgerDef.getDefinitionId());
				item.setDimensionDefId(lineItem.getOwner());
				getUnitOfWork().saveEntity(item);
			}
		}
		// Refreshed before getLedger(), which reads the new definition from the application model.
		application.refresh();
		// Validators run after the rows are saved but before the flush, so a validator that throws
		// stops the method before flushSession is reached.
		ServiceLocator.validators(ScenarioConfiguration.class).onInsert(ledgerDef.getLedger());
		// Passing null as the before record makes this a name-only entry.
		writeAuditLog(label, Operation.CREATE, null, ledgerDef.getLedger().toRecord());
		// Only create flushes here; update and delete leave the session unflushed.
		getUnitOfWork().flushSession();
		return ledgerDef.getLedger();
	}

	@Override
	public ScenarioConfiguration findByBaseLedger(LedgerDefinitionId id) {
		return getRepository().findById(id);
	}

	@Override
	public ScenarioConfiguration findByLabel(Label label) {
		return getRepository().findByKey(label);
	}

	public void update(LedgerDefinitionData data, boolean validate) {
		// The entity is loaded by the id carried in the incoming data, so data must name an
		// existing definition.
		final LedgerDefinition ledgerDef = getUnitOfWork().loadEntity(LedgerDefinition.class, data.getId());
		// Captured before the update so the audit log can record the before and after values.
		LedgerDefinitionData before = ledgerDef.getLedger().toRecord();
		// The validate flag is passed unchanged to the entity's own update.
		ledgerDef.update(data, validate);
		writeAuditLog(ledgerDef.label(), Operation.UPDATE, before, ledgerDef.getLedger().toRecord());
	}

	public void delete(LedgerDefinitionId id, boolean validate) {
		final LedgerDefinition ledgerDef = getUnitOfWork().loadEntity(LedgerDefinition.class, id);
		// Captured before deletion, because the ledger is gone afterwards. The audit label is
		// taken from this copy.
		LedgerDefinitionData before = ledgerDef.getLedger().toRecord();
		// The validate flag is passed unchanged to the entity's own delete.
		ledgerDef.delete(validate);
		writeAuditLog(before.label(), Operation.DELETE, before, null);
	}

	@Override
	public List<ScenarioConfiguration> getAll() {
		return getRepository().getItems();
	}

	@Override
	public LedgerMaskModel getRootDimension() {
		// The mask model is resolved by application id on each call and cast to LedgerMaskModel.
		return (LedgerMaskModel) LedgerMask.forApp(application.getApplicationId()).get();
	}

	private DbSession getUnitOfWork() {
		return unitOfWork.getSession();
	}

	private LayerItems getRepository() {
		// The repository is resolved by application id on every call, not cached.
		return LayerItems.forApplication(application.getApplicationId()).get();
	}

	/*
	 * 監査ログを出力する
	 */
	private void writeAuditLog(Label label, Operation action, LedgerDefinitionData before, LedgerDefinitionData after) {
		// Looked up on every call, so suspension is checked afresh for each entry.
		MasterService lookup = ServiceLocator.lookup(MasterService.class);
		// When auditing is disabled, no entry is built or recorded.
		if (lookup.isSuspended()) {
			return;
		}
		ObjectNode entry = new ObjectNode();
		// Every entry from this method has the type code LEDGER_DEF and the localized title above.
		entry.setType("LEDGER_DEF");
		entry.setTypeName(labelLedgerDefinition);
		entry.setLabelKind(label);
		entry.setActionType(action);
		// The NAME attribute is written for every action, with the before and after names as its
		// old and new values.
		Attribute field = Attribute.obtainByLabel(entry.getProperties(), "NAME", labelName);
		field.setType(AttributeKind.TEXT);
		field.setPreValue(TextUtils.toStringOrNull(LocalizedString.nameOf(before)));
		field.setValue(TextUtils.toStringOrNull(LocalizedString.nameOf(after)));
		// Create and delete record only the name. Base ledger, flags and dimension items are
		// compared only on update, when both sides exist.
		if ((before != null) && (after != null)) {
			field = Attribute.obtainByLabel(entry.getProperties(), "BASE_LEDGER", labelBaseLedger);
			field.setPreValue(TextUtils.toStringOrNull(Label.labelOf(before.getBaseLedger())));
			field.setValue(TextUtils.toStringOrNull(Label.labelOf(after.getBaseLedger())));
			field = Attribute.obtainByLabel(entry.getProperties(), "IS_NOTE_LEDGER", labelIsNoteLedger);
			// Flags are written as the strings "true" or "false"; turning the note flag on gives
			// the old value "false" and the new value "true".
			field.setPreValue(Boolean.toString(before.isNoteLedger()));
			field.setValue(Boolean.toString(after.isNoteLedger()));
			field = Attribute.obtainByLabel(entry.getProperties(), "APPLY_DENSE_INDEX_TO_NOTE_DIMENSION", labelApplyDenseIndex);
			field.setPreValue(Boolean.toString(before.isApplyDenseIndexToNoteDimension()));
			field.setValue(Boolean.toString(after.isApplyDenseIndexToNoteDimension()));
			// Both translators come from Label.translator() and are passed as the fourth and
			// seventh arguments of diffChildren.
			Translator<LedgerItem, Object> ignoredPrefixes = Label.translator();
			// Holds this repository, so each dimension item that diffChildren reports as changed
			// reaches writeDimensionAuditLog.
			DimensionAuditWriter writer = new DimensionAuditWriter(this);
			Translator<LedgerItem, Object> keyFields = Label.translator();
			ObjectNode.diffChildren(entry, before.getItems(), after.getItems(), ignoredPrefixes, writer, true, keyFields);
		}
		// All entries, whether from create, update or delete, go under the application's label.
		lookup.writeMasterLog(application.label(), entry);
	}

	/*
	 * ディメンション構成の監査ログ項目を出力する
	 */
	private void writeDimensionAuditLog(ObjectNode parent, Operation action, LedgerItem before, AttributeSetter sink) {
		// Writes the name, the used flag and the base dimension of one item into the given parent
		// entry through the sink.
		parent.setType("USED_DIMENSIONS");
		// Each dimension child entry has the type code USED_DIMENSIONS and is labelled with its
		// item's label.
		parent.setTypeName(labelDimensionComposition);
		parent.setLabelKind(before.label());
		parent.setActionType(action);
		Attribute field = Attribute.obtainByLabel(parent.getProperties(), "NAME", labelName);
		field.setType(AttributeKind.TEXT);
		// Values go to the sink supplied by the caller and are not set on the fields directly.
		sink.apply(field, before.getDimension().name());
		sink.apply(Attribute.obtainByLabel(parent.getProperties(), "USED", labelUsed), before.isUsed());
		// The base dimension is recorded by its label, not by its id.
		sink.apply(Attribute.obtainByLabel(parent.getProperties(), "BASE_DIMENSION", labelBaseDimension), Label.labelOf(before.getBaseDimension()));
	}

	/*
	 * ディメンション構成の監査ログ項目の出力先: writeDimensionAuditLog に委ねる
	 */
	static final class DimensionAuditWriter extends ChangeRecorder<LedgerItem> {

		/**
		 * Back reference through which the private writeDimensionAuditLog of the enclosing
		 * repository is reached.
		 */
		final LedgerDefinitionRepository owner;

		DimensionAuditWriter(LedgerDefinitionRepository owner) {
			this.owner = owner;
		}

		@Override
		public void onChange(ObjectNode parent, Operation action, LedgerItem item, AttributeSetter sink) {
			// Passes all four arguments through unchanged.
			owner.writeDimensionAuditLog(parent, action, item, sink);
		}
	}
}
