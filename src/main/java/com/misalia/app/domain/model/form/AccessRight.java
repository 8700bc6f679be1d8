package com.misalia.app.domain.model.form;

import com.misalia.app.api.core.workflow.Page;
import com.misalia.basis.ui.Displayable;

import java.io.Serializable;
import java.util.Locale;

/**
 * The right to submit a whole package (the workflow's SUBMIT), as the contributor's submit action
 * asks its comment policy for it.
 */
public final class AccessRight implements Displayable, Serializable {

	private static final long serialVersionUID = 1L;

	public static final AccessRight INSTANCE = new AccessRight();

	private AccessRight() {
	}

	/** Whether the participant gives a comment with the submission. */
	public boolean getCode() {
		return Page.SUBMIT.getContent();
	}

	@Override
	public String getText(final Locale locale) {
		return Page.SUBMIT.getText(locale);
	}

	private Object readResolve() {
		return INSTANCE;
	}
}
