package com.misalia.scripting.execution;

import com.misalia.app.common.data.Participant;
import com.misalia.app.common.document.DocumentEntry;
import com.misalia.scripting.results.ExecutionResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The list passed in is kept as is. getDocuments wraps it read-only, so later changes by the
 * creator still show through.
 */
public class ScriptResult implements ExecutionResult, Serializable {

	private final int code;
	private final List<DocumentEntry> documents;
	
	public ScriptResult(int code, List<DocumentEntry> documents) {
		
		this.code = code;
		this.documents = documents;
	}

	public int getCode() {
		return code;
	}

	public List<DocumentEntry> getDocuments() {
		return Collections.unmodifiableList(documents);
	}

	/** The code, as the script run page names the script it runs. */
	@Override
	public int getScriptId() {
		return getCode();
	}

	/** The entries, as the parameters that the script run page asks for. */
	@Override
	public List<Participant> getDownloads() {
		return new ArrayList<Participant>(documents);
	}
}
