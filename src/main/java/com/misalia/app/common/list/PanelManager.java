/*
 * Shows in a container the panel of the first active PanelHandler, in the order they were added,
 * or of the default handler when none is active. refresh decides whether the current panel is
 * stale; if it is, the next handler's panel and menu bar are built, the old panel is removed with
 * onDetach, and the new one is added, all under a wait cursor. busy stops reentrant refreshes, and
 * closed stops all later ones. A non-null currentPanel always comes with a non-null
 * currentManager.
 */
package com.misalia.app.common.list;

import com.misalia.basis.message.Message;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.ui.Controller;

/**
 * 複数の {@link PanelHandler} から有効なものを選択して、
 * 対応するパネルを表示することを可能にします。
 * 
 */
public final class PanelManager implements Controller {
	private static final Class<?> ownerClass = PanelManager.class;
	private static final LocalizedName log = new LocalizedName(ownerClass);
	private final Container host;
	private final Container container;
	private final JFrame frame;
	private final String constraint;
	
	/**
	 * The fallback handler: it is used when no handler in managers is active and supplies the menu
	 * bar when the chosen handler builds none. It can be set only once.
	 */
	private PanelHandler defaultManager;
	private List<PanelHandler> managers = new ArrayList<PanelHandler>();

	private JPanel currentPanel;
	private PanelHandler currentManager;
	/**
	 * Set during refresh, so that a refresh started by a handler's panel or menu code returns at
	 * once instead of running again.
	 */
	private boolean busy;
	private boolean closed;
	
	/**
	 * このインスタンスを構築します。
	 * 
	 * @param container フレームに格納可能なコンテナ。
	 * @param frame ターゲットフレーム。
	 */
	public PanelManager(Container container, JFrame frame) {
		this(container, frame, frame, BorderLayout.CENTER);
	}

	/**
	 * このインスタンスを構築します。
	 * 
	 * @param container フレームに格納可能なコンテナ。
	 * @param frame ターゲットフレーム。
	 * @param constraint コンテナに設定するコンストレイント。
	 */
	public PanelManager(Container container, JFrame frame, String constraint) {
		this(container, frame, frame, constraint);
	}

	/**
	 * このインスタンスを構築します。
	 * 
	 * @param container フレームに格納可能なコンテナ。
	 * @param host レイアウトを再検証するコンテナ。
	 * @param frame ターゲットフレーム。
	 * @param constraint コンテナに設定するコンストレイント。
	 */
	public PanelManager(Container container, Container host, JFrame frame, String constraint) {
		this.container = container;
		this.host = host;
		this.frame = frame;
		this.constraint = constraint;
	}

	public boolean isPanelUpdateNeeded(Object params) {
		if (this.currentPanel == null) {
			return false;
		}
		if (this.currentManager == null) {
			return false;
		}
		Object model = null;
		Object value = null;
		if (params != null) {
			// A non-null params must be a Pair; any other type throws ClassCastException here. A
			// null params passes null for both values.
			Pair rawParams = (Pair) params;
			model = rawParams.first;
			value = rawParams.second;
		}
		if (this.currentManager.canApply(this.currentPanel, model, value)) {
			// 現在のパネルがあてはまる
			return false;
		}
		return true;
	}

	/**
	 * 現在の要素の条件の変更を受け取ります。
	 * <p>
	 *   このメソッドは何も行いません。
	 */
	public void onUpdate() {
		// NOP
	}

	/**
	 * すべてのコントロールとパネルを更新します。
	 * <p>
	 *   更新中、またはクローズ後の呼び出しは無視されます。
	 */
	public final void refresh() {
		// Calls after close or during a running refresh are dropped, not queued.
		if (this.closed || this.busy) {
			return;
		}
        this.busy = true;
		try {
			applyPanel();
		}
		finally {
			// Cleared in finally, so an exception from a handler does not block every later
			// refresh.
			this.busy = false;
		}
	}
	
	private void applyPanel() {
		// A current panel that is not stale is kept; if there is no panel yet, a replacement is
		// always attempted.
		if (this.currentPanel != null && !isPanelStale(this.currentPanel)) {
			if (this.currentManager.isEditable()) {
				// パネルが維持され、そのパネルが編集画面である場合、
				// メニューのみのアップデートを行う。
				JMenuBar menuBar = this.currentManager.createMenuBar(this.currentPanel);
				if (menuBar != null) {
					this.frame.setJMenuBar(menuBar);
				}
				
				host.validate();
			}
		}
		else {
			replacePanel();
		}
	}
	
	private void replacePanel() {
		// The wait cursor is hidden in finally, so it is cleared even when building the panel
		// fails.
		suspendLayout();
		
		try {
		    addSelectedPanel();
			host.validate();
		}
		finally {
			resumeLayout();
		}
	}
	
	public void close() {
		// Set before the removal, so that any refresh from now on is ignored.
		this.closed = true;
		removeCurrentPanel();
	}
	
	private void removeCurrentPanel() {
		if (this.currentPanel != null) {
			this.container.remove(this.currentPanel);
			log.log("Panel removed.", this.currentPanel.getClass(), this.currentPanel);
			// Called on the handler that built the panel, which is why removal must happen before
			// currentManager is reassigned.
			this.currentManager.onDetach(this.currentPanel);
			this.currentPanel = null;
		}
	}

	private void addSelectedPanel() {
		PanelHandler manager = selectManager();
		
		// 新規の画面を作成、またはnullを割り当てる
		JPanel nextPanel;
		JMenuBar menuBar;
		if (manager == null) {
			nextPanel = null;
			menuBar = null;
		}
		else {
			// The new panel and menu bar are built before the old panel is removed, so the old
			// panel stays in place while they are created.
			nextPanel = manager.createPanel();
			menuBar = manager.createMenuBar(nextPanel);
		}
		// The default handler's menu bar is built for the new panel when the chosen handler has
		// none; if both are null, the frame keeps its previous menu bar.
		if (menuBar == null && this.defaultManager != null) {
			menuBar = this.defaultManager.createMenuBar(nextPanel);
		}

		// パネルと状態を適用する。
		removeCurrentPanel();
		
		this.currentManager = manager;
		// A handler that returns no panel leaves the container empty; currentPanel stays null, so
		// the next refresh tries again.
		if (nextPanel != null) {
			this.currentPanel = nextPanel;
			this.container.add(this.currentPanel, this.constraint);
			log.log("Panel added.", this.currentPanel.getClass(), this.currentPanel);
		}
		if (menuBar != null) {
			this.frame.setJMenuBar(menuBar);
		}
		if (currentManager != null) {
			// A non-null message is thrown later on the event thread as a DimensionException,
			// after this refresh has finished.
			Message elem = currentManager.getPanelContext(currentPanel);
			if (elem != null) {
				SwingUtilities.invokeLater(new PanelErrorTask(elem));
			}
		}
	}

	private PanelHandler selectManager() {
		// すべてのマネージャをチェック。
		for (PanelHandler state: this.managers) {
			// Registration order is priority: the first active handler wins, even when later ones
			// are also active.
			if (state.isActive()) {
				return state;
			}
		}
		// どのマネージャも有効でない場合、デフォルトのマネージャを返す。
		return this.defaultManager;
	}

	private boolean isPanelStale(JPanel panel) {
		// Once the default handler is showing, every refresh rebuilds its panel.
		if (this.currentManager == this.defaultManager) {
			// デフォルトのマネージャのパネルは常に作り直す。
			return true;
		}
		// Only an active handler that is not sticky keeps its panel; a sticky handler or one that
		// became inactive is replaced. A sticky, active handler gets a fresh panel on each
		// refresh.
		if (this.currentManager.isActive() && !this.currentManager.isSticky()) {
			return false;
		}
		if (panel == null) {
			return false;
		}
		return true;
	}

	public void setDefaultManager(PanelHandler defaultManager) {
		if (this.defaultManager != null) {
			// The default handler can be set only once; a second call throws, even when it passes
			// the same handler.
			throw new IllegalStateException("Default manager is already set.");
		}
		this.defaultManager = defaultManager;
	}
	
	public void addManager(PanelHandler manager) {
		this.managers.add(manager);
	}
	
	private void suspendLayout() {
		// Only a wait cursor is shown; the layout itself is not suspended.
		ComponentUtils.showWaitCursor((Container) this.frame);
	}
	
	private void resumeLayout() {
		ComponentUtils.hideWaitCursor((Container) this.frame);
	}
}
