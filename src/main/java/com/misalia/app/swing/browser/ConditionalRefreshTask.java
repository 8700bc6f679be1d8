/*
 * Runs the owner's form action only when it can execute and no edition is selected yet.
 */
package com.misalia.app.swing.browser;

class ConditionalRefreshTask implements Runnable {
	final FormPanelBase owner;
	
	ConditionalRefreshTask(final FormPanelBase owner) {
		this.owner = owner;
	}
	
    @Override
	public void run() {
    	if (owner.formAction.canExecute() && owner.model.getSelectedEdition() == null) {
    		owner.formAction.execute();
    	}
	}
}
