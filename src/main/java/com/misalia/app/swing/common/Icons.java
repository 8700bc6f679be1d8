package com.misalia.app.swing.common;

import com.misalia.basis.util.icon.IconLoader;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * 各種アイコンイメージクラス。
 */
public class Icons {

	/** Place Manager Icon image */
	public static final ImageIcon PLACE_MANAGER_ICON     =
			IconLoader.loadIcon(Icons.class,"fusion_place-manager.png","fusion_place manager");
	/** Place Contributor Icon image  */
	public static final ImageIcon PLACE_CONTRIBUTOR_ICON =
			IconLoader.loadIcon(Icons.class, "fusion_place-contributor.png","fusion_place contributor");
	/** Place Browser Icon image  */
	public static final ImageIcon PLACE_BROWSER_ICON     =
			IconLoader.loadIcon(Icons.class, "fusion_place-browser.png", "fusion_place browser");

	/** Create object icon image   */
	public static final Icon CREATE_OBJ_ICON =
			IconLoader.loadIcon(Icons.class, "create_obj.gif", "create_obj");

	/** The icon of a page's command button: the create object icon. */
	public static final Icon defaultIcon = CREATE_OBJ_ICON;

	/** Add object icon image  */
	public static final Icon ADD_OBJ_ICON =
			IconLoader.loadIcon(Icons.class, "add_obj.gif", "add_obj");

	/** Edit object icon image  */
	public static final Icon EDIT_OBJ_ICON =
			IconLoader.loadIcon(Icons.class, "edit_obj.gif", "edit_obj");

	/** Delete object icon image   */
	public static final Icon DELETE_OBJ_ICON =
			IconLoader.loadIcon(Icons.class, "delete_obj.gif", "delete_obj");

	/** Export icon image   */
	public static final Icon EXPORT_ICON =
			IconLoader.loadIcon(Icons.class, "export.gif", "export");

	/** Import icon image   */
	public static final Icon IMPORT_ICON =
			IconLoader.loadIcon(Icons.class, "import.gif", "import");

	/** Signed (yes) icon image   */
	public static final Icon SIGNED_YES_ICON =
			IconLoader.loadIcon(Icons.class, "signed_yes.gif", "signed_yes");

	/** Signed (no) icon image   */
	public static final Icon SIGNED_NO_ICON =
			IconLoader.loadIcon(Icons.class, "signed_no.gif", "signed_no");

	/** Compress icon image   */
	public static final Icon COMPRESS_ICON =
			IconLoader.loadIcon(Icons.class, "compress.gif", "compress");

	/**
	 * All fields here are static, so the first access to any Icons member loads every image in the
	 * class at once, not just the one requested. Each Icon is one shared instance, used by every
	 * component that shows it. Every load goes through IconLoader with Icons.class as the anchor,
	 * so the image files are tied to this class. The second argument differs from the field name
	 * in some entries, for example "restore" for REFRESH_ICON.
	 */
	public static final Icon CUT_ICON =
			IconLoader.loadIcon(Icons.class, "cut_edit.gif", "cut");
	public static final Icon COPY_ICON =
			IconLoader.loadIcon(Icons.class, "copy_edit.gif", "copy");
	public static final Icon PASTE_ICON =
			IconLoader.loadIcon(Icons.class, "paste_edit.gif", "paste");
	/** The member panel's buttons that copy to and paste from the clipboard. */
	public static final Icon COPY_TO_CLIPBOARD = COPY_ICON;
	public static final Icon PASTE_FROM_CLIPBOARD = PASTE_ICON;
	public static final Icon CLEAR_ICON =
			IconLoader.loadIcon(Icons.class, "clear.gif", "clear");
	public static final Icon SAVE_ICON =
			IconLoader.loadIcon(Icons.class, "save_edit.gif", "save");
	public static final Icon TRASH_ICON =
			IconLoader.loadIcon(Icons.class, "trash.gif", "delete");

	public static final Icon REFRESH_ICON =
			IconLoader.loadIcon(Icons.class, "refresh.gif", "restore");

	/**
	 * Package-private, unlike the other icons, so only classes in
	 * com.misalia.app.swing.common can use it.
	 */
	static final Icon EXIT_ICON =
			IconLoader.loadIcon(Icons.class, "exit.gif", "Exit");

	/** 印刷プリンタアイコン */
	public static final Icon PRINT_ICON =
			IconLoader.loadIcon(Icons.class, "print_edit.gif", "ptint");

	/** 印刷プレビューアイコン。 */
	public static final Icon PREVIEW_ICON =
			IconLoader.loadIcon(Icons.class, "preview.gif", "preview");

	/** Tree icon */
	public static final Icon TREE_ICON =
			IconLoader.loadIcon(Icons.class, "tree.gif", "tree");

	/** Layout icon */
	public static final Icon LAYOUT_ICON =
			IconLoader.loadIcon(Icons.class, "layout.gif", "layout");

	/** ディレクトリ・アイコン */
	public static final Icon FOLDER_ICON =
			IconLoader.loadIcon(Icons.class, "folder.gif", "folder");
	/** Change Icon */
	public static final Icon CHANGE_ICON
			= IconLoader.loadIcon(Icons.class, "change.gif", "change");
	/** Settings Icon */
	public static final Icon SETTINGS_ICON
			= IconLoader.loadIcon(Icons.class, "settings.gif", "contents");
	/** The form selection button of a browser panel (the Browser's {@link #SETTINGS_ICON}). */
	public static final Icon SELECT_FORM = SETTINGS_ICON;
	/** The parameter buttons of a browser panel (the Browser's {@link #TREE_ICON}). */
	public static final Icon SELECT_PARAMETER = TREE_ICON;
	/** Up Icon */
	public static final Icon UP_ICON
			= IconLoader.loadIcon(Icons.class, "up.gif", "up");
	/** Down Icon */
	public static final Icon DOWN_ICON
			= IconLoader.loadIcon(Icons.class, "down.gif", "down");
	/** Run icon */
	public static final Icon RUN_ICON =
			IconLoader.loadIcon(Icons.class, "run.gif", "run");
	/** Validate icon  */
	public static final Icon VALIDATE_ICON =
			IconLoader.loadIcon(Icons.class, "validate.gif", "validate");
	/** Diff icon  */
	public static final Icon DIFF_ICON =
			IconLoader.loadIcon(Icons.class, "diff.gif", "diff");

}
