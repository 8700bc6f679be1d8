package com.misalia.app.uimodel.admin;

import com.misalia.app.ledger.model.Role;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.uimodel.selection.SelectionFilter;

/**
 * What the manager's navigator selects: each item of the design, maintenance and execution trees
 * puts one of these on the selection bus, and the page registered for it is shown. The prefix
 * names the area, and the area names the rights a user needs to see the item.
 */
public enum PermissionEvent {

	DESIGN_BASIC_INFO_SELECTED,
	DESIGN_DATA_DEF_ROOT_SELECTED,
	DESIGN_PERIOD_STRUCTURE_SELECTED,
	DESIGN_SCENARIO_SELECTED,
	DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED,
	DESIGN_DIMENSION_BASIC_INFO_SELECTED,
	DESIGN_DIMENSION_MEMBERS_SELECTED,
	DESIGN_DIMENSION_PROPERTIES_SELECTED,
	DESIGN_DIMENSION_LISTS_SELECTED,
	DESIGN_ITEM_TABLE_ROOT_SELECTED,
	DESIGN_ITEM_TABLE_SELECTED,
	DESIGN_LEDGER_ROOT_SELECTED,
	DESIGN_LEDGER_BASIC_INFO_SELECTED,
	DESIGN_IO_DEF_ROOT_SELECTED,
	DESIGN_LEDGER_MASK_SELECTED,
	DESIGN_ACCESS_PERMISSION_ROOT_SELECTED,
	DESIGN_ACCESS_PERMISSION_TYPE_SELECTED,
	DESIGN_FORM_LIST_ROOT_SELECTED,
	DESIGN_FORM_LIST_SELECTED,
	DESIGN_FORM_LIST_PERMISSION_TABLE_SELECTED,
	DESIGN_TRANSLATION_TABLE_ROOT_SELECTED,
	DESIGN_TRANSLATION_TABLE_SELECTED,
	DESIGN_SCRIPT_ROOT_SELECTED,
	DESIGN_SCRIPT_SELECTED,
	DESIGN_PROCESS_SPEC_ROOT_SELECTED,
	DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED,
	DESIGN_SUBMISSION_ROUTE_DEF_SELECTED,
	DESIGN_PROCESS_DEF_ROOT_SELECTED,
	DESIGN_PROCESS_DEF_SELECTED,

	MAINTENANCE_ROOT_SELECTED,
	MAINTENANCE_FISCAL_YEAR_SELECTED,
	MAINTENANCE_DIMENSION_ROOT_SELECTED,
	MAINTENANCE_DIMENSION_MEMBERS_SELECTED,
	MAINTENANCE_PARTICIPANT_SELECTED,
	MAINTENANCE_PARTICIPANT_AUTHORITY_TABLE_SELECTED,
	MAINTENANCE_TRANSLATION_TABLE_ROOT_SELECTED,
	MAINTENANCE_TRANSLATION_TABLE_SELECTED,
	MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED,
	MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED,

	EXECUTION_ROOT_SELECTED,
	EXECUTION_SHARED_WORKSPACE_ADMIN_SELECTED,
	EXECUTION_LEDGER_EDITION_ADMIN_SELECTED,
	EXECUTION_LEDGER_OPEN_STATUS_SELECTED,
	EXECUTION_PROCESS_ADMIN_SELECTED,
	EXECUTION_SCRIPT_RUN_SELECTED,
	EXECUTION_NOTICE_SETTING_SELECTED;

	/** The pages of one dimension in design: basic info, members, properties and lists. */
	public static final SelectionFilter<PermissionEvent> DESIGN_DIMENSION_FILTER = SelectionFilter.anyOf(
			DESIGN_DIMENSION_BASIC_INFO_SELECTED, DESIGN_DIMENSION_MEMBERS_SELECTED,
			DESIGN_DIMENSION_PROPERTIES_SELECTED, DESIGN_DIMENSION_LISTS_SELECTED);

	/** The page of one dimension in maintenance: its members. */
	public static final SelectionFilter<PermissionEvent> MAINTENANCE_DIMENSION_FILTER = SelectionFilter.anyOf(
			MAINTENANCE_DIMENSION_MEMBERS_SELECTED);

	/** The navigator tree that holds an item. */
	public enum Area {
		DESIGN, MAINTENANCE, EXECUTION
	}

	public Area getArea() {
		return Area.valueOf(name().substring(0, name().indexOf('_')));
	}

	/**
	 * Design items need a role that allows design; maintenance and execution items one that
	 * allows managing the application.
	 */
	public boolean isAllowedFor(final Role role) {
		return getArea() == Area.DESIGN ? role.allowsDesign() : role.allowsManage();
	}

	/** True when one of the roles allows the item; no roles (not signed in) allow nothing. */
	public boolean isAllowedFor(final RoleSet roles) {
		if (roles == null) {
			return false;
		}
		for (final Role role : Role.values()) {
			if (roles.contains(role) && isAllowedFor(role)) {
				return true;
			}
		}
		return false;
	}
}
