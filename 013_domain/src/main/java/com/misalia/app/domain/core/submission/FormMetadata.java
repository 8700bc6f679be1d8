package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.form.Page;
import com.misalia.app.api.model.tray.Source;
import com.misalia.basis.config.Options;
import com.misalia.basis.label.TimestampValue;

/**
 * Read-only accessors for a form's page, paging, bounds, visibility, label, source, owner and
 * options.
 */
interface FormMetadata {

	Page getPage();

	int getPageCount();

	TimestampValue getBounds();

	boolean isHidden();

	String getLabel();

	Source getSource();

	ParticipantId getOwner();

	Options getOptions();

}
