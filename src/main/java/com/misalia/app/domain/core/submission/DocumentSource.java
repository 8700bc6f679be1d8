/*
 * A contract for submitting a document payload from a Reader, reading back the server response,
 * result status and issue messages, and finishing.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.ResultStatus;
import com.misalia.basis.server.ServerResponse;

import java.io.Reader;
import java.util.List;

public interface DocumentSource {

	void submit(Reader payload);

	ServerResponse getResponse();

	ResultStatus getStatus();

	List<Message> getIssues();

	void finish();

}
