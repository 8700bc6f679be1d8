/*
 * Tabbed pane that holds the reports tab and the status lists tab. It also acts as a Vetoable and
 * a StateComponent, but those hooks do nothing.
 */
package com.misalia.app.swing.contributor;

import com.misalia.basis.support.veto.Vetoable;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.StateComponent;

import javax.swing.JTabbedPane;

class ContributorTabs
extends JTabbedPane
implements Vetoable,
           StateComponent  {
	
	/**
	 * createTabPanel passes SwingConstants.TOP as the placement, which goes straight to
	 * JTabbedPane.
	 */
	public ContributorTabs(Contributor contributor,
	                       int tabPlacement) {
		super(tabPlacement);
		this.owner = contributor;
	}
	
	final Contributor owner ;

	@Override
	public boolean accepts(Object object) {
		// Rejects every object.
		return false;
	}

	@Override
	public void activate() {
	}

	@Override
	public void deactivate() {
	}

	@Override
	public void release() {
	}

	@Override
	public void setBinding(final Binding binding) {
	}
	
}
