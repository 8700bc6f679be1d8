/*
 * Default source of the browser panel's center page. It gives the owner's menu bar only while
 * owner.menuVisible is set, null otherwise, and always reports itself applicable.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.ui.DimensionNavigator;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

class BrowserMenuBarTab extends DimensionNavigator {

	final BrowserPanel owner;

	BrowserMenuBarTab(BrowserPanel owner) {
		this.owner = owner;
	}

	@Override
	protected JMenuBar createMenuBar(JPanel centerpanel) {
		return   owner.menuVisible  ?  owner.menuProvider.createMenuBar()    :null  ;
 
	}

	@Override
	protected boolean isApplicable() {
		return true;
 	}
 
}
