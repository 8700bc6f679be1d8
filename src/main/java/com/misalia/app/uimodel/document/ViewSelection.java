/*
 * Enumerates the selectable views, grouped as design, maintenance and execution pages plus the
 * empty selection. Each constant carries an int of flags: a group value from the view manager
 * added to data-scope masks. The view manager keeps the current constant in its selection state
 * and calls isDesign on it to drive its conditions. Through ValueHolder, a constant serves as its
 * own bound value.
 */
package com.misalia.app.uimodel.document;

import static com.misalia.app.uimodel.document.ViewManager.ALL_FLAGS;
import static com.misalia.app.uimodel.document.ViewManager.DATA_FLAG;
import static com.misalia.app.uimodel.document.ViewManager.EDITION_FLAG;
import static com.misalia.app.uimodel.document.ViewManager.WORKSPACE_FLAG;
import static com.misalia.app.uimodel.document.ViewManager.designGroup;
import static com.misalia.app.uimodel.document.ViewManager.executionGroup;
import static com.misalia.app.uimodel.document.ViewManager.maintenanceGroup;
import static com.misalia.app.uimodel.document.ViewManager.noObjectsGroup;

import com.misalia.app.uimodel.editor.ArrayValueHolder;
import com.misalia.app.uimodel.editor.ValueHolder;
import com.misalia.basis.util.lang.FlagMap;

public enum ViewSelection implements ValueHolder {
	/**
	 * Flags are a group value plus scope masks: with designGroup 16, this constant holds 16 +
	 * ALL_FLAGS, where ALL_FLAGS is DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG.
	 */
	DESIGN_DATA_DEF_ROOT_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_BASIC_INFO_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_PERIOD_STRUCTURE_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_SCENARIO_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_FISCAL_YEAR_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_DIMENSION_BASIC_INFO_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_DIMENSION_MEMBERS_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_DIMENSION_LISTS_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_DIMENSION_PROPERTIES_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_ITEM_TABLE_ROOT_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_ITEM_TABLE_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_LEDGER_ROOT_SELECTED(designGroup + ALL_FLAGS),
	DESIGN_LEDGER_BASIC_INFO_SELECTED(designGroup + ALL_FLAGS),
	/**
	 * Spelled out as the three masks, yet numerically equal to designGroup + ALL_FLAGS, so it has
	 * the same flags as the entries above.
	 */
	DESIGN_IO_DEF_ROOT_SELECTED(designGroup + DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG),
	/**
	 * Leaves out DATA_FLAG: 16 + EDITION_FLAG + WORKSPACE_FLAG.
	 */
	DESIGN_LEDGER_MASK_SELECTED(designGroup + EDITION_FLAG + WORKSPACE_FLAG),
	DESIGN_ACCESS_PERMISSION_ROOT_SELECTED(designGroup + EDITION_FLAG + WORKSPACE_FLAG),
	DESIGN_ACCESS_PERMISSION_TYPE_SELECTED(designGroup + EDITION_FLAG + WORKSPACE_FLAG),
	DESIGN_FORM_LIST_ROOT_SELECTED(designGroup + DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG),
	DESIGN_FORM_LIST_SELECTED(designGroup + DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG),
	DESIGN_FORM_LIST_PERMISSION_TABLE_SELECTED(designGroup + EDITION_FLAG + WORKSPACE_FLAG),
	DESIGN_TRANSLATION_TABLE_ROOT_SELECTED(designGroup + DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG),
	DESIGN_TRANSLATION_TABLE_SELECTED(designGroup + DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG),
	DESIGN_SCRIPT_ROOT_SELECTED(designGroup + DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG),
	DESIGN_SCRIPT_SELECTED(designGroup + DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG),
	/**
	 * Only the workspace mask is added, so these process and route nodes carry 16 +
	 * WORKSPACE_FLAG.
	 */
	DESIGN_PROCESS_SPEC_ROOT_SELECTED(designGroup + WORKSPACE_FLAG),
	DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED(designGroup + WORKSPACE_FLAG),
	DESIGN_SUBMISSION_ROUTE_DEF_SELECTED(designGroup + WORKSPACE_FLAG),
	DESIGN_PROCESS_DEF_ROOT_SELECTED(designGroup + WORKSPACE_FLAG),
	DESIGN_PROCESS_DEF_SELECTED(designGroup + WORKSPACE_FLAG),
	/**
	 * Maintenance nodes use maintenanceGroup, 32, in place of 16.
	 */
	MAINTENANCE_ROOT_SELECTED(maintenanceGroup + ALL_FLAGS),
	MAINTENANCE_FISCAL_YEAR_SELECTED(maintenanceGroup + ALL_FLAGS),
	MAINTENANCE_DIMENSION_ROOT_SELECTED(maintenanceGroup + ALL_FLAGS),
	MAINTENANCE_DIMENSION_BASIC_INFO_SELECTED(maintenanceGroup + ALL_FLAGS),
	MAINTENANCE_DIMENSION_MEMBERS_SELECTED(maintenanceGroup + ALL_FLAGS),
	MAINTENANCE_DIMENSION_LISTS_SELECTED(maintenanceGroup + ALL_FLAGS),
	MAINTENANCE_DIMENSION_PROPERTIES_SELECTED(maintenanceGroup + ALL_FLAGS),
	MAINTENANCE_PARTICIPANT_SELECTED(maintenanceGroup + EDITION_FLAG + WORKSPACE_FLAG),
	MAINTENANCE_PARTICIPANT_AUTHORITY_TABLE_SELECTED(maintenanceGroup + EDITION_FLAG + WORKSPACE_FLAG),
	MAINTENANCE_TRANSLATION_TABLE_ROOT_SELECTED(maintenanceGroup + DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG),
	MAINTENANCE_TRANSLATION_TABLE_SELECTED(maintenanceGroup + DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG),
	MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED(maintenanceGroup + WORKSPACE_FLAG),
	MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED(maintenanceGroup + WORKSPACE_FLAG),
	/**
	 * Execution nodes use executionGroup, 64.
	 */
	EXECUTION_ROOT_SELECTED(executionGroup + ALL_FLAGS),
	EXECUTION_SHARED_WORKSPACE_ADMIN_SELECTED(executionGroup + ALL_FLAGS),
	EXECUTION_LEDGER_EDITION_ADMIN_SELECTED(executionGroup + DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG),
	EXECUTION_LEDGER_OPEN_STATUS_SELECTED(executionGroup + DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG),
	EXECUTION_PROCESS_ADMIN_SELECTED(executionGroup + WORKSPACE_FLAG),
	EXECUTION_SCRIPT_RUN_SELECTED(executionGroup + DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG),
	EXECUTION_NOTICE_SETTING_SELECTED(executionGroup + EDITION_FLAG + WORKSPACE_FLAG),
	/**
	 * noObjectsGroup is 112, the sum 16 + 32 + 64 of the three group values.
	 */
	NO_OBJECTS_SELECTED(noObjectsGroup + ALL_FLAGS);
	
	/**
	 * Lists the four design-dimension views; the array puts properties before lists, unlike the
	 * declaration order above.
	 */
	public static final ValueHolder<ViewSelection> DIMENSION_SELECTIONS = new ArrayValueHolder<>(new ViewSelection[]{
			DESIGN_DIMENSION_BASIC_INFO_SELECTED,
			DESIGN_DIMENSION_MEMBERS_SELECTED,
			DESIGN_DIMENSION_PROPERTIES_SELECTED,
			DESIGN_DIMENSION_LISTS_SELECTED}, 1);
	
	/**
	 * Holds only the members view among the maintenance dimension views.
	 */
	public static final ValueHolder<ViewSelection> MAINTENANCE_DIMENSION_SELECTIONS = new ArrayValueHolder<>(new ViewSelection[]{
			MAINTENANCE_DIMENSION_MEMBERS_SELECTED});
	
	/**
	 * Returns a new map on each call, pairing every constant, in declaration order, with its
	 * flags.
	 */
	public static FlagMap<ViewSelection> buildFlagMap() {
		final FlagMap<ViewSelection> fm = new FlagMap<>();
		for (final ViewSelection vs : ViewSelection.values()) {
			fm.put(vs, vs.flags);
		}
		return fm;
	}
	
	/**
	 * Public and final; buildFlagMap and isDesign read it directly.
	 */
	public final int flags;
	
	private ViewSelection(final int flags) {
		this.flags = flags;
	}
	
	/**
	 * Compares by identity, which for enum constants agrees with equals; a null argument gives
	 * false.
	 */
	public final boolean matches(final ViewSelection v) {
		return v == this;
	}
	
	public final ViewSelection toSelection() {
		return this;
	}
	
	/**
	 * Tests bit 16, the designGroup value, of flags. The view manager's isDesignSelected relies on
	 * it, and through that the edit, read-only and state conditions do too.
	 */
	public boolean isDesign() {
		return (flags & designGroup) != 0;
	}
	
	@Override
	public Object getValue() {
		// A constant is its own value, returned through toSelection.
		return toSelection();
	}
	
	@Override
	public boolean accept(final Object o) {
		// The cast throws ClassCastException for any argument that is not a ViewSelection; null
		// passes the cast, and matches then returns false.
		return matches((ViewSelection) o);
	}
	
}
