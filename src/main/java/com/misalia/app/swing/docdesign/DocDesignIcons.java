/*
 * Holds the design view's icons as shared static fields, each loaded once through IconLoader when
 * the class is first initialized, from an image file name and with a short English name as the
 * third argument.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.util.icon.IconLoader;

import javax.swing.Icon;

final class DocDesignIcons {
	/**
	 * Passed to every load call, so all image names are looked up against this one class.
	 */
	private static final Class resourceOwner = DocDesignIcons.class;
	
	/**
	 * Static final fields initialize in textual order during class initialization, so if any load
	 * threw, the class would fail to initialize and none of the icons would be usable.
	 */
	static final Icon rowAxisIcon = IconLoader.load(resourceOwner, "r.png", "Row Axis");
	
	static final Icon columnAxisIcon = IconLoader.load(resourceOwner, "c.png", "Column Axis");

	static final Icon loopIcon = IconLoader.load(resourceOwner, "l.png", "Loop");

	static final Icon columnOrRowIcon = IconLoader.load(resourceOwner, "colrow.png", "Column or Row");

	static final Icon cellSpecIcon = IconLoader.load(resourceOwner, "cell.gif", "Cell Spec");

	/**
	 * Package-private and final: only classes in this package reach these fields, and every user
	 * shares the same Icon instance.
	 */
	static final Icon deleteIcon = IconLoader.load(resourceOwner, "delete_obj.gif", "Delete");

	static final Icon forwardIcon = IconLoader.load(resourceOwner, "forward.gif", "Forward");

	static final Icon backwardIcon = IconLoader.load(resourceOwner, "backward.gif", "Backward");

	static final Icon previewIcon = IconLoader.load(resourceOwner, "preview.gif", "Preview");

	static final Icon exitIcon = IconLoader.load(resourceOwner, "exit.gif", "Exit");

	static final Icon validateIcon = IconLoader.load(resourceOwner, "validate.gif", "Validate");

	static final Icon settingsIcon = IconLoader.load(resourceOwner, "settings.gif", "Settings");
	
	static final Icon parametersIcon = IconLoader.load(resourceOwner, "tree.gif", "Parameters");
	
	static final Icon formatIcon = IconLoader.load(resourceOwner, "format.gif", "Format");
	
	static final Icon importIcon = IconLoader.load(resourceOwner, "import.gif", "Import");
	
	static final Icon exportIcon = IconLoader.load(resourceOwner, "export.gif", "Export");
	
	static final Icon triggersIcon = IconLoader.load(resourceOwner, "triggers.gif", "Triggers");
	
	static final Icon formActionIcon = IconLoader.load(resourceOwner, "triggers_action_form.png", "Form Action");
	
	static final Icon scriptActionIcon = IconLoader.load(resourceOwner, "triggers_action_script.png", "Script Action");
	
	static final Icon configurationIcon = IconLoader.load(resourceOwner, "config.gif", "Configuration");
}
