/*
 * Builds a fixed array of child nodes from a spec's children, making a LoopNode for each loop
 * entry and a ColumnRow for each column/row entry, and then serves indexed lookups over it.
 * applyToElements forwards work only to children whose spec the target contains. resolveElement
 * walks a list of indexed labels one level per call, passing the path down to the child chosen by
 * the next label's index. The children array stays null until initElements runs.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.util.collection.ArrayChecks;

import java.util.Iterator;
import java.util.List;

abstract class AbstractAxisElementList extends DocumentNode {

  // 子要素数
  private int childCount;

  // 子ノード
  private DocumentNode[] children;

  AbstractAxisElementList(DocumentNode parent) {
    super(parent);
  }

  AbstractAxisElementList(LedgerRegistry ledger) {
    super(ledger);
  }

  /**
   * 子仕様からノード一覧を生成します。
   *
   * @param self 子仕様を持つ要素
   */
  final void initElements(DocumentItem self) {
    children = new DocumentNode[self
        .getChildren().size()];
    // Reset so that calling initElements again rebuilds the list from slot zero.
    childCount = 0;

    for (Iterator<DocumentItem> it = self
        .getChildren().iterator(); it.hasNext();) {
      DocumentItem entry = it.next();

      // ループの場合
      if (entry.getType() == ScopeType.LOOP) {
        LoopNode item = new LoopNode(this,(CellSpec2) entry);
        children[childCount++] = item;

        item.lastLeaf();

        // 列・行の場合
      } else if (entry.getType() == ScopeType.COLUMN_ROW) {
        ColumnRow item = new ColumnRow(this,(DocumentField) entry);
        children[childCount++] = item;

        item.detach();

        // 対応する要素なし
      } else {
        // An unknown type aborts the build partway through, leaving earlier slots filled and
        // childCount counting only those.
        throw new RuntimeException("Unexpected AxisElementSpecType \""
            + entry.getType() + "\" encountered.");
      }
    }
  }

  @Override
  public final int getChildCount() {
    return childCount;
  }

  @Override
  public DocumentElement getChild(final int index) {
    // Only the upper bound is checked here; a negative index reaches the array access and throws
    // there instead.
    if (index >= childCount) {
      throw new IllegalArgumentException("Index out of bound. size="
          + childCount + ", index=" + index);
    }

    return children[index];
  }

  @Override
  public int indexOf2(final DocumentElement child) {  
    // Searches the whole array rather than the first childCount slots; after a complete build the
    // two are the same.
    return ArrayChecks.indexOf(children, child);
  }
  
  @Override
  void applyToElements(DocumentField target,  LabelList labels,
      CellContext context) {

    // 対応する要素を上書き
    for (int i = 0; i < this.childCount; ++i) {
      DocumentNode child = children[i];

      // 対象の子ノードにのみ適用
      if (target.contains(child.getSpec())) {
        child.applyToElements(target, labels, context);
      }
    }
  }

  @Override
  final DocumentNode resolveElement(final List<IndexedLabel> dims, 
      final int frame) {

    // frame is this node's position in dims, and the label at frame + 1 picks the child. For
    // example, with three labels and frame 0, the child at dims[1].index is asked with frame 1,
    // and its child at dims[2].index returns itself because 2 equals size - 1.
    if (dims == null) {
      return null;
    }
    
    if (frame >= dims.size()) {
      return null;
    }

    // キーに到達した場合は、自身を返す。
    if (frame == dims.size() - 1) {
      return this;   
    }
    
    IndexedLabel dim = dims.get(frame + 1);

    // Refer to the nested child node.
    if (dim.index >= children.length) {
      return null;
    }
    
    return this.children[dim.index].resolveElement(dims, frame + 1);
  }
}
