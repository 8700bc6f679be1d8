/*
 * Presents the period groups of one candidate set as a tree: the set's root is the tree's root,
 * and every node is a RelativePeriodNode whose children list answers both child lookup and child
 * count. The tree cannot be edited through this interface, since setRoot ignores its argument and
 * valueForPathChanged only logs. Listeners are kept in one TreeListenerSupport, and the
 * constructor passes that same instance to the candidate set.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.model.CandidateSet;
import com.misalia.app.common.model.RelativePeriodNode;
import com.misalia.app.common.ui.TreeListenerSupport;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.basis.util.logging.Logger;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

final class CandidateTreeModel implements TreeModelProvider
{
    // ------------------------------------------------------------------------
    // 定数
    // ------------------------------------------------------------------------

    /** ロガー。 */
    private static final Logger logger = new Logger(CandidateTreeModel.class);

    // ------------------------------------------------------------------------
    // データメンバ
    // ------------------------------------------------------------------------

    /** リスナのサポート。 */
    private final TreeListenerSupport listeners
        = new TreeListenerSupport();

    /** 候補集合。 */
    private final CandidateSet candidateSet;

    // ------------------------------------------------------------------------
    // コンストラクタ
    // ------------------------------------------------------------------------

    /**
     * インスタンスを構築します。
     *
     * @param candidateSet 候補集合 (または null)
     */
    CandidateTreeModel(
        final CandidateSet candidateSet)
    {
        super();
        this.candidateSet = candidateSet;
        // A null set is allowed; the model then has a null root and the constructor leaves the set
        // alone.
        if (candidateSet != null)
        {
            candidateSet.setListenerSupport(this.listeners);
        }
    }

    // ------------------------------------------------------------------------
    // メソッド：更新
    // ------------------------------------------------------------------------

    public void setRoot(
        final Object root)
    {
        //  無視
    }

    // ------------------------------------------------------------------------
    // メソッド：lookup
    // ------------------------------------------------------------------------

    @Override
    public Object getRoot()
    {
        //  コレクションが設定されていないならnull
        if (this.candidateSet == null)
        {
            return null;
        }

        //  ルートを返す
        return this.candidateSet.getRoot();
    }

    /**
     * The parent must be a RelativePeriodNode and the index must lie from 0 to
     * getChildCount(parent) - 1; the lookup goes straight to the node's children list.
     */
    @Override
    public Object getChild(
        final Object parent,
        final int        index)
    {
        //  子ノードを取得して返す
        return ((RelativePeriodNode) parent)
            .getChildren()
            .get(index);
    }

    @Override
    public int getChildCount(
        final Object parent)
    {
        //  子ノードの数を返す
        return ((RelativePeriodNode) parent)
            .getChildren()
            .size();
    }

    /**
     * A node counts as a leaf exactly when its children list is empty, the same case in which
     * getChildCount gives 0.
     */
    public boolean isLeaf(
        final Object node)
    {
        //  子ノードの数が０なら葉
        return (0 == ((RelativePeriodNode) node)
            .getChildren()
            .size());
    }

    /**
     * Edits coming from a tree editor are not applied; the path and value are only written to the
     * debug log, and the set stays unchanged.
     */
    public void valueForPathChanged(
        final TreePath path,
        final Object   newValue)
    {
        //  ログを残す：このメソッドは実装されていない
        logger.debug(
            "Method \"valueForPathChanged()\" is not implemented. Path=\"",
            path,
            "\", Value:=\"",
            newValue,
            "\".");
    }

    public int getIndexOfChild(
        final Object parent,
        final Object child)
    {
        //  チェック
        if (   (null == parent)
            || (null == child))
        {
            // Null on either side yields -1, the same value used for a child that cannot be found.
            return -1;
        }
        //  処理
        final RelativePeriodNode parentNode
            = (RelativePeriodNode) parent;
        final RelativePeriodNode childNode
            = (RelativePeriodNode) child;
        // A node that is not among the parent's children also yields -1 from indexOf, e.g. a child
        // of a sibling group.
        return parentNode.getChildren()
            .indexOf(childNode);
    }

    @Override
    public void addTreeModelListener(
        final TreeModelListener listener)
    {
        // The listener is stored in the same support instance that the constructor passed to the
        // candidate set.
        this.listeners.addListener(listener);
    }

    public void removeTreeModelListener(
        final TreeModelListener listener)
    {
        this.listeners.removeListener(listener);
    }

    public TreeModelListener[] getTreeModelListeners()
    {
        return this.listeners.getListeners();
    }
}
