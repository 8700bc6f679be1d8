package com.misalia.scripting.language.validation;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

import java.util.List;

/**
 * Thrown when a script does not parse. Its messages are the parser's diagnostics in readable
 * form, headed by a summary message.
 */
public class ScriptParseException extends MessageException {

	public ScriptParseException(List<Message> messages) {
		super(messages);
	}
}
