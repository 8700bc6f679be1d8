package com.misalia.app.uimodel.admin;

import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.nav.NavTreeModel;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.uimodel.selection.SelectionBus;
import com.misalia.app.uimodel.state.SessionModel;
import com.misalia.app.uimodel.text.TextEditModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageListener;
import com.misalia.client.link.ServerLink;
import com.misalia.client.session.Session;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The manager's main model: the root of its screen models. It holds the link to the server that
 * every child model sends its requests on, the signed-in user's rights that decide which
 * navigator items are shown, and the selection bus on which the navigator trees select the page
 * to show. Pages with unsaved edits join its action group and may block a change of page.
 */
public class ProcessAdminPresenter extends BaseModel implements NavTreeModel, PropertyChangeListener, SessionModel {

	private final ServerLink link;
	private final Localizer resources;
	private final Object help;
	private final MessageListener messages;
	private final Object settings;

	private final ActionGroup actionGroup = ActionGroup.create();
	private final SelectionBus<PermissionEvent> selectionBus = new SelectionBus<PermissionEvent>(actionGroup);

	/** The signed-in user's roles; null while nobody is signed in. */
	private RoleSet rights;

	/** The application that was created, restored or opened last; null for none. */
	private ApplicationEntry document;

	/**
	 * @param link_ the server link that the models' requests go to
	 * @param resources_ the captions and messages of the screens
	 * @param help_ the help topics
	 * @param messages_ shows the messages of the models' requests
	 * @param settings_ the client's settings
	 */
	public ProcessAdminPresenter(final ServerLink link_, final Localizer resources_, final Object help_,
			final MessageListener messages_, final Object settings_) {
		super();
		link = link_;
		resources = resources_;
		help = help_;
		messages = messages_;
		settings = settings_;
		setExecutor(link_);
		// The navigator trees and menus bound to this model follow each change of page.
		selectionBus.add(event -> fireChanged());
	}

	/** The tree's model is told of each change, so the tree selects the node of the page shown. */
	public void bindTreeModel(final NavTreeModel treeModel) {
		addDependent(treeModel);
	}

	public SelectionBus<PermissionEvent> getSelectionBus() {
		return selectionBus;
	}

	public ActionGroup getActionGroup() {
		return actionGroup;
	}

	public Localizer getResources() {
		return resources;
	}

	public Localizer getLocalizer() {
		return resources;
	}

	public Object getHelp() {
		return help;
	}

	public Object getSettings() {
		return settings;
	}

	/** The signed-in session (the link), which the system screens check before they open. */
	public Session getLicense() {
		return link;
	}

	/** The link signed in (it is bound to this model): the user's rights are read again. */
	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		refreshLayout();
	}

	/**
	 * Reads the signed-in user's rights from the link again (after a sign-in or sign-out) and tells
	 * the views.
	 */
	public void refreshLayout() {
		rights = link.isLoggedIn() ? toRoles(link.getPrivileges()) : null;
		fireChanged();
	}

	/** The server's data changed: the rights and the views are read again. */
	public void reload() {
		refreshLayout();
	}

	private static RoleSet toRoles(final Object privileges) {
		if (privileges instanceof RoleSet) {
			return (RoleSet) privileges;
		}
		return null == privileges ? null : RoleSet.parse(privileges.toString());
	}

	/** Whether the signed-in user may see the navigator item that selects the event. */
	public boolean isAllowed(final PermissionEvent event) {
		return event.isAllowedFor(rights);
	}

	public boolean isDesignAccessEnabled() {
		return isAllowed(PermissionEvent.DESIGN_ACCESS_PERMISSION_TYPE_SELECTED);
	}

	public boolean isSelected(final PermissionEvent event) {
		return selectionBus.getSelection() == event;
	}

	/** Shows the page of the event for the object (a new or saved item), as the navigator does. */
	public void publish(final PermissionEvent event, final Object object) {
		selectionBus.select(event, object);
	}

	public void fireEvent(final PermissionEvent event, final Object object) {
		publish(event, object);
	}

	public boolean isConnected() {
		return link.isConnected();
	}

	/** Signed in, with the rights read. */
	public boolean isReady() {
		return isConnected() && rights != null;
	}

	/** The application that the file actions (backup, definition export) work on; null clears it. */
	public void setDocument(final ApplicationEntry document_) {
		document = document_;
		fireChanged();
	}

	/** The application that the pages show: the one created, restored or opened last. */
	@Override
	public ApplicationEntry getApplication() {
		return document;
	}

	/**
	 * The editor of the open application's ledger mask, which its page reads and saves on the
	 * link; it may be edited while the user is signed in with rights read.
	 */
	public TextEditModel getLedgerMaskModel() {
		return new TextEditModel(link, getDocumentKey(), new Condition() {
			@Override
			public boolean isMet() {
				return isReady();
			}
		});
	}

	public boolean hasDocument() {
		return document != null;
	}

	public ApplicationId getDocumentKey() {
		return document == null ? null : document.applicationId;
	}

	/** The application's label, which names its backup files. */
	public Label getFormat() {
		return document == null ? null : document.label;
	}

	public void showMessage(final Message message) {
		messages.show(message);
	}
}
