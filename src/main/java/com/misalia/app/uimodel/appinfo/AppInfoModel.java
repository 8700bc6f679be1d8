package com.misalia.app.uimodel.appinfo;

import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.document.model.Edition;
import com.misalia.app.uimodel.picker.AccessEditorBase;
import com.misalia.core.report.format.FormatSource;

/**
 * The model of an application's information page as the page reads it: the application's label
 * and name, which its form edits, and its type, chosen among the types offered.
 */
public abstract class AppInfoModel extends AccessEditorBase {

	protected AppInfoModel(final Condition requirement) {
		super(requirement);
	}

	/** The application's label and name, as the page's form edits them. */
	public abstract FormatSource getListSource();

	/** The application's type among the types that can be chosen. */
	public abstract ItemBinding<Edition> getTypeItems();
}
