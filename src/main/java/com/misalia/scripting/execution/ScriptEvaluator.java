/*
 * Runs a report's script: it parses the script text from the context's environment, lets the
 * calculation engine work over the context with that model, then wraps the environment's code and
 * the context's entries in a ScriptResult.
 */
package com.misalia.scripting.execution;

import com.misalia.scripting.language.calculation.CalculationEngine;
import com.misalia.scripting.language.calculation.ReportContext;
import com.misalia.scripting.language.parser.ScriptParser;

import javax.inject.Inject;

public class ScriptEvaluator {

	@Inject private ScriptParser parser;
	@Inject private CalculationEngine validator;
	
	public ScriptResult evaluate(ReportContext context) {	
				
		// A parse failure is thrown as ScriptParseException before any calculation starts, and
		// input with no root object reaches calculate as null.
		validator.calculate(context, parser.parse(context.getEnvironment().getScript().toString()));
		return new ScriptResult(context.getEnvironment().getCode(), context.getEntries());
	}
}
