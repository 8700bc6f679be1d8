/*
 * A section of type BROWSER that owns a SectionState and a BrowserModel, adding both as children.
 * Process models are validated by executing a ValidateProcessRequest. Refreshing and clearing
 * state are forwarded to the model, and the section offers only the browser view type.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.client.session.Session;
import com.misalia.platform.core.context.Context;
import com.misalia.basis.error.Issue;
import com.misalia.platform.source.Source;
import com.misalia.platform.source.SourceOptions;
import com.misalia.platform.source.Sources;
import com.misalia.basis.util.codec.Pair;
import com.misalia.app.domain.model.process.ProcessModel;
import com.misalia.app.domain.model.view.ViewType;
import com.misalia.app.common.check.Validator;
import com.misalia.app.requests.process.model.ValidateProcessRequest;
import com.misalia.app.uimodel.section.Section;
import com.misalia.app.uimodel.section.SectionState;

import java.util.ArrayList;
import java.util.List;

public final class BrowserSection extends Section {
	private final BrowserModel model;

	public BrowserSection(final Session basePath, final Context context,
			final Validator validator, final Source editionSource, final SourceOptions dipsc) {
		super(basePath, "BROWSER", context, BrowserModel.TEMPLATE_KEY, editionSource, dipsc);

		// The state is built first because the model receives it directly and also through an
		// edition source that combines the section identifier with it.
		final SectionState state = new SectionState(this, context);
		this.addChild(state);
		this.model = new BrowserModel(this, context, validator, Sources.combine(this.getIdentifier(), state), state);
		this.addChild(this.model);
	}

	public BrowserModel getModel() {
		return this.model;
	}

	@Override
	protected Pair<Boolean, Issue>
			validate(
					final ProcessModel bmpm) {
		// Runs the request on the request executor and reports its validity flag together with its
		// issue.
		final ValidateProcessRequest task = new ValidateProcessRequest(
				bmpm);
		final ValidateProcessRequest result = this.getRequestExecutor().execute(task);

		return new Pair<>(result.isValid(), result.getIssue());
	}

	@Override
	public void refresh(final boolean forceClean) {
		// The model fires a change and schedules an update.
		this.model.refresh();
	}

	@Override
	public List<ViewType> getViewTypes() {
		// A new list on each call, holding only BROWSER.
		final List<ViewType> ids = new ArrayList<>();

		ids.add(ViewType.BROWSER);

		return ids;
	}

	@Override
	public boolean isEditable() {
		return this.isActive();
	}

	@Override
	protected void clearState() {
		this.model.reset();
	}

}
