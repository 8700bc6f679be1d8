/*
 * Stores one dimension definition of an application as an entity whose model lives in a blob
 * store, with the model's label and type copied into the entity's own fields. setDimension writes
 * the model: it schedules the old blob for deletion, writes a new one and copies label and type
 * through super, while getDimension reads the blob back lazily and caches it. updateDimension
 * checks an incoming change, validates it, then pushes the result into the account dimension's
 * counters and into every dimension that borrows this one before flushing and running update
 * callbacks. create runs the line-item delete checks, then removes the entity and its blob. The
 * updating flag links doUpdate, updateBorrowings and getFields.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;
import com.misalia.basis.util.lang.ObjectUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.common.dimension.DimensionConstants;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.DimensionConstraint;
import com.misalia.app.common.dimension.DimensionType;
import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.app.common.dimension.model.DimensionLookup;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.validation.ValidatorChain;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.blob.BlobId;
import com.misalia.basis.blob.BlobStore;
import com.misalia.basis.platform.BlobWriter;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.property.Property;
import com.misalia.basis.property.ValueDefinition;
import java.util.Collections;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;

@SuppressWarnings({ "serial", "unused" })
public class Dimension extends Dimension2 implements Labeled, com.misalia.app.common.dimension.model.AxisDefinition {

	private static final Class selfClass=Dimension.class;

	private static final Logger logger = new Logger(selfClass);

	// Class-level rules run by getFields; the field rules in dimensionKeys are run by getValuesFor
	// instead.
	private static final ValidationRule classKey = ValidationRegistry.getClassRules(selfClass);
	private static final RuleChain classKeys = new RuleChain(new ValidationRule[]{classKey});

	private static final ValidationRule dimensionKey = ValidationRegistry.getRules(selfClass);
	private static final RuleChain dimensionKeys = new RuleChain(new ValidationRule[]{dimensionKey});

	// Builds the two default dimensions in this order, a CHANGE-type one and then an ACCOUNT-type
	// one, without saving the entities, though setDimension has already written each model to the
	// blob store.
	static Dimension[] defaultDimensions(ApplicationId familyId){

		List<Dimension> definitions=new ArrayList<>();

		definitions.add(createDefault(familyId));
		definitions.add(createVariant(familyId));

		return definitions.toArray(new Dimension[0]);

	}

	// Ordered by application, then label, so findAll lists an application's dimensions by label.
	private static final String listQuery
			="FROM x IN CLASS "+selfClass.getName()
				+" WHERE x.applicationId = ? ORDER BY x.applicationId,x.label";

	static List<Dimension> findAll(ApplicationId appId){

		return session().findWithParam(listQuery,appId,AuthorityFile.class);

	}

	private static final String findByLabelQuery
			="FROM x IN CLASS "+selfClass.getName()
				+" WHERE x.applicationId = ? AND  x.label = ?";

	private final static Class[] findByLabelTypes
			={AuthorityFile.class,Label.class};

	// Used by syncCounters to reach the ACCOUNT dimension of the same application.
	public static Dimension findByLabel(ApplicationId appId,Label label){

		return (Dimension)session().findUniqueWithParams(findByLabelQuery,new Object[]{appId,label},findByLabelTypes);

	}

	private static final String findByBorrowQuery
			="FROM x IN CLASS "+selfClass.getName()
				+" WHERE x.applicationId = ? AND x.borrowedDimensionId = ?";

	private final static Class[] findByBorrowTypes
			={AuthorityFile.class,DimensionId.class};

	// Returns the borrowers of a dimension, that is, the dimensions of the application whose
	// borrowedDimensionId points at it.
	private static List<Dimension> findByBorrowed(ApplicationId appId,OwnerDimensionId borrowedDimensionId){

		return session().findWithParams(findByBorrowQuery,new Object[]{appId,borrowedDimensionId},findByBorrowTypes);

	}

	// Does nothing; the label is taken from the model when setDimension calls super.setLabel.
	@Override
	public void setLabel(Label label){

	}

	// Null when there is no model; otherwise the model's value type, which doUpdate compares with
	// the incoming default value for a borrower.
	public LocalizedString getDefaultValue(){

		if(null==getDimension())
			return null;

		return getModel().getValueType();

	}
	private CompressedDimensionModel getModel(){

		return getDimension();

	}

	// Does nothing; the type is taken from the model when setDimension calls
	// super.setDimensionType.
	@Override
	public void setDimensionType(DimensionType2 dimensionType){

	}

	public CompressedDimensionModel getDimension(){

		// Read from the blob named by getDimensionBlob on first use and then cached; an
		// IOException is rethrown unchecked.
		if(dimension==null){

			try(InputStream is=blobStore().blobFor(getDimensionBlob()).content().open();){

				dimension=CompressedDimensionModel.fromStream(is);

			}catch(IOException e){

				throw new RuntimeException(e);

			}

		}

		return dimension;

	}

	public void setDimension(CompressedDimensionModel dimension){

		// The previous blob, if any, is scheduled for deletion rather than overwritten.
		BlobId blobRef=getDimensionBlob();

		if(blobRef!=null)
			saveBlob(blobRef);

		// A null model clears blob id, label and type together, so the copied fields stay in step
		// with the model.
		if(dimension==null){

			super.setDimensionBlobId((BlobId)null);

			super.setLabel((Label)null);

			super.setDimensionType((DimensionType2)null);

		}else{

			super.setDimensionBlobId(writeBlob(dimension));

			super.setLabel(dimension.label());

			// The model's options are cast to DimensionType2; getStatus, isDraft and the borrower
			// checks in insertDimension read this field, not the blob.
			super.setDimensionType((DimensionType2)dimension.getOptions());

		}

		// Cached last, so getDimension returns this instance without reading the blob back.
		this.dimension=dimension;

	}

	private CompressedDimensionModel dimension;

	// Serializes the model into a new blob and returns its id; an IOException is rethrown
	// unchecked.
	private BlobId writeBlob(CompressedDimensionModel dimension){

		BlobWriter blob=blobStore().newWriter();

		try(OutputStream os=blob.getStream()){

			dimension.writeTo(os);

		}catch(IOException e){

			throw new RuntimeException(e);

		}

		return blob.getBlobId();

	}

	// Schedules the given blob for deletion in the dimension blob store.
	private void saveBlob(BlobId blobRef){

		blobStore().scheduleDelete(blobRef);

	}

	// Each call asks the session's transaction listener for the store named DIMENSION_BLOB.
	private BlobStore blobStore(){

		return session().getTransactionListener().storeFor("DIMENSION_BLOB");

	}

	// Mode derived from the stored type; create refuses built-in modes, and isPresent and toDto
	// also read it.
	private DimensionType getStatus(){

		return DimensionConstraint.getMode(getDimensionTypeText());

	}
	private boolean isPresent(){

		return getStatus()!=DimensionType.CUSTOM;

	}

	// A borrower is not a draft; otherwise the stored type must be GENERAL, compared by reference.
	private boolean isDraft(){

		if(getBorrowedDimensionIdValue()!=null)
			return false;

		return getDimensionTypeText()==DimensionType2.GENERAL;
	}

	private boolean hasDimension(){

		return getBorrowedDimensionIdValue()!=null;

	}

	// The end debug line is logged even when doUpdate throws.
	com.misalia.app.common.dimension.Dimension2 updateDimension(DimensionChange change,boolean inTest){

		logger.debug("RUNNING UPDATING DIMENSION:",label());

		try{

			return doUpdate(change,inTest);

		}finally{

			logger.debug((Object)"ENDED UPDATING DIMENSION.");

		}

	}
	// Returns the applied model, or null when a borrower's default value did not change; every
	// other path either returns the model or throws.
	private com.misalia.app.common.dimension.Dimension2 doUpdate(final DimensionChange change,final boolean inTest){

		// The change must be the DimensionChangeDto implementation, or the cast fails.
		DimensionChangeDto dto=(DimensionChangeDto)change;

		// A DTO built from an older version is rejected as stale before anything changes.
		if(getVersion()!=dto.getVersion())
			throw EntityErrors.staleEntity(getClass(),label());

		if(!getApplicationIdValue().equals(dto.getApplicationId()))
			throw new IllegalArgumentException("Wrong application id.");

		if(!getDimensionId().equals(dto.getDimensionId()))
			throw new IllegalArgumentException("Wrong dimension def id.");

		com.misalia.app.common.dimension.Dimension2 parsed=null;

		// Cleared so the getFields call below runs the class checks instead of
		// returning LedgerMessages.noItems.
		updating=false;

		List<Message> issues=new ArrayList<>();

		// Looked up before the model changes and handed to the update callbacks at the end.
		LineItem item=getApplication().getDimensions().findById(getDimensionId());

		if(hasDimension()){

			// a borrowing dimension only takes over a changed default value
			if(ObjectUtil.equal(getDefaultValue(),dto.getDefaultValue()))
				return null;

			// The stored model is re-read as a document, so only its name differs from what was
			// stored.
			parsed=getModel().toDocument();

			parsed.setName(dto.getDefaultValue());

			setDimension(parsed.newXmlWriter());

		}else{

			logger.debug((Object)"RUNNING PARSING DTO DIMENSION.");

			// For an owner, the whole definition text from the DTO is parsed, and the label inside
			// it must equal the stored label.
			parsed=CompressedDimensionModel.parseDocument(dto.getDefinition());

			if(!ObjectUtil.equal(parsed.label(),label()))
				throw new IllegalArgumentException("Dimension label not changeable!! old="+label()
						+", new="+String.valueOf(parsed.label()));

			logger.debug((Object)"ENDED PARSING DTO DIMENSION.");

			// References are checked against the application's dimensions, by label; of two with
			// the same label the later one counts.
			issues.addAll(
				parsed.validateWith(
					DimensionLookup.create(
						getApplication().getDimensions().findAll().stream()
						.map(item_->item_.getModel().getTextExpression()).toArray(CubeView[]::new)
					)
				)
			);

			// Stored before the collected issues are checked, so getFields below validates the new
			// label and type.
			setDimension(parsed.newXmlWriter());

			logger.debug((Object)"KEPT UPDATED DIMENSION.");

		}

		logger.debug((Object)"ENDED SETTING DIMENSION.");

		// Any message at this point, whatever its severity, throws before counters, borrowers or
		// callbacks are touched.
		Collections.addAll(issues,getFields());

		// From here on, getFields on this instance returns no items.
		updating=true;

		if(issues.size()>0)
			throw new MessageException(issues);

		logger.debug((Object)"ENDED VALIDATING DIMENSION.");

		// Only a CHANGE-type model feeds its counters into the account dimension.
		if(parsed.getType()==DimensionType2.CHANGE){

			logger.debug("REFLECTING TO CHANGE DIMENSION.");

			syncCounters(parsed);

			logger.debug("END REFLECTING TO CHANGE DIMENSION.");

		}

		// Borrowers are rewritten before the application refresh and the session flush below.
		updateBorrowings(parsed);

		((DocumentLedgerManager)getApplication()).refresh();

		session().flushSession();

		EvalEnvironment callback=getApplication().getContext();

		logger.debug((Object)"CALLING CALLBACKS.");

		// issues is empty here, since any earlier message threw, so it now holds only callback
		// results.
		issues.addAll(
			ServiceLocator.validators(LineItem.class).checkUpdate(item,callback)
		);

		logger.debug((Object)"ENDED CALLING CALLBACKS.");

		// In tests only error messages fail the update; outside tests any callback message does.
		if(inTest){

			MessageUtils.removeNonErrors(issues);

		}

		if(issues.size()>0)
			throw new MessageException(issues);

		return parsed;

	}

	// Copies the counters listed in parsed's COUNTERS property into the ACCOUNT dimension: names
	// are updated or properties added, unlisted counter properties are removed, the listed ones
	// are repositioned, and the result is stored through setDimension on the account entity.
	private void syncCounters(com.misalia.app.common.dimension.Dimension2 parsed){

		Dimension accMeta=Dimension.findByLabel(getApplicationIdValue(),DimensionConstants.ACCOUNT);

		com.misalia.app.common.dimension.Dimension2 accDef=accMeta.getDimension().toDocument();

		Property counters=parsed.getPropertyList()
					.find(DimensionConstants.COUNTERS);

		// COUNTERS is read from parsed, the change dimension; without it nothing in the account
		// dimension is touched.
		if(counters==null)
			throw new IllegalStateException("Property ["+DimensionConstants.COUNTERS+"] not exists in account dimension!");

		{

			Iterator<ValueDefinition> iterator=counters.getValues().iterator();
			while(iterator.hasNext()){

				ValueDefinition property=iterator.next();

				Label ctName=property.label();

				Property counter=accDef.getPropertyList().find(ctName);

				// An existing counter property keeps its place in this pass and only gets the new
				// name.
				if(counter!=null){

					counter.setName(property.getName());

				}else{

					DimensionConstants.addProperty(accDef, ctName,property.getName());

				}

			}

		}

		// counter properties that are no longer defined are dropped
		List<Property> propertiesToDrop=new ArrayList<>();

	{
		Iterator<Property> iterator
				=accDef.getPropertyList().getProperties().iterator();
		while(iterator.hasNext()){

			Property cur=iterator.next();

			// Only properties whose label starts with #CT_ count as counters; all others are left
			// alone.
			if(!cur.label().toString().startsWith(counterPrefix))
				continue;

			ValueDefinition counter=counters.findValue(cur.label());

			if(counter==null)
				propertiesToDrop.add(cur);

		}

	}

	// Removal happens after the scan, so the list is not changed while it is being iterated.
	accDef.getPropertyList().getProperties().removeAll(propertiesToDrop);

	// counters follow the position of the first counter in their defined order
	{

		// pos is the index of the first remaining counter, or the list size if none remain: [A, B,
		// #CT_x] gives 2, and [A, B] also gives 2.
		int pos=indexOfFirstCounter(accDef.getPropertyList().getProperties());

		int i=0;

		Iterator<ValueDefinition> iterator=counters.getValues().iterator();
		while(iterator.hasNext()){

			ValueDefinition property=iterator.next();

			Label ctName=property.label();

			Property counter=accDef.getPropertyList().find(ctName);

			int old=accDef.getPropertyList().getProperties().indexOf(counter);

			// The i-th listed counter is targeted at pos+i, and one already there is not moved.
			int newPos=pos+i;

			if(newPos!=old){

				accDef.getPropertyList().getProperties().move(old, newPos);

			}

			i++;

		}

	}

		// Writing through setDimension replaces the account dimension's blob and its copied label
		// and type.
		accMeta.setDimension(accDef.newXmlWriter());

	}

	// Label prefix that marks a property of the account dimension as a counter.
	private static final String counterPrefix="#CT_";

	// Uses parsed as a template for each borrower, then restores its label, name and borrowed
	// label, so doUpdate returns it unchanged to DimensionDefinitionService.update, which logs it.
	private void updateBorrowings(com.misalia.app.common.dimension.Dimension2 parsed){

		logger.debug((Object)"UPDATING BORROWING DIMENSIONS.");

		Label label=parsed.label();
		LocalizedString defaultValue= parsed.getName();
		Label borrowedDim=parsed.getBorrowedDimension();

		logger.debug((Object)"RETRIEVING BORROWING DIMENSIONS.");
		List<Dimension> list=findByBorrowed(getApplicationIdValue(),getDimensionId());
		logger.debug((Object)"END RETRIEVING BORROWING DIMENSIONS.");

		for(Dimension ct:list){

			// Each borrower keeps its own label and default value and points back to this
			// dimension's label.
			parsed.setLabel(

				ct.label()

			);

			parsed.setName(

				ct.getDefaultValue()

			);

			parsed.setBorrowedDimension(label());

			ct.setDimension(parsed.newXmlWriter());

			// Marks the borrower so that its getFields returns no items.
			ct.updating=true;

		}

		parsed.setLabel(label);

		parsed.setName(defaultValue);

		parsed.setBorrowedDimension(borrowedDim);

		logger.debug((Object)"END UPDATING BORROWING DIMENSIONS.");

	}

	// Index of the first #CT_ property, or the list size when there is none.
	private int indexOfFirstCounter(List<Property> ls){

		int i=0;

		Iterator<Property> iterator=ls.iterator();
		while(iterator.hasNext()){

			Property cur=iterator.next();

			if(cur.label().toString().startsWith(counterPrefix))
				return i;

			i++;

		}

		return i;

	}

	// Removes this dimension: a built-in mode is refused with message 012, then the line-item
	// delete checks run, and only then are the entity and its blob removed.
	void create(boolean inTest){

		List<Message> issues=new ArrayList<>();

		DimensionType status = getStatus();

		if(status.getBuiltIn()){

			issues.add(LedgerMessages.emptyMessageKey.getMessage(
						"012",
						new Object[]{
								getApplicationIdValue()
								,label()
								,status}
					));

			throw new MessageException(issues);

		}

		ChangeEvent family=getApplication();

		LineItem item=family.getDimensions().findById(getDimensionId());

		// Throws when checks fail, so persit runs only after they pass.
		validate(item,inTest);

		persit();

	}

	// The checks get the application's context. Outside tests, LedgerMessages.addIfEmpty may add an
	// issue. onDelete runs only when no issues remain.
	private void validate(LineItem item,boolean inTest){

		List<Message> issues=new ArrayList<>();

		ValidatorChain<LineItem> v=ServiceLocator.validators(LineItem.class);

		ChangeEvent family=getApplication();

		EvalEnvironment cb=family.getContext();

		issues.addAll(
			v.checkDelete(item,cb)
		);

		if(inTest){

			MessageUtils.removeNonErrors(issues);

		}else{

			LedgerMessages.addIfEmpty(issues,getClass(),label());

		}

		if(issues.size()>0)
			throw new MessageException(issues);

		v.onDelete(item);

	}

	// Schedules the blob for deletion, deletes the entity, then refreshes the application manager
	// found through EditionInterceptor.
	private void persit(){

		BlobId blobRef=getDimensionBlob();

		saveBlob(blobRef);

		session().deleteEntity(this);

		ApplicationId applicationId=getApplicationIdValue();

		DocumentLedgerManager dlm=(DocumentLedgerManager)ServiceLocator.get(EditionInterceptor.class)
				.findApplication(applicationId);

		dlm.refresh();

	}

	// Looked up through the service locator on every call.
	private ChangeEvent getApplication(){

		return ServiceLocator.get(EditionInterceptor.class)
				.findApplication(getApplicationIdValue());
	}

	// When true, getFields skips the class checks.
	private boolean updating=false;

	// Class rules on this entity, or LedgerMessages.noItems while updating is set by doUpdate or
	// updateBorrowings.
	public Message[] getFields(){

		if(updating)
			return LedgerMessages.noItems;

		return classKeys.collectMessageArray(this,null);

	}

	// Field rules, evaluated with the given checker context; the updating flag has no effect here.
	public Message[] getValuesFor(ValueChecker context){

		return dimensionKeys.collectMessageArray(this,context);

	}

	// getModel may load the blob if the model is not cached yet.
	LineItem toDto(){

		return new DimensionItem(
				getApplicationIdValue()
				,getDimensionId()
				,getVersion()
				,getModel()
				,getStatus()
				,isPresent()
				,isDraft()
				,getBorrowedDimensionIdValue()
				);

	}

	private static Dimension createDefault(ApplicationId familyId){

		Dimension def=new Dimension();

		def.setDimension(

			DimensionConstraint.build(DimensionType2.CHANGE).newXmlWriter()

		);

		def.setApplicationId(familyId);

		return def;
	}

	// Like createDefault but with the ACCOUNT type; a RuntimeException is printed and rethrown.
	private static Dimension createVariant(ApplicationId appId){

		try {

			Dimension variant=new Dimension();

			variant.setDimension(

				DimensionConstraint.build(DimensionType2.ACCOUNT).newXmlWriter()

			);

			variant.setApplicationId(appId);

			return variant;

		}catch(RuntimeException e) {

			e.printStackTrace();

			throw e;

		}

	}

}
