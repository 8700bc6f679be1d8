package com.misalia.app.uimodel.admin;

import com.misalia.app.common.mlgadgets.NewItem;
import com.misalia.app.common.nav.NodeFilter;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.entity.core.ScriptDef;
import com.misalia.app.domain.entity.design.TranslationTableDef;
import com.misalia.app.domain.design.structure.AccessPermissionDefinition;
import com.misalia.app.domain.design.workflow.SubmissionRouteDefinition;
import com.misalia.app.domain.entity.design.ProcessDef;
import com.misalia.app.uimodel.actions.PackageFormModel;
import com.misalia.app.uimodel.routeselection.SubmissionModel;
import com.misalia.app.uimodel.access.AccessEditor;
import com.misalia.app.uimodel.script.ScriptEditor;
import com.misalia.app.uimodel.translation.LabelPatternEditor;
import com.misalia.app.domain.design.structure.LedgerDefinition;
import com.misalia.app.domain.entity.design.FormListDef;
import com.misalia.app.uimodel.designform.FormDetailPanel;
import com.misalia.app.uimodel.dimension2.DimensionModel;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.lang.Equality;

import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One list of the manager's navigator: the open application's items of a kind (ledgers, access
 * permission types, form lists, translation tables, scripts, submission routes, process
 * definitions), each a labelled key as the server lists them (or the navigator's object that wraps
 * one), and the command that creates a new
 * one (the menu's item and the list page's button). The list is read once for each application
 * and again after an item is created or the data changed.
 */
public final class DesignList implements NodeFilter {

	private final ProcessAdminPresenter owner;
	private final PermissionEvent itemEvent;
	private final Function<ApplicationId, List<? extends Labeled>> lister;
	private final BiFunction<ApplicationId, NewItem, ?> creator;
	private final NewItemCommand childSource = new NewItemCommand(this);

	private ApplicationId loadedFor;
	private List<? extends Labeled> nodes = Collections.emptyList();

	/**
	 * @param owner_ the main model, whose link and open application the list reads
	 * @param itemEvent_ the event of an item's page, shown for the item created
	 * @param lister_ the application's items of the kind, as the server lists them
	 * @param creator_ creates an item of the kind on the server
	 */
	DesignList(final ProcessAdminPresenter owner_, final PermissionEvent itemEvent_,
			final Function<ApplicationId, List<? extends Labeled>> lister_, final BiFunction<ApplicationId, NewItem, ?> creator_) {
		owner = owner_;
		itemEvent = itemEvent_;
		lister = lister_;
		creator = creator_;
	}

	/** The items that the navigator shows under the list's node. */
	public NodeFilter getPanelSettings() {
		return this;
	}

	/** The menu's command that creates an item. */
	public NewItemCommand getChildSource() {
		return childSource;
	}

	/** The same command, as the list's page shows it: the page's button creates an item. */
	public NewItemCommand getEntries() {
		return childSource;
	}

	/** The same command, for the design pages. */
	public NewItemCommand getTree() {
		return childSource;
	}

	/** The editor of an access permission type of the list, read from the server. */
	public AccessEditor getEditor(final AccessPermissionDefinition type) {
		return owner.getAccessDesign().createEditor(type.getKey());
	}

	/** The editor of a translation table of the list, read from the server. */
	public LabelPatternEditor getModel(final TranslationTableDef table) {
		return owner.getTranslationTableModel().createItemModel(table.getKey());
	}

	/** The editor of a script of the list, read from the server. */
	public ScriptEditor getModel(final ScriptDef script) {
		return owner.getScriptPanel().createScriptRun(script);
	}

	/** The editor of a process definition of the list, read from the server. */
	public PackageFormModel getModel(final ProcessDef definition) {
		return owner.getProcessDefinitions().createFormEditor(definition.getKey());
	}

	/** The editor of a submission route of the list, read from the server. */
	public SubmissionModel getEditor(final SubmissionRouteDefinition route) {
		return owner.getRouteModel().createSubmission(route.getKey());
	}

	/** The editor of a ledger definition of the list, read from the server. */
	public DimensionModel getEditor(final LedgerDefinition ledger) {
		return owner.getDimensionListModel().createDimensionModel(ledger.getKey());
	}

	/** The form designer's model of a form list of the list, read from the server. */
	public FormDetailPanel getModel(final FormListDef formList) {
		return owner.getFormListModel().openForm(formList.getKey());
	}

	boolean isAvailable() {
		return owner.isAvailable();
	}

	@Override
	public List<? extends Labeled> getNodes() {
		if (!isAvailable()) {
			return Collections.emptyList();
		}
		final ApplicationId application = owner.getDocumentKey();
		if (!application.equals(loadedFor)) {
			nodes = lister.apply(application);
			loadedFor = application;
		}
		return nodes;
	}

	/** The list is read again when the navigator next asks. */
	void invalidate() {
		loadedFor = null;
	}

	/** Creates the item on the server, reads the list again and shows the new item's page. */
	void create(final NewItem item) {
		creator.apply(owner.getDocumentKey(), item);
		invalidate();
		owner.fireChanged();
		for (final Labeled node : getNodes()) {
			if (Equality.equal(item.getLabel(), node.label())) {
				owner.publish(itemEvent, node);
				return;
			}
		}
	}
}
