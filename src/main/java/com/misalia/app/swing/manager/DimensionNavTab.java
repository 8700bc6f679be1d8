package com.misalia.app.swing.manager;

import com.misalia.app.common.mlgadgets.LayoutPanel;
import com.misalia.app.common.view.TabPage;
import com.misalia.app.domain.entity.core.DimensionDef;
import com.misalia.app.swing.dimension.DimensionPanel;
import com.misalia.app.uimodel.selection.SelectionFilter;
import com.misalia.app.uimodel.design.TreeEditorController;
import com.misalia.app.uimodel.admin.PermissionEvent;
import com.misalia.basis.util.lang.Equality;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Navigation tab page for one dimension whose visibility, menu bar and change checks all read the
 * manager's selection bus. createPanel builds a DimensionPanel on the design-tree model of the
 * selected DimensionDef. It wires in a DimensionCallback for switching member kinds and a
 * DimensionSelectListener that reselects memberKind on completion. selectionFilter decides which
 * selection kinds belong to this tab. hasModelChanged and confirmLeave combine it with the
 * previous selection to tell a move between dimensions from a move within one.
 */
class DimensionNavTab extends TabPage  {
	
	/** Surrounding instance */
	final Manager manager;
	
	/** Array of possible tab selections */
	final PermissionEvent[] memberKinds;
	
	/** Member kind to control by this tab */
	final PermissionEvent memberKind;
	
	/** Selection filter */
	final SelectionFilter selectionFilter;
	
	/**
	 * ctor
	 * 
	 * @param mgr
	 * 		surrounding instance
	 * @param mks
	 * 		tab selection values  by index
	 * @param mk
	 * 		member kind to control by this tab
	 * @param flt
	 * 		selection filter
	 */
	DimensionNavTab(final Manager mgr,
			final PermissionEvent[] mks,
			final PermissionEvent mk,
			final SelectionFilter flt) {
		super();
		this.manager = mgr;
		this.memberKinds = mks;
		this.memberKind = mk;
		this.selectionFilter = flt;
	}

	@Override
	protected JPanel createPanel() {
		// The selected object must be a DimensionDef, otherwise the cast throws
		// ClassCastException.
		final TreeEditorController vm =
			this.manager.model.getDesignTree().getModel(
					(DimensionDef) this.manager.selectionBus.getSelectedObject());
		return new DimensionPanel(
				this.manager,
				vm,
				new DimensionCallback(this),
				this.manager.panelController.services,
				this.manager.resources,
				this.manager.toolkitContext,
				new DimensionSelectListener(this));
	}
	
	@Override
	protected void refreshPanel(JPanel panel) {
		final DimensionPanel dp = (DimensionPanel) panel;
		// A refresh only calls refreshMembers on the existing panel instead of building a new one.
		dp.refreshMembers();
	}
	
	@Override
	protected JMenuBar createMenuBar(JPanel panel) {
		// Basic info, properties and lists get the design menu bar. Design or maintenance member
		// views get a dimension menu bar tied to this panel. Any other selection gets null,
		// meaning no menu bar.
		if ((this.manager.selectionBus.getSelection() ==
			PermissionEvent.DESIGN_DIMENSION_BASIC_INFO_SELECTED)) {
			return this.manager.createDesignMenuBar();
		} else if (
			(this.manager.selectionBus.getSelection() ==
				PermissionEvent.DESIGN_DIMENSION_MEMBERS_SELECTED) ||
				(this.manager.selectionBus.getSelection() ==
					PermissionEvent.MAINTENANCE_DIMENSION_MEMBERS_SELECTED)) {
			return this.manager.createDimensionMenuBar(
					(DimensionPanel) panel);
		} else if ((this.manager.selectionBus.getSelection() ==
			PermissionEvent.DESIGN_DIMENSION_PROPERTIES_SELECTED)) {
			return this.manager.createDesignMenuBar();
		} else if ((this.manager.selectionBus.getSelection() ==
			PermissionEvent.DESIGN_DIMENSION_LISTS_SELECTED)) {
			return this.manager.createDesignMenuBar();
		} else {
			return null;
		}
	}
	
	@Override
	protected boolean isVisibleForSelection() {
		return this.selectionFilter.accepts(
				this.manager.selectionBus.getSelection());
	}
	
	@Override
	protected boolean hasModelChanged() {
		// A missing previous selection, or one outside this tab's filter, counts as no change.
		// Otherwise the model changed only when the previous and current selected objects differ.
		// For example, going from members of dimension X to members of Y is a change, while going
		// from X's basic info to X's members is not.
		if (this.manager.selectionBus.getPreviousSelection() == null) {
			return false;
		}
		if (!this.selectionFilter.accepts(
				this.manager.selectionBus.getPreviousSelection())) {
			return false;
		}
		return Equality.differ(
				this.manager.selectionBus.getPreviousObject(),
				this.manager.selectionBus.getSelectedObject());
	}
	
	@Override
	protected boolean confirmLeave(JPanel panel,
			Object oldSel, Object newSel) {
		// Leaving is allowed without asking when the old selection belongs to this tab and the new
		// selection equals the bus's previous object. Otherwise the result comes from
		// LayoutPanel.confirmLeave with the manager's captions and title key. oldSel must be a
		// PermissionEvent, or the cast throws.
		if (this.selectionFilter.accepts(
					(PermissionEvent) oldSel) &&
				Equality.areEqual(
						this.manager.selectionBus.getPreviousObject(),
						newSel)) {
			return true;
		}
		return LayoutPanel.confirmLeave(panel,
				this.manager, this.manager.captions,
				"dialog.title.manager");
	}
	
	@Override
	protected boolean isEditable() {
		// Editability is taken from the selection bus, not from this tab.
		return this.manager.selectionBus.isEditable();
	}

}
