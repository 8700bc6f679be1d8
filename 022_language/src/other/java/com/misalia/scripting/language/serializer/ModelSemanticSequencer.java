/*
 * Serializes model objects back into text for the grammar. sequence picks a sequencing method by
 * the object's classifier ID. Most types are handed to the generic sequencer inherited from the
 * Xtext base class, while Parameter and Operator are written directly through a SequenceFeeder
 * using element getters from the grammar access. Objects whose type has no case, or that come from
 * another package, get an invalid-context-or-type diagnostic when an error acceptor is set.
 * grammarAccess is injected and must be present before sequence runs.
 */
package com.misalia.scripting.language.serializer;

import com.google.inject.Inject;
import com.misalia.scripting.language.model.ControlStructure;
import com.misalia.scripting.language.model.Declaration;
import com.misalia.scripting.language.model.Editions;
import com.misalia.scripting.language.model.Expression;
import com.misalia.scripting.language.model.Form;
import com.misalia.scripting.language.model.Operator;
import com.misalia.scripting.language.model.Parameter;
import com.misalia.scripting.language.model.Pipeline;
import com.misalia.scripting.language.model.Script;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;
import com.misalia.scripting.language.services.ScriptingLanguageGrammarAccess;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.serializer.ISerializationContext;
import org.eclipse.xtext.serializer.acceptor.SequenceFeeder;
import org.eclipse.xtext.serializer.sequencer.AbstractDelegatingSemanticSequencer;
import org.eclipse.xtext.serializer.sequencer.ITransientValueService.ValueTransient;

@SuppressWarnings("all")
public class ModelSemanticSequencer extends AbstractDelegatingSemanticSequencer {

	@Inject
	@SuppressWarnings(value="all")
	private ScriptingLanguageGrammarAccess grammarAccess;
	
	@Override
	public void sequence(ISerializationContext context, EObject semanticObject) {
		// The package is compared by identity with the package singleton, so only objects of this
		// model's package enter the switch.
		EPackage epackage = semanticObject.eClass().getEPackage();
		context.getParserRule();
		context.getAssignedAction();
		context.getEnabledBooleanParameters();
		// There is no case for classifier IDs 2 (Node) and 7 (Statement). Such objects, like those
		// from other packages, fall through to the diagnostic below.
		if (epackage == ScriptingLanguagePackage.eINSTANCE)
			switch (semanticObject.eClass().getClassifierID()) {
			case 0:
				sequence_Segment(context, (Script) semanticObject); 
				return; 
			case 1:
				sequence_Heading(context, (Declaration) semanticObject); 
				return; 
			case 3:
				sequence_Block(context, (ControlStructure) semanticObject); 
				return; 
			case 4:
				sequence_Link(context, (Form) semanticObject); 
				return; 
			case 5:
				sequence_Section(context, (Editions) semanticObject); 
				return; 
			case 6:
				sequence_Ref(context, (Parameter) semanticObject); 
				return; 
			case 8:
				sequence_Item(context, (Pipeline) semanticObject); 
				return; 
			case 9:
				sequence_Tag(context, (Expression) semanticObject); 
				return; 
			case 10:
				sequence_Value(context, (Operator) semanticObject); 
				return; 
			}
		// no sequence for this object in this context
		if (errorAcceptor != null)
			errorAcceptor.accept(diagnosticProvider.createInvalidContextOrTypeDiagnostic(semanticObject, context));
	}
	
	/**
	 * Delegates the whole object to the inherited generic sequencer with the same context.
	 */
	protected void sequence_Item(ISerializationContext context, Pipeline semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * Both features are mandatory; a transient value is reported as missing.
	 */
	protected void sequence_Ref(ISerializationContext context, Parameter semanticObject) {
		// The transient checks only report a problem; sequencing goes on afterwards either way.
		// Without an error acceptor the checks are skipped entirely.
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ScriptingLanguageLiterals.PARAMETER__NAME) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ScriptingLanguageLiterals.PARAMETER__NAME));
			if (transientValues.isValueTransient(semanticObject, ScriptingLanguageLiterals.PARAMETER__VALUE) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ScriptingLanguageLiterals.PARAMETER__VALUE));
		}
		// Name and then value are fed, in that order, to the Ref rule's name and value elements.
		// finish closes the sequence, so both accepts must come before it.
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getRefAccess().getNameElement(), semanticObject.getName());
		feeder.accept(grammarAccess.getRefAccess().getValueElement(), semanticObject.getValue());
		feeder.finish();
	}
	
	
	protected void sequence_Link(ISerializationContext context, Form semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_Block(ISerializationContext context, ControlStructure semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * The symbol is mandatory; a transient value is reported as missing.
	 */
	protected void sequence_Value(ISerializationContext context, Operator semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ScriptingLanguageLiterals.EDITIONS__NAME) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ScriptingLanguageLiterals.EDITIONS__NAME));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		// Only the symbol is fed, to the Value rule's symbol element; finish then ends the
		// sequence for this Operator.
		feeder.accept(grammarAccess.getValueAccess().getSymbolElement(), semanticObject.getSymbol());
		feeder.finish();
	}
	
	
	/**
	 * Expression objects are likewise passed unchanged to the generic sequencer.
	 */
	protected void sequence_Tag(ISerializationContext context, Expression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_Heading(ISerializationContext context, Declaration semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_Section(ISerializationContext context, Editions semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * Script objects, classifier ID 0, are also left to the generic sequencer.
	 */
	protected void sequence_Segment(ISerializationContext context, Script semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
}
