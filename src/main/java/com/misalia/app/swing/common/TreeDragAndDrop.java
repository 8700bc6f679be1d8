package com.misalia.app.swing.common;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.basis.util.lang.ValueUtils;
import com.misalia.basis.util.logging.AuditLogger;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provide drag-and-drop re-arranging of items in a JTree. Add it to a {@code JTree} using the static {@link #install(JTree) install} method.
 *
 * <p>Event handling happens partly in {@link DragSourceListener} and partly in {@link DropTargetListener}.
 * To distinguish "internal" drag-and-drop from other drag-and-drop,
 * a custom {@link java.awt.datatransfer.Transferable Transferable} is used, with a custom {@link java.awt.datatransfer.DataFlavor DataFlavor}
 * whose payload is a {@link TreePath TreePath} object.
 * Via the {@link TreeDropPolicy TreeDropPolicy} implementation,
 * the application decides which moves are allowed,
 * and finally moves the items.</p>
 */
public class TreeDragAndDrop implements DragGestureListener, DragSourceListener, DropTargetListener {

    /** Enable drag-and-drop. */
    public static final void install(JTree tree) {
        // This default policy lets every row be dragged and dropped anywhere, but its onDrop does
        // nothing, so the model is never changed.
        final TreeDropPolicy defaultDropPolicy = new AllowAllTreeDropPolicy();
        installWithPolicy(tree, defaultDropPolicy);
    }

    /** The number of pixels by which a child row is indented relative to its parent row. */
    private static int rowIndent = -1;

    /**
     * Measures the indent once by laying out a throwaway two-row tree and caching the x difference
     * between child and parent rows. For example, root at x=4 and child at x=24 gives 20. It is
     * synchronized so that concurrent first callers don't both measure. The cached value reflects
     * the look and feel active at the first call.
     */
    private static final synchronized int getRowIndent() {

        if (rowIndent < 0) {
            DefaultMutableTreeNode root = new DefaultMutableTreeNode("ROOT");
            root.add(new DefaultMutableTreeNode("CHILD"));
            DefaultTreeModel treeModel = new DefaultTreeModel(root);
            JTree tree = new JTree(treeModel);
            tree.expandRow(0);
            int x1 = tree.getPathBounds(tree.getPathForRow(0)).x;
            int x2 = tree.getPathBounds(tree.getPathForRow(1)).x;
            rowIndent = x2 - x1;
        }
        return rowIndent;
    }

    @SuppressWarnings("rawtypes")
    private static final Class clazz = TreeDragAndDrop.class;

    private static final AuditLogger debugLog = new AuditLogger(clazz);
    private static final Log LOG = LogFactory.getLog(clazz);
    /**
     * Both icons are scaled to 16x16; paintCueLine centres them on the cue line.
     */
    private static final ImageIcon movableIcon = new FlatSVGIcon(TreeDragAndDrop.class.getClassLoader().getResource("icons/movable.svg")).derive(16, 16);
    private static final ImageIcon nonMovableIcon = new FlatSVGIcon(TreeDragAndDrop.class.getClassLoader().getResource("icons/non-movable.svg")).derive(16, 16);

    private final JTree tree;

    private final TreeDropPolicy dropPolicy;
    /**
     * Set when a gesture starts and cleared after a successful move; the drop checks treat null as
     * nothing to move.
     */
    private TreePath draggedPath;
    private BufferedImage dragImage;

    /** The offset of the drag origin within the dragged row. */
    private Point dragOffset = new Point();

    /** When dragging over the tree: where to put the dragged thing. */
    private TreeDropLocation dropLocation = null;

    /**
     * Recomputed on every dragOver; it chooses which icon the cue line shows.
     */
    private boolean dropAllowed;

    /** Helper for repainting. */
    private Rectangle2D cueLineBounds = new Rectangle2D.Float();

    /** Helper for repainting. */
    private Rectangle2D arrowIconBounds = new Rectangle2D.Float();

    /** Helper for repainting. */
    private Rectangle2D dragImageBounds = new Rectangle2D.Float();

    /** Colour to draw the drop-point location-line. */
    private Color cueLineColor;

    /** The last location we saw a drag. */
    private Point lastDragPoint = new Point();

    /** After a drag has been over the same place on the tree for a certain amount of time, try to expand it. */
    private Timer autoExpandTimer;

    /** Enable drag-and-drop. */
    public static final void installWithPolicy(JTree tree, TreeDropPolicy dropPolicy) {

        // One instance serves as gesture listener, drag source listener and drop target listener,
        // so both halves share the drag state. Only MOVE is offered and accepted.
        DragSource dragSource = DragSource.getDefaultDragSource();
        TreeDragAndDrop treeDND = new TreeDragAndDrop(tree, dropPolicy);
        dragSource.createDefaultDragGestureRecognizer(tree, DnDConstants.ACTION_MOVE, treeDND);
        DropTarget dropTarget = new DropTarget(tree, treeDND);
        dropTarget.setDefaultActions(DnDConstants.ACTION_MOVE);
    }

    /** Constructor. */
    public TreeDragAndDrop(JTree tree, TreeDropPolicy dropPolicy) {
        this.tree = tree;
        this.dropPolicy = dropPolicy;

        // use a special cue colour..
        cueLineColor = new Color(
                SystemColor.controlShadow.getRed(),
                SystemColor.controlShadow.getGreen(),
                SystemColor.controlShadow.getBlue(),
                64);

        // setup auto-expansion.
        autoExpandTimer = new Timer(2000, new AutoExpandAction(this, tree));
        // Fires once, 2 seconds after the drop target last changed; each change restarts the
        // countdown.
        autoExpandTimer.setRepeats(false);
    }

    /**
     * Null until a dragOver has computed a drop location.
     */
    final TreePath getDropTargetPath() {
        return (dropLocation == null) ? null : dropLocation.path;
    }

    /** A drag gesture has initiated on a particular target.  It might be a "real" drag, or just a "click". */
    @Override
    public void dragGestureRecognized(DragGestureEvent dragGestureEvent) {

        Point dragOrigin = dragGestureEvent.getDragOrigin();
        // Null when the press was not on a row, for example in the blank area below the last row.
        draggedPath = tree.getPathForLocation(dragOrigin.x, dragOrigin.y);

        if (draggedPath == null) {
            return;
        }

        // disallow only on rootRow, not rootNode...
        if (isRootRow(draggedPath)) {
            return;
        }

        // ask the policy for final decision.
        if (!dropPolicy.canDrag(tree.getModel(), draggedPath)) {
            return;
        }

        Rectangle pathBounds = tree.getPathBounds(draggedPath);

        // Kept so that the drawn fallback image stays at the same spot relative to the pointer.
        // For example, a press at (30,45) on a row at (20,40) gives an offset of (10,5).
        dragOffset.setLocation(
                dragOrigin.x - pathBounds.x,
                dragOrigin.y - pathBounds.y);

        // Renders the row unselected and unfocused, so the image carries no selection highlight.
        // The cast requires the renderer to return a JLabel, as DefaultTreeCellRenderer does.
        JLabel label = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(
                tree,
                draggedPath.getLastPathComponent(),
                false,
                tree.isExpanded(draggedPath),
                tree.getModel().isLeaf(draggedPath.getLastPathComponent()),
                0,
                false);

        // Outside a layout the renderer component has no size, and without one it would paint
        // nothing.
        label.setSize((int) pathBounds.getWidth(), (int) pathBounds.getHeight());

        dragImage = createDragImage(pathBounds, tree.getWidth(), label);

        // do this before starting the drag !
        tree.setSelectionPath(draggedPath);
        debugLog.debug("dragGestureRecognized: ", draggedPath.getLastPathComponent());

        // ok, good to go..
        TreePathTransferable transferable = new TreePathTransferable(draggedPath);

        // start the drag operation; the other events arrive in this object as DragSourceListener.
        dragGestureEvent.startDrag(
                new Cursor(Cursor.HAND_CURSOR),
                dragImage,
                new Point(5, 5),
                transferable,
                this);
    }

    /**
     * Paints the row at half opacity with a shadow behind the text that fades from where the text
     * starts to labelWidth.
     */
    private static BufferedImage createDragImage(
            Rectangle bounds,
            int labelWidth,
            JLabel label) {

        BufferedImage dragImage =
                new BufferedImage(
                        (int) bounds.getWidth(),
                        (int) bounds.getHeight(),
                        BufferedImage.TYPE_INT_ARGB_PRE);

        Graphics2D g2 = dragImage.createGraphics();
        // SRC at 0.5 writes the label into the empty image at half alpha.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 0.5f));
        label.paint(g2);

        Icon icon = label.getIcon();
        // The text starts after the icon and its gap; with no icon the gradient starts at x=0.
        int nX = (icon == null) ? 0 : (icon.getIconWidth() + label.getIconTextGap());

        // DST_OVER puts the gradient behind the label pixels already drawn, so the text stays on
        // top.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.DST_OVER, 0.5f));
        g2.setPaint(
                new GradientPaint(
                        nX,
                        0,
                        SystemColor.controlShadow,
                        labelWidth,
                        0,
                        new Color(255, 255, 255, 0)));

        g2.fillRect(nX, 0, labelWidth, dragImage.getHeight());
        g2.dispose();

        return dragImage;
    }

    /**
     * The source side gives no feedback; all cues are drawn on the drop target side.
     */
    @Override
    public void dragEnter(DragSourceDragEvent dragSourceDragEvent) {
    }

    @Override
    public void dragOver(DragSourceDragEvent dragSourceDragEvent) {
    }

    @Override
    public void dragExit(DragSourceEvent dragSourceEvent) {
    }

    @Override
    public void dropActionChanged(DragSourceDragEvent dragSourceDragEvent) {
    }

    /**
     * After a successful move, only the path is forgotten. Otherwise the cue line and any fallback
     * image are painted over.
     */
    @Override
    public void dragDropEnd(DragSourceDropEvent dragSourceDropEvent) {

        debugLog.debug("dragDropEnd> draggedPath:", draggedPath.getLastPathComponent());
        debugLog.debug("dragDropEnd> dropSucces:", dragSourceDropEvent.getDropSuccess());
        debugLog.debug("dragDropEnd> action", dragSourceDropEvent.getDropAction());

        if (dragSourceDropEvent.getDropSuccess() && (dragSourceDropEvent.getDropAction() == DnDConstants.ACTION_MOVE)) {
            draggedPath = null;
        } else {
            clearDragFeedback();
        }
    }

    @Override
    public void dragEnter(DropTargetDragEvent dropTargetDragEvent) {

        // Checks only MOVE and the flavor; location rules are evaluated on each dragOver through
        // canDropOver.
        if (!canAcceptDrag(dropTargetDragEvent)) {
            dropTargetDragEvent.rejectDrag();
        } else {
            dropTargetDragEvent.acceptDrag(dropTargetDragEvent.getDropAction());
        }
    }

    @Override
    public void dragExit(DropTargetEvent dropTargetEvent) {

        // Leaving the tree cancels any pending auto-expansion of the last dragged-over row; the
        // location is forgotten, so coming back over the same row starts it again.
        autoExpandTimer.stop();
        dropLocation = null;

        // Where the platform draws the drag image itself, there is no image of ours to erase.
        if (!DragSource.isDragImageSupported()) {
            tree.repaint(dragImageBounds.getBounds());
        }
        tree.repaint(arrowIconBounds.getBounds());
        tree.repaint(cueLineBounds.getBounds());
    }

    @Override
    public void dragOver(DropTargetDragEvent dropTargetDragEvent) {

        Point location = dropTargetDragEvent.getLocation();

        // early quicky check to see if we have something new to do.
        if (location.equals(lastDragPoint)) {
            return;
        }

        debugLog.debug("dragOver> draggedPath:", (draggedPath == null) ? null : draggedPath.getLastPathComponent());
        debugLog.debug("dragOver> action", dropTargetDragEvent.getDropAction());

        // Recorded before the graphics check, so a point whose painting was skipped is not retried
        // until the pointer moves.
        lastDragPoint = location;

        // Marks are painted straight onto the tree's graphics, outside normal painting; they are
        // removed by repainting the recorded bounds.
        Graphics2D g2 = (Graphics2D) tree.getGraphics();

        if (g2 == null) {
            return;
        }

        // Erases the previous marks using the bounds recorded for them, before those bounds are
        // overwritten below.
        clearDragFeedback();

        if (!DragSource.isDragImageSupported()) {
            debugLog.debug("dragOver> dragImage not supported.");

            // Fallback when the platform can't show a drag image: draw it at the pointer minus the
            // grab offset.
            dragImageBounds.setRect(
                    location.x - dragOffset.x,
                    location.y - dragOffset.y,
                    dragImage.getWidth(),
                    dragImage.getHeight());

            g2.drawImage(
                    dragImage,
                    AffineTransform.getTranslateInstance(
                            dragImageBounds.getX(),
                            dragImageBounds.getY()),
                    null);
        }

        TreeDropLocation newDropLocation = findDropLocation(location);

        // Compared with TreeDropLocation.equals, so moving within the same half of the same row
        // doesn't restart auto-expansion.
        boolean dropTargetChanged = ValueUtils.areDifferent(newDropLocation, dropLocation);

        dropLocation = newDropLocation;
        // Evaluated after dropLocation is updated, because canDropAt reads the new location.
        dropAllowed = canDropOver(dropTargetDragEvent);

        // Auto-expand target if something changed.
        if (dropTargetChanged) {
            autoExpandTimer.restart();
        }

        // also update the selection !
        tree.setSelectionPath(newDropLocation.path);

        paintCueLine(g2);

        g2.dispose();
    }

    private void paintCueLine(Graphics2D g2) {

        TreeDropLocation newDropLocation = this.dropLocation;
        Rectangle pathBounds = tree.getPathBounds(newDropLocation.path);
        // x of the cue line, shifted right from the row by whole indents. The insert index is 0
        // when inserting above or below the row at its own level, and 1 when inserting as its
        // first child, e.g. 20 px further right with a 20 px indent.
        int k = pathBounds.x + getRowIndent() * newDropLocation.getInsertIndex();
        int y;

        // Here expanded means the line sits on the row's bottom edge; otherwise it sits on the top
        // edge.
        if (newDropLocation.expanded) {
            y = pathBounds.y + pathBounds.height;
        } else {
            y = pathBounds.y;
        }
        arrowIconBounds.setRect(
                k,
                y - (movableIcon.getIconHeight() / 2),
                movableIcon.getIconWidth(),
                movableIcon.getIconHeight());
        debugLog.debug("arrowIconBounds", arrowIconBounds);

        // A 2 px line centred on y; y=40 covers rows 39 and 40.
        int cueLineHeight = 2;

        cueLineBounds.setRect(
                k,
                y - (cueLineHeight / 2),
                tree.getWidth() - pathBounds.x,
                cueLineHeight);
        debugLog.debug("cueLineBounds", cueLineBounds);

        g2.setColor(cueLineColor);
        g2.fill(cueLineBounds);

        // the icon shows whether the drop is allowed here
        final ImageIcon imageIcon = dropAllowed ? movableIcon : nonMovableIcon;
        // Drawn at the line's left end, centred vertically on it.
        g2.drawImage(imageIcon.getImage(), k, y - (imageIcon.getIconWidth() / 2), null);
    }

    /**
     * Given a position return a path and some
     * indication of where we would like to stick the dropped items.
     */
    private TreeDropLocation findDropLocation(Point location) {

        // Uses the closest row, so a point below the last row still maps to the last row. The
        // result is null only when the tree has no rows.
        TreePath targetPath = tree.getClosestPathForLocation(location.x, location.y);
        TreeDropLocation dropLocation;

        if (isAboveCenter(targetPath, location)) {

            // means: insert right above the item: the parent is just above...
            dropLocation =
                    new TreeDropLocation(
                            targetPath,
                            false,
                            targetPath.getParentPath(),
                            targetPath,
                            false);
        } else {
            // so we're at the bottom part: expanded or not ?

            if (tree.getModel().isLeaf(targetPath.getLastPathComponent())
                    || !tree.isExpanded(targetPath)) {
                // this means we'd like to be inserted below the current target.
                if (tree.getRowForPath(targetPath) == (tree.getRowCount() - 1)) {
                    // if this is the last item in the tree, make sure to
                    // insert at the bottom, not at the 'below' item's position..
                    dropLocation = new TreeDropLocation(targetPath, true, targetPath.getParentPath());
                } else {
                    // Insert after this row, within the same parent.
                    dropLocation =
                            new TreeDropLocation(
                                    targetPath,
                                    true,
                                    targetPath.getParentPath(),
                                    targetPath,
                                    true);
                }
            } else {
                // we're inside an expanded node. check if any children.

                if (tree.getModel().getChildCount(targetPath.getLastPathComponent()) > 0) {
                    // Dropping into an expanded node targets its first child and inserts above it.
                    Object child = tree.getModel().getChild(targetPath.getLastPathComponent(), 0);

                    // if below that, we want to add 'above' the 'first' item
                    // 'contained'.
                    dropLocation =
                            new TreeDropLocation(
                                    targetPath,
                                    true,
                                    targetPath,
                                    targetPath.pathByAddingChild(child),
                                    false);
                } else {
                    // An expanded node with no children: append into the node itself with no
                    // insertion point.
                    dropLocation =
                            new TreeDropLocation(
                                    targetPath,
                                    true,
                                    targetPath);
                }
            }
        }

        return dropLocation;
    }

    /** Is the given point above the vertical center of the bounds of that path ? */
    private boolean isAboveCenter(TreePath targetPath, Point location) {

        Rectangle pathBounds = tree.getPathBounds(targetPath);
        debugLog.debug("pathBounds : ", pathBounds);
        // Uses integer half height: a row at y=40 with height 20 has its centre at 50, and y=49
        // still counts as above.
        int center = pathBounds.y + (int) (pathBounds.getHeight() / 2);
        debugLog.debug("location.y = ", location.y);
        debugLog.debug("center     = ", center);
        return (location.y < center);
    }

    private void clearDragFeedback() {

        // Repaints the regions recorded at the last paint, synchronously, so the old marks are
        // gone before new ones are drawn.
        if (!DragSource.isDragImageSupported()) {
            debugLog.debug("rubOutImages> dragImage not supported.");

            tree.paintImmediately(dragImageBounds.getBounds());
        }

        tree.paintImmediately(arrowIconBounds.getBounds());
        tree.paintImmediately(cueLineBounds.getBounds());
    }

    /**
     * Called if the user has modified the current drop gesture, e.g. by pressing a modifier key.
     */
    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {

        debugLog.debug("dropActionChanged> draggedPath:", (draggedPath == null) ? null : draggedPath.getLastPathComponent());
        debugLog.debug("dropActionChanged> action", dtde.getDropAction());

        if (!canAcceptDrag(dtde)) {
            dtde.rejectDrag();
        } else {
            dtde.acceptDrag(dtde.getDropAction());
        }
    }

    /** Called if a user has finished this drag, dropping the Transferable on the tree. */
    @Override
    public void drop(DropTargetDropEvent dropTargetDropEvent) {

        debugLog.debug("drop> draggedPath:", (draggedPath == null) ? null : draggedPath.getLastPathComponent());
        debugLog.debug("drop> action", dropTargetDropEvent.getDropAction());

        // Immediately prevent futher auto-expanding of the current dragged-over path.
        autoExpandTimer.stop();

        // clean up visual artifacts, so the cue-line is not left visible.
        clearDragFeedback();

        // let's do some work !
        TreeDropLocation newDropLocation = this.dropLocation;

        // the last test makes sure a node can't be dropped onto its own row.
        if (!canAcceptDrop(dropTargetDropEvent)
                || draggedPath.equals(newDropLocation.path)) {

            dropTargetDropEvent.rejectDrop();

        } else {

            // accept the drop !
            dropTargetDropEvent.acceptDrop(dropTargetDropEvent.getDropAction());
            debugLog.debug("drop> dropping: ", draggedPath.getLastPathComponent());

            // the policy performs the actual move.
            try {
                // Within this class, the tree model changes only here, after the drop has been
                // accepted.
                dropPolicy.onDrop(
                        tree.getModel(),
                        draggedPath,
                        newDropLocation.parentPath,
                        newDropLocation.insertPath,
                        newDropLocation.insertBelow);
            } catch (RuntimeException rte) {
                // Failure is reported before rethrowing, so dragDropEnd sees no success and clears
                // the feedback.
                LOG.error("Error during DROP", rte);
                dropTargetDropEvent.dropComplete(false);
                throw rte;
            }
            dropTargetDropEvent.dropComplete(true);
        }
    }

    /** Can be used externally to query if a drag of this transferable is acceptable.
     *
     * Does not check the local drop rules, since this is not the final step ! */
    public boolean canAcceptDrag(DropTargetDragEvent dropTargetDragEvent) {

        // Bitmask test: passes for any action set that includes MOVE.
        if ((dropTargetDragEvent.getDropAction() & DnDConstants.ACTION_MOVE) == 0) {
            return false;
        }

        if (!dropTargetDragEvent.isDataFlavorSupported(TreePathTransferable.TREE_PATH_FLAVOR)) {
            return false;
        }

        return true;
    }

    /** Can be used externally to query if a drop of this transferable is acceptable. */
    public boolean canAcceptDrop(DropTargetDropEvent dtde) {

        // Same check as canDropOver; the two differ only in the event type.
        return canDropAt(dtde.getDropAction(), dtde.isDataFlavorSupported(TreePathTransferable.TREE_PATH_FLAVOR));
    }

    /** Can be used externally to query if a drop of this transferable is acceptable. */
    public boolean canDropOver(DropTargetDragEvent dtde) {

        return canDropAt(dtde.getDropAction(), dtde.isDataFlavorSupported(TreePathTransferable.TREE_PATH_FLAVOR));
    }

    private boolean canDropAt(
            int dropAction,
            boolean treePathFlavorSupported) {

        // only allow MOVEs.
        if ((dropAction & DnDConstants.ACTION_MOVE) == 0) {
            return false;
        }

        if (!treePathFlavorSupported) {
            return false;
        }

        TreeDropLocation newDropLocation = this.dropLocation;

        // A drag started from another tree's instance carries the flavor but leaves draggedPath
        // null here, so it is refused.
        if ((draggedPath == null) || (newDropLocation == null)) {
            return false;
        }

        // a node can't be dropped into its own subtree.
        if (draggedPath.isDescendant(newDropLocation.parentPath)) {
            // isDescendant is also true for the path itself, so dropping a node into itself is
            // refused as well.
            return false;
        }

        // ask the policy for final decision.
        return dropPolicy.canDrop(
                tree.getModel(),
                draggedPath,
                newDropLocation.parentPath,
                newDropLocation.insertPath,
                newDropLocation.insertBelow);
    }

    /** Is the given path the visible root row of the tree ? */
    private boolean isRootRow(TreePath treePath) {

        // With a hidden root, row 0 is an ordinary child and may be dragged.
        return tree.isRootVisible()
                && (tree.getRowForPath(treePath) == 0);
    }
}
