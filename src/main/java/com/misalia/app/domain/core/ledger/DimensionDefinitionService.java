/*
 * Implements DimensionDefinitions for one application: it creates, updates and removes Dimension
 * entities through the ledger session and reads them back through the application's
 * WatermarkLayers repository. Each write goes to the entity (insertDimension,
 * Dimension.updateDimension, Dimension.create), and afterwards, unless MasterService is suspended,
 * a master log entry is written by createLog with old and new labels and models. The old state for
 * the log is read from the repository before the write, because the write refreshes the
 * application.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import java.util.List;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.common.dimension.DimensionConstraint;
import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.TextUtils;

final class DimensionDefinitionService implements DimensionDefinitions {

	private final static Class selfClass=DimensionDefinitionService.class;

	private static final Logger logger
			= new Logger(selfClass);

	/**
	 * Display names used in log entries for the entry type and for the borrowed-dimension field.
	 */
	private static final LocalizedString nameDefinition
		=LocalizedString.of(
			new String[][]{{"en","Dimension Definition"},{"ja","ディメンション定義"}}
		);

	private static final LocalizedString nameBorrowed
		=LocalizedString.of(
			new String[][]{{"en","Borrowed Dimension"},{"ja","借用ディメンション"}}
		);

	private final LedgerProvider store;

	private final ChangeEvent application;

	DimensionDefinitionService(
			LedgerProvider store
			,DocumentLedgerManager dm
		){

		this.store=store;

		this.application=dm;

	}

	/**
	 * Creates a GENERAL dimension and logs it.
	 */
	public LineItem createDimension(Label label,LocalizedString valueType,OwnerDimensionId borrowedDimensionId){

		return createDimensionLogged(label,valueType,borrowedDimensionId, DimensionType2.GENERAL);

	}
	public LineItem createDimensionLogged(Label label,LocalizedString valueType,OwnerDimensionId borrowedDimensionId, DimensionType2 dimensionType){

		// The entity is saved before the suspension check, so creation happens even when no log is
		// written.
		LineItem item=insertDimension(label,valueType,dimensionType,borrowedDimensionId);

		MasterService svc
			= ServiceLocator.get(MasterService.class);

		if(svc.isSuspended())
			return item;

		DimensionChange change
			=item.getChange();

		// CREATE entry: no old label or model; the new label comes from the created item's change.
		ObjectNode e
			= createLog(item.label()
					,Operation.CREATE
					,null
					,Label.of(change.getLabelValue())
					,null
					, item.getModel().toDocument());

		svc.writeMasterLog(application.label(), e);

		return item;

	}

	/**
	 * Builds the model, from the category for an owner or as a copy of the owner's model for a
	 * borrower, saves it as a new entity and returns the repository's view of it after refresh.
	 */
	private LineItem insertDimension(
		Label label
		,LocalizedString dimensionType
		,DimensionType2 dimensionCategory
		,OwnerDimensionId borrowedDimensionId
	){

		com.misalia.app.common.dimension.Dimension2 model =null;

		if(borrowedDimensionId==null) {

			model= DimensionConstraint.build(dimensionCategory);

		}else {

			Dimension or=getStore().loadEntity(Dimension.class,borrowedDimensionId);

			model=(or).getDimension().toDocument();

			// Set before setLabel below replaces the label, so the copy records the owner's label
			// as its borrowed dimension.
			model.setBorrowedDimension(model.label());

		}

	    if(label != null) {

	    	// A label with a part before the separator is refused with message 086, which names
	    	// that part.
	    	String anomaly=label.prefixBeforeSeparator();

	    	if(anomaly!=null) {

	    		throw new MessageException(LedgerMessages.emptyMessageKey.getMessage("086", new Object[] { label, anomaly }));

	    	}

	    }

		model.setLabel(label);

		model.setName(dimensionType);

		Dimension item=new Dimension();

		item.setApplicationId(application.getApplicationId());

		item.setDimension(

			model.newXmlWriter()

		);

		item.setBorrowedDimensionId(borrowedDimensionId);

		if(borrowedDimensionId!=null){

			Dimension owner
				=getStore().loadEntity(
					Dimension.class
					,borrowedDimensionId
				);

			// The owner must not itself borrow (014) and must be GENERAL (015), so borrowing is
			// one level deep.
			if(owner.getBorrowedDimensionIdValue()!=null) {

				Message i=LedgerMessages.emptyMessageKey.getMessage("014",new Object[]{application.getApplicationId(),label,owner.label()});

				throw new MessageException(i);
			}

			if(owner.getDimensionTypeText() != DimensionType2.GENERAL) {

				Message i=LedgerMessages.emptyMessageKey.getMessage("015",new Object[]{application.getApplicationId(),label,owner.label()});

				throw new MessageException(i);
			}

		}

		getStore().saveEntity(item);

		// Refreshed before findById so the repository already holds the new entry.
		application.refresh();

		return findById(item.getDimensionId());

	}

	@Override
	public LineItem findById(OwnerDimensionId id){

		return getDimensionRepository()
					.findById(id);

	}

	@Override
	public LineItem findByLabel(Label label){

		return getDimensionRepository()
				.findByKey(label);

	}
	public LineItem findBorrowing(LineItem lineItemBorrowing){

		OwnerDimensionId borrowedDimensionId=lineItemBorrowing.getParent();

		if(borrowedDimensionId==null)
			return null;

		return getDimensionRepository()
				.findById(borrowedDimensionId);

	}

	@Override
	public void update(DimensionChange change,boolean inTest){

		// Read before the update, so pre still holds the old label and model for the log.
		DimensionChange pre=findById(change.getDimensionId())
				.getChange();

		Dimension detail=getBorrowedModel(change.getDimensionId());

		com.misalia.app.common.dimension.Dimension2 applied=

				detail.updateDimension(change,inTest);

		MasterService s
				= ServiceLocator.get(MasterService.class);

		// When suspended, the update is applied but not logged.
		if(s.isSuspended())
			return;

		pre.load();

		com.misalia.app.common.dimension.Dimension2 oldM=pre.getDraft();

		Label oldLabel=Label.of(pre.getLabelValue());

		// Null means a borrower whose default value did not change, and nothing is logged.
		if(applied==null)
			return;

		ObjectNode m=createLog(
				applied.label()
				, Operation.UPDATE
				, oldLabel
				, applied.label()
				, oldM
				, applied);

		logger.debug((Object)"ENDED CREATING LOG.");

		s.writeMasterLog(application.label(), m);

		logger.debug((Object)"ENDED WRITING LOG.");

	}

	private Dimension getBorrowedModel(OwnerDimensionId borrowedDimensionId){

		return getStore().loadEntity(
				Dimension.class
				,borrowedDimensionId
				);

	}

	public void updateDimension(OwnerDimensionId dimensionId,boolean inTest) {

		updateDimensionWithLog(dimensionId,inTest,true);

	}
	/**
	 * Removes the dimension via Dimension.create; withLog false skips the DELETE entry.
	 */
	void updateDimensionWithLog(OwnerDimensionId dimensionId,boolean inTest,boolean withLog) {

		DimensionChange pre =findById(dimensionId).getChange();

		Dimension entity=getBorrowedModel(dimensionId);

		entity.create(inTest);

		if(!withLog)
			return;

		MasterService s
				= ServiceLocator.get(MasterService.class);

		if(s.isSuspended())
			return;

		pre.load();

		ObjectNode m=createLog(
				entity.label()
				, Operation.DELETE
				, Label.of(pre.getLabelValue())
				, null
				, pre.getDraft()
				, null);

		s.writeMasterLog(application.label(), m);

	}

	@Override
	public void remove(OwnerDimensionId id,boolean force){

		// force is passed on as the inTest flag.
		updateDimension(id,force);

	}

	@Override
	public List<LineItem> findAll(){

		return getDimensionRepository()
					.getLayers();

	}

	private DbSession getStore(){

		return store.getSession();

	}

	/**
	 * Fetched from WatermarkLayers on every call.
	 */
	private WatermarkLayers getDimensionRepository(){

		return WatermarkLayers.forApplication(
					application.getApplicationId()).get();

	}

	/**
	 * The borrowed-dimension field holds the old and new labels as text.
	 */
	private ObjectNode createLog(
			Label docId
			, Operation action
			, Label oldLabel
			, Label newLabel
			, com.misalia.app.common.dimension.Dimension2 oldModel
			, com.misalia.app.common.dimension.Dimension2 newModel) {
		ObjectNode e=new ObjectNode();
		e.setType("DIMENSION_DEF");
		e.setTypeName(nameDefinition);
		e.setLabelKind(docId);
		e.setActionType(action);

		// Callers pass a null old model for CREATE and a null new model for DELETE.
		com.misalia.app.common.dimension.Dimension2.writeMasterTable(e, oldModel, newModel);

		Attribute f
			= Attribute.obtainByLabel(e.getProperties(),"BORROWED_DIMENSION", nameBorrowed);

		f.setPreValue(TextUtils.toStringOrNull(oldLabel));

		f.setValue(TextUtils.toStringOrNull(newLabel));

		return e;
	}

}
