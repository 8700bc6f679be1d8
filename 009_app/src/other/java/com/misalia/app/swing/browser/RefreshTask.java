/*
 * Runs the owner's notice action unconditionally; scheduleNoticeRefresh queues it on the event
 * thread.
 */
package com.misalia.app.swing.browser;

class RefreshTask implements Runnable {
	final FormPanelBase owner;
	
	RefreshTask(final FormPanelBase owner) {
		this.owner = owner;
	}
	
    @Override
	public void run() {
    	owner.noticeAction.execute();
	}
}
