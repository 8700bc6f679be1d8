/*
 * Toolbar model that forwards to a current MenuHost held only weakly, so the binding does not keep
 * that host alive. Observers and model listeners registered while no host is bound, or after the
 * host was collected, are parked in weak-keyed maps and added to the next host that is bound.
 * Registered commands are attached to every host that is bound. setModel enables the gadget
 * components and rebinds only when the host is new or gone; otherwise it just activates the
 * current host. hide disables the components.
 */
package com.misalia.app.swing.browser;

import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;
import com.misalia.framework.ui.toolbar.ToolbarModel;

import java.awt.Component;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

public abstract class WeakModelBinding implements ToolbarModel {
	private final List<Command> listeners = new ArrayList<>();
	private WeakReference<MenuHost> model;
	/**
	 * Weak keys: a parked listener drops out once nothing else refers to it. Entries are never
	 * removed here, so a parked listener is added again to each later host.
	 */
	private WeakHashMap<SelectionObserver, Object> pendingComponentListeners = new WeakHashMap<>();
	private WeakHashMap<MenuHost, Object> pendingModelListeners = new WeakHashMap<>();
	
	@Override
	public void addObserver(final SelectionObserver listener) {
		if (model == null) {
			pendingComponentListeners.put(listener, null);
			return;
		}
		// The host may have been collected; in that case the listener is parked as if no host were
		// bound.
		MenuHost current = model.get();
		if (current == null) {
			pendingComponentListeners.put(listener, null);
			return;
		}
		current.addObserver(listener);
	}
	
	@Override
	public void addModelListener(final MenuHost listener) {
		if (model == null) {
			pendingModelListeners.put(listener, null);
			return;
		}
		MenuHost current = model.get();
		if (current == null) {
			pendingModelListeners.put(listener, null);
			return;
		}
		current.addModelListener(listener);
	}
	
	@Override
	public void onActivate() {
		if (model == null) {
			return;
		}
		MenuHost current = model.get();
		if (current == null) {
			return;
		}
		current.onActivate();
	}

	@Override
	public void onDeactivate() {
		if (model == null) {
			return;
		}
		MenuHost current = model.get();
		if (current == null) {
			return;
		}
		current.onDeactivate();
	}

	private void bindModel(final MenuHost newModel) {
		model = new WeakReference<>(newModel);
		// Binding does not call onActivate; only setting the same host again does.
		listeners.stream().forEach(b -> b.attach(newModel));
		pendingComponentListeners.keySet().stream().forEach(l -> newModel.addObserver(l));
		pendingModelListeners.keySet().stream().forEach(l -> newModel.addModelListener(l));
	}
	
	@Override
	public void setModel(final MenuHost newModel) {
		enableComponents();
		
		if (model == null) {
			bindModel(newModel);
		} else {
			MenuHost current = model.get();
			if (current == null) {
				bindModel(newModel);
			} else if (current != newModel) {
				bindModel(newModel);
			} else {
				onActivate();
			}
		}
	}

	@Override
	public void hide() {
		disableComponents();
	}
	
	/**
	 * Get item components.
	 * 
	 * @return Components to enable and disable according to the
	 * availability of an active model.
	 */
	protected abstract Component[] getGadgetComponents();
	
	@Override
	public void addCommand(final Command command) {
		listeners.add(command);
	}

	private void enableComponents() {
		Arrays.stream(getGadgetComponents()).forEach(c -> c.setEnabled(true));
	}
	
	private void disableComponents() {
		Arrays.stream(getGadgetComponents()).forEach(c -> c.setEnabled(false));
	}
}
