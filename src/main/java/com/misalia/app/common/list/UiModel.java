package com.misalia.app.common.list;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import com.misalia.application.services.RootServices;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.client.command.CommandExecutor;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;

/**
 * メタモデル.
 *
 */
public abstract class UiModel implements BindingNode, com.misalia.framework.ui.model.SubModel,
		com.misalia.framework.ui.model.UiModel {

	//-------------------------------------------------
	//-- ログ
	//-------------------------------------------------

	private static final Class logClass = UiModel.class;
	private static final LocalizedName logger = new LocalizedName(logClass);

	//-------------------------------------------------
	//-- リンク
	//-------------------------------------------------

	private final UiModel parent;

	//-------------------------------------------------
	//-- オブジェクトの状態
	//-------------------------------------------------

	private final TargetSpecifier targetSpecifier;
	private final Condition context;
	private Object targetValue;
	/** The loaded object of a model that {@link #invalidate()} made stale: it differs from every target. */
	private static final Object INVALID = new Object();
	private boolean disposed;
	private boolean dirty;
	private boolean localDisabled;

	//-------------------------------------------------
	//-- リスナ
	//-------------------------------------------------

	private Map<BindingOwner, Object> modelListeners = new ConcurrentHashMap<BindingOwner, Object>();
	private Map<BindingNode, Object> viewListeners = new ConcurrentHashMap<BindingNode, Object>();

	//-------------------------------------------------
	//-- 変更通知
	//-------------------------------------------------

	/**
	 * 暗黙の変更伝播の有無.
	 */
	protected boolean autoPropagate = true;

	/**
	 * propagating blocks re-entry into propagateChange until a propagation finishes.
	 * propagationDepth counts nested doPropagateChange calls and drives isPropagating().
	 */
	private boolean propagating = false;
	private int propagationDepth;

	//-------------------------------------------------
	//-- コンストラクタ
	//-------------------------------------------------

	public UiModel(Condition context){
		this(null, context, null);
	}

	public UiModel(){
		this(null, Condition.TRUE, null);
	}

	public UiModel(UiModel parent) {
		this(parent, (TargetSpecifier)null);
	}

	public UiModel(UiModel parent, TargetSpecifier targetSpecifier){
		// A child inherits its parent's context unless one is given.
		this(parent, null==parent ? Condition.TRUE : parent.context, targetSpecifier);
	}

	public UiModel(UiModel parent, Condition context, TargetSpecifier targetSpecifier) {
		this.parent = parent;
		this.context = context;
		this.targetSpecifier = targetSpecifier;
	}

	//-------------------------------------------------
	//-- 属性値アクセス
	//-------------------------------------------------

	protected final TargetSpecifier getTargetSpecifier() {
		return this.targetSpecifier;
	}

	protected final Object getTargetValue() {
		return this.targetValue;
	}

	protected final boolean isPropagating() {
		return propagationDepth != 0;
	}

	//-------------------------------------------------
	//-- 親モデル参照
	//-------------------------------------------------

	public final UiModel getParent() {
		return parent;
	}

	/** The bus that this model's requests go to; see {@link #getExecutor()}. */
	private CommandExecutor executor;

	/**
	 * The command bus that this model sends its requests on: its own when one was set, else its
	 * parent's (the screen's root model holds the client's bus).
	 */
	public CommandExecutor getExecutor() {
		if (null != executor || null == parent) {
			return executor;
		}
		return parent.getExecutor();
	}

	protected final void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public Condition getContext(){
		return this.context;
	}

	/**
	 * A model without a parent must override this, since the default delegates to the parent.
	 */
	public RootServices getRootServices() {
		return parent.getRootServices();
	}

	//-------------------------------------------------
	//-- ライフサイクル・依存
	//-------------------------------------------------

	@Override public void notifyChanged() {
		// Ancestors are notified first, so a change reaches the root before this model's own
		// listeners run.
		if(null != parent) {
			parent.notifyChanged();
		}
		propagateChange();
	}

	/**
	 * Notifies listeners directly, bypassing the re-entry guard and the autoPropagate setting.
	 */
	public final void fireChanged() {
		notifyViewListeners();
		notifyModelListeners();
	}

	@Override public final void synchronize() {
		// Reloads only when the target object differs from the one held. View listeners are
		// synchronized in either case.
		if(null != targetSpecifier && ArrayUtil.differs(targetValue, targetSpecifier.getTarget())) refresh();
		notifyViewListeners();
	}

	//-------------------------------------------------
	//-- CRUD
	//-------------------------------------------------

	public void refresh() {
		reloadTarget(true);
	}

	/**
	 * A target specifier is required. Reloading clears the dirty flag on this model only, not on
	 * its parents.
	 */
	public final void reloadTarget(boolean notify) {
		if(null==targetSpecifier) throw new IllegalStateException("Can't refresh because the target specifier has not been given.");
		targetValue = targetSpecifier.getTarget();
		onTargetChanged(targetValue);
		dirty = false;
		if(notify) notifyChanged();
	}

	protected void onTargetChanged(Object target) {
	}

	/**
	 * Forgets the object that was loaded from the target specifier, so that the next
	 * synchronize loads it again even when the specifier gives the same one.
	 */
	public void invalidate() {
		targetValue = INVALID;
	}

	/** Ends this model: its listeners are let go, and it answers isDisposed from then on. */
	public void dispose() {
		disposed = true;
		modelListeners.clear();
		viewListeners.clear();
	}

	/** Whether {@link #dispose()} has ended this model. */
	public boolean isDisposed() {
		return disposed;
	}

	/** Whether what the model holds may be applied; a model that checks its input says otherwise. */
	public boolean isValid() {
		return true;
	}

	//-------------------------------------------------
	//-- 勝手に変更して呼び出し
	//-------------------------------------------------

	public void markDirty() {
		// Marks this model and every ancestor dirty before notifying.
		setDirty(true);
		notifyChanged();
	}

	//-------------------------------------------------
	//-- UIロケール
	//-------------------------------------------------

	public Locale[] getLocales() {
		return getLocaleArray();
	}

	public Locale[] getLocaleArray() {
		return LocaleSettings.getLocales().toArray(new Locale[]{});
	}

	/** The languages the model's texts are shown and edited in: those of getLocaleArray. */
	public Locale[] getAvailableLocales() {
		return getLocaleArray();
	}

	//-------------------------------------------------
	//-- Observer
	//-------------------------------------------------

	/**
	 * モデル変更リスナ登録。
	 */
	public final void addModelListener(BindingOwner l) {
		// ConcurrentHashMap rejects null keys and values, hence the placeholder value, and a null
		// listener throws. The listener is brought up to date immediately.
		modelListeners.put(l, "null");
		l.modelChanged(this);
	}

	/**
	 * ビュー変更リスナ登録。
	 */
	@Override public final void addDependent(BindingNode node){
		// The node is synchronized immediately on registration.
		viewListeners.put(node, "null");
		node.synchronize();
	}

	/**
	 * リスナ登録解除。
	 */
	public final void removeListener(BindingNode l) {
		if(null == l) return;
		// Only view listeners are removed here. Model listeners stay registered.
		viewListeners.remove(l);
	}

	public boolean isDirty() {
		return this.dirty;
	}

	//-------------------------------------------------
	//-- 変更通知
	//-------------------------------------------------

	/**
	 * 変更伝播。
	 */
	private void propagateChange() {
		logger.debug(getClass(), "propagateChange()　-- Entered.");
		// A change reported while a propagation is running is dropped, not queued.
		if(propagating) return;

		//-- start propagation
		propagating = true;

		//-- now, begin propagation
		if(autoPropagate){

			//-- propagate immediately
			doPropagateChange();

		} else {

			//-- schedule propagation
			SwingUtilities.invokeLater(new CellLogger(this));
			logger.debug(getClass(), "propagateChange()  -- Notification Scheduled.");
		}
	}

	void doPropagateChange() {

		logger.debug(getClass(), "doPropagateChange()  -- Notification Started.");
		// The depth is decremented in finally, so isPropagating() stays accurate even when a
		// listener throws.
		this.propagationDepth++;
		try {

			//-- 依存モデルの変更通知
			notifyViewListeners();

			//-- 自身の変更通知
			notifyModelListeners();

		} catch (RuntimeException e) {
			logger.debug(getClass(), "doPropagateChange()  -- Notification Finished with Exception.");
			propagating = false;
			throw e;
		} finally {
			this.propagationDepth--;
		}

		logger.debug(getClass(), "doPropagateChange()  -- Notification Finished.");
		propagating = false;

	}

	private void notifyViewListeners() {

		//-- ノードに通知
		List<BindingNode> l = new ArrayList<BindingNode>(viewListeners.keySet());
		// Iterates a snapshot, so listeners may register or unregister during notification.
		Iterator<BindingNode> itr = l.iterator();
		while(itr.hasNext()) {
			BindingNode node = itr.next();
			if(node == null) continue;
			node.synchronize();
		}
	}

	private void notifyModelListeners() {

		//-- モデルリスナに通知
		Iterator<BindingOwner> m = this.modelListeners.keySet().iterator();
		while(m.hasNext()) {
			BindingOwner l = m.next();
			if(l == null) continue;
			l.modelChanged(this);
		}

		//-- ノードモデルは自身の変更通知
		for(BindingNode node : this.viewListeners.keySet()){
			// Child models registered as view listeners also notify their own model listeners.
			// This recurses down the whole tree.
			if(node instanceof UiModel){
				UiModel model = (UiModel)node;
				model.notifyModelListeners();
			}
		}

	}

	//-------------------------------------------------
	//-- 再編集チェック
	//-------------------------------------------------

	/** Marks the model modified (or unmodified, after a load or a save): the clients' name of setDirty. */
	public void setModified(boolean modified) {
		setDirty(modified);
	}

	public final void setDirty(boolean b){
		if(logger.isDebugEnabled()) logger.debugValues(getClass(),  ".setDirty(", Boolean.valueOf(b), ")");
		this.dirty = b;
		if(null == parent) return;
		// The dirty state is pushed up to every ancestor. Clearing it on a child also clears its
		// parents.
		parent.setDirty(b);
	}

	//-------------------------------------------------
	//-- 編集チェック
	//-------------------------------------------------

	protected final void checkEditable() {
		// Editable means not disabled and the context condition evaluating true.
		if(!isEditable()) throw new IllegalStateException("Not Editable!!");
	}

	/**
	 * 編集可能かどうか。
	 */
	public boolean isEditable() {

		//-- 編集フラグ
		if(isDisabled()) return false;

		//-- 編集状態（コンテキスト）
		return context.evaluate();

	}

	public void setDisabled(boolean useBusy) {
		// The disabled flag lives only on the root. Setting or reading it on any child affects the
		// whole tree.
		if(null==parent) {
			this.localDisabled = useBusy;
		} else {
			parent.setDisabled(useBusy);
		}
		notifyChanged();
	}

	public boolean isDisabled() {
		if(null==parent) {
			return this.localDisabled;
		} else {
			return parent.isDisabled();
		}
	}


	/** Registers a list source of this model, so that this model's changes reach it (= addChild). */
	public void addDataSource(final BindingNode source) {
		addChild(source);
	}

	/** Registers a list source of this model (= addChild). */
	public void registerListSource(final BindingNode source) {
		addChild(source);
	}
}
