/*
 * Runnable posted by scheduleRefresh. It runs the panel's accept action only if that action is
 * enabled when the runnable executes.
 */
package com.misalia.app.swing.contributor;

class ActionInvoker implements Runnable {
  final ContributorPanel owner;
  
  ActionInvoker(ContributorPanel owner) { this.owner = owner; }
  
  @Override
  public void run() {
    if (!owner.acceptAction.isEnabled()) {
      return;
    }
    owner.acceptAction.execute();
  }
}
