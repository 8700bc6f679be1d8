package com.misalia.scripting.execution;

import com.misalia.app.core.data.model.ValidationRequest;
import com.misalia.basis.message.MessageProvider;
import com.misalia.scripting.language.calculation.CalculationEngine;
import com.misalia.scripting.language.model.Script;
import com.misalia.scripting.language.parser.ScriptParser;
import com.misalia.scripting.language.error.Localized;
import com.misalia.scripting.language.validation.ScriptParseException;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Drives the Xtext parser in order to validate a script.
 * 
 * Sends errors back to the caller based on encountered problems.
 *
 */
public class ScriptRunner {

	/**
	 * Validates a Script
	 */
	public void runScript(ValidationRequest askBinder) {
		// Only parses and checks names; the calculation is never run here.
		try {
			Script script = parser.parse(askBinder.getScript().toString());
			validator.validateNames(script);
			askBinder.setFailed(false);
			// On success the messages hold only the localized "001" entry from the ErrorCodes
			// provider.
			askBinder.setMessages(Arrays.asList(errorFormatter.getMessage("001")));
		} catch(ScriptParseException e) {
			askBinder.setFailed(true);
			askBinder.setMessages(e.getMessages());			
		}		
	}
	
	@Inject
	private ScriptParser parser;
	@Inject
	private CalculationEngine validator;
	@Inject
	@Localized
	private MessageProvider errorFormatter;

}
