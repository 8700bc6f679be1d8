/*
 * Builds model objects for the scripting language package. init reuses the factory registered
 * under the package's namespace URI and otherwise constructs a new one. create maps a metaclass's
 * classifier ID, 0 to 10, to one typed create method, and each create method only instantiates its
 * implementation class. Those IDs follow the order in which the package creates its classes.
 */
package com.misalia.scripting.language.i.impl;

import com.misalia.scripting.language.model.ControlStructure;
import com.misalia.scripting.language.model.Declaration;
import com.misalia.scripting.language.model.Editions;
import com.misalia.scripting.language.model.Expression;
import com.misalia.scripting.language.model.Form;
import com.misalia.scripting.language.model.Node;
import com.misalia.scripting.language.model.Operator;
import com.misalia.scripting.language.model.Parameter;
import com.misalia.scripting.language.model.Pipeline;
import com.misalia.scripting.language.model.Script;
import com.misalia.scripting.language.model.ScriptingLanguageFactory;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;
import com.misalia.scripting.language.model.Statement;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ScriptingLanguageFactoryImpl extends EFactoryImpl implements ScriptingLanguageFactory
{
	/**
	 * Creates the default factory implementation.
	 */
	public static ScriptingLanguageFactory init()
	{
		// A failed lookup is logged and not rethrown, so the caller receives a factory in every
		// case: the registered one when present, otherwise a fresh instance.
		try
		{
			ScriptingLanguageFactory theScriptingLanguageFactory = (ScriptingLanguageFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.misalia.com/scripting/language/ScriptingLanguage");
			if (theScriptingLanguageFactory != null)
			{
				return theScriptingLanguageFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ScriptingLanguageFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public ScriptingLanguageFactoryImpl()
	{
		super();
	}

	@Override
	public EObject create(EClass eClass)
	{
		// The classifier ID is the metaclass's creation position in the package: for example, the
		// declaration class was created with ID 1, so create(getDeclarationClass()) yields a
		// ParameterDeclarationImpl.
		switch (eClass.getClassifierID())
		{
			case 0: return createScript();
			case 1: return createDeclaration();
			case 2: return createStatement();
			case 3: return createControlStructure();
			case 4: return createForm();
			case 5: return createEditions();
			case 6: return createParameter();
			case 7: return createBlock();
			case 8: return createPipeline();
			case 9: return createExpression();
			case 10: return createOperator();
			// Any other ID raises IllegalArgumentException naming the class.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Script createScript()
	{
		ScriptImpl script = new ScriptImpl();
		return script;
	}

	@Override
	public Declaration createDeclaration()
	{
		// The implementation constructors are protected, so these methods are how callers outside
		// the package get instances; each returns a new, empty object with no container.
		ParameterDeclarationImpl parameterDeclaration = new ParameterDeclarationImpl();
		return parameterDeclaration;
	}

	@Override
	public Node createStatement()
	{
		StatementImpl statement = new StatementImpl();
		return statement;
	}

	@Override
	public ControlStructure createControlStructure()
	{
		FormImpl controlStructure = new FormImpl();
		return controlStructure;
	}

	@Override
	public Form createForm()
	{
		FormDefinition form = new FormDefinition();
		return form;
	}

	@Override
	public Editions createEditions()
	{
		PipelineImpl editions = new PipelineImpl();
		return editions;
	}

	@Override
	public Parameter createParameter()
	{
		DimensionLabelRef parameter = new DimensionLabelRef();
		return parameter;
	}

	@Override
	public Statement createBlock()
	{
		ModelBase block = new ModelBase();
		return block;
	}

	@Override
	public Pipeline createPipeline()
	{
		Dimension pipeline = new Dimension();
		return pipeline;
	}

	@Override
	public Expression createExpression()
	{
		MemberRef expression = new MemberRef();
		return expression;
	}

	@Override
	public Operator createOperator()
	{
		MemberVariable operator = new MemberVariable();
		return operator;
	}

	@Override
	public ScriptingLanguagePackage getScriptingLanguagePackage()
	{
		return (ScriptingLanguagePackage)getEPackage();
	}

	/**
	 * Reads the package's static instance rather than the package attached to this factory
	 * instance.
	 */
	@Deprecated
	public static ScriptingLanguagePackage getPackage()
	{
		return ScriptingLanguagePackage.eINSTANCE;
	}

} //ScriptingLanguageFactoryImpl
