/*
 * Declares the entity that exposes one document layout's parts and operations. Page, frame, text,
 * item, row and ledger models are reached through getters. Ledger groups are added, looked up and
 * removed by SlotId. Rendering of a page, a group or a slot is requested as a Task. Selections can
 * be read overall, per UserPosition or as the current one, and canEdit and isReady give yes-or-no
 * checks.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.canvas.Canvas;
import com.misalia.app.common.config.SessionOptions;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.memberset.DimensionSpec;
import com.misalia.app.common.document.DocumentConstraint;
import com.misalia.app.common.document.DocumentPresenter;
import com.misalia.app.common.localledger.EntryKey;
import com.misalia.app.common.localledger.EntryOperation;
import com.misalia.app.common.localledger.LedgerGroup;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.ledger.model.UserPosition;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.data.entity.Format;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.State;
import com.misalia.app.ledger.model.Selection;
import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.codec.Task;

import java.util.List;
import java.util.Map;

/**
 * Interface for interaction with a document layout
 */
public interface EditorSession extends Entity {
	PageId getRootPage();

    Label label();

    Format getStyle();

	Edition getEdition();

    FrameManager getFrameManager();

    FrameStore getFrameStore();

	Counter getCounter();

	SessionOptions getOptions();

	Catalog getCatalog();

	TextModel getTextModel();

	PageItem getPageItem();

	EntityRef<PageId> getPageRefs();

    Canvas getCanvas();

	ViewFactory getViewFactory();

	Ledger getLedger();

    SlotId getRootSlot();

	/**
	 * Maps a LedgerKey to the SlotId that getGroup and removeGroup take.
	 */
	SlotId resolveSlot(LedgerKey aLedger);

    LedgerGroup insertGroup(Element aContext, LedgerKey aLedger);

	LedgerGroup insertGroup(Element aContext,
			SlotId aParent);

    /**
     * The widest insertGroup overload takes both a LedgerKey and a parent SlotId plus a boolean
     * aFirst, whereas the two shorter overloads take only one of the ledger or the parent.
     */
    LedgerGroup insertGroup(Element aContext, LedgerKey aLedger,
			SlotId aParent, boolean aFirst);

    LedgerGroup getGroup(SlotId aEntry);

    void removeGroup(SlotId aId);

    List<LedgerKey> listKeys(Element aElement);

    /**
     * Generations are returned as a Page; anOffset and aLimit choose which page.
     */
    Page<LedgerGenerationInfo> fetchGenerations(
    		Object anIndex, int anOffset, int aLimit);

    /**
     * Keyed by EntryKey, each value is an untyped Pair of two Objects, so callers must cast both
     * sides; the slot, generation, offset and EntryOperation are the inputs that decide the
     * result.
     */
    Map<EntryKey, Pair<Object, Object>> collectEntries(
    		SlotId anElement, int aGeneration,
			int anOffset, EntryOperation anOp);
    int getDepth();

	ItemIndex getItemIndex();

    Row getRow();

    Resolver getResolver();

    void applySlotState(SlotId anId,
						boolean aSplit, State aState);

    Selection getSelectionModel();

	Selection getSelectionFor(
			UserPosition aPosition);

	Selection getCurrentSelection();

    boolean canEdit(UserPosition aPosition);

    boolean isReady();

	LayerHolder getLayerHolder();

	/**
	 * All three render methods return a Task and end with an aPush flag. renderPage takes one
	 * constraint and a presenter. renderGroup takes a list of constraints with a group, a
	 * dimension and a visibility flag. renderSlot takes one constraint, a dimension and an
	 * expanded flag.
	 */
	Task renderPage(Element aContext,
					 LedgerKey aLedger, SlotId anEntry,
					 DocumentConstraint aConstraints, DocumentPresenter aPresenter,
					 boolean aPush);

	Task renderGroup(Element aContext,
						LedgerKey aLedger, LedgerGroup aGroup,
						SlotId anEntry, List<DocumentConstraint> aConstraints,
						DimensionSpec aDimension, boolean aVisible,
						boolean aPush);

	Task renderSlot(Element aContext,
									 LedgerKey aLedger, SlotId anEntry,
									 DocumentConstraint aConstraints, DimensionSpec aDimension,
									 boolean anExpanded, boolean aPush);

	void reset();

	void flush();

	void setPageVisible(PageItem anItem,
						boolean aVisible);

	Runnable createTask();

	ExpressionContext getExpressionContext();
}
