/*
 * Loads image icons from class-path resources named after a class, and creates the three
 * application icons when the class is initialized. loadIconFromClass turns the class into a
 * resource path and hands it, with the class's loader, to loadIconFromLoader. That method wraps
 * the resource URL in an ImageIcon or throws ApplicationException when the resource is absent. A
 * missing icon file therefore makes initialization of IconLoader itself fail.
 */
package com.misalia.app.swing.common;

import java.net.URL;

import javax.swing.ImageIcon;

import com.misalia.basis.exception.ApplicationException;

public class IconLoader {

	/** managerアプリケーション利用時のicon画像 */
	public static final ImageIcon MANAGER_ICON = IconLoader.loadIconFromClass(IconLoader.class, "fusion_place-manager.png", "fusion_place manager");

	/** contributorアプリケーション利用時のicon画像 */
	public static final ImageIcon CONTRIBUTOR_ICON = IconLoader.loadIconFromClass(IconLoader.class, "fusion_place-contributor.png", "fusion_place contributor");

	/** browserアプリケーション利用時のicon画像 */
	public static final ImageIcon BROWSER_ICON = IconLoader.loadIconFromClass(IconLoader.class, "fusion_place-browser.png", "fusion_place browser");

	private static ImageIcon loadIconFromLoader(
			final ClassLoader loader,
			final String resourceName,
			final String description) {

		ImageIcon res = null;
	    // ClassLoader.getResource returns null rather than throwing when nothing matches, hence
	    // the null check that follows.
	    final URL imageURL = loader.getResource(resourceName);

	    if (imageURL != null) {//イメージアイコンが取得できた場合
	        res = new ImageIcon(imageURL, description);
	    } else {
	    	throw new ApplicationException(IconLoader.class, "getIconFromResource", null,
	    			"Image not found. Resource name: \"" +
	    			resourceName + "\".");
	    }
	    return res;
	}

	/**
	 * Example: IconLoader.class with "fusion_place-manager.png" gives
	 * "com/misalia/app/swing/common/IconLoader.fusion_place-manager.png". It is resolved
	 * from the class loader's root, hence no leading slash.
	 */
	public static ImageIcon loadIconFromClass(
			final Class targetClass,
			final String resourceName,
			final String description) {

	    // リソースパスの生成
	    final String resourcePath = targetClass.getName().replace('.', '/')
	    			+ "." + resourceName;

	    // クラスのクラスローダで、リソースのURLを探索
	    final ClassLoader loader = targetClass.getClassLoader();

	    return loadIconFromLoader(loader, resourcePath, description);
	}

}
