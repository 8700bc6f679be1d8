/*
 * Visitor that mirrors an Axis tree into spec objects: an AxisSpec for the axis, a LoopBlock for
 * each loop and a ColumnRowLayout for each column/row. frames holds the spec under construction at
 * each depth, and its top becomes the parent passed to each new child. childStacks holds the child
 * list being filled at each depth. Each axis or loop visit pushes onto both stacks, and the
 * matching leave pops both and attaches the children. regions gathers every ColumnRowLayout in
 * visit order and is given to the axis spec when the axis is left.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.lang.VisitDecision;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

class SpecTreeBuilder extends AbstractTypeVisitor {

    private final Stack<AxisElementSpec> frames = new Stack<>();
    private final Stack<List<DocumentItem>> childStacks = new Stack<>();
    private final List<DocumentField> regions = new ArrayList<>();
    final Axis root;
    AxisSpec result;

    SpecTreeBuilder(Axis root) {
        this.root = root;
    }

    @Override
    VisitDecision visitAxis(Axis span) {

        // The axis spec takes no parent; it is the bottom frame, and every loop or column/row
        // below it gets it, or a loop above it, from frames.peek().
        frames.push(new AxisSpec(span.isValid(), span.computeDepth(), span.toIntArray(),
                span.toDimensionArray()));
        childStacks.push(new ArrayList<>());
        return VisitDecision.CONTINUE;
    }

    @Override
    void leaveAxis(Axis span) {

        AxisSpec spec = (AxisSpec) frames.pop();
        spec.setChildren(childStacks.pop());
        // Every column/row layout gathered during the walk, at any loop depth, is passed to the
        // axis spec.
        spec.setSpecs(regions);
        // result is overwritten at each axis leave, so with nested axes the outermost one, left
        // last, is what remains.
        result = spec;
    }

    @Override
    VisitDecision visitLoop(LoopSpec item) {
        LoopBlock spec = new LoopBlock(frames.peek(),
                item.getLevel(), item.getTargetDimension(), item.getItemDefinition().toRow(),
                item.isSuppressIfNoData(), item.isItemAdditionProhibited(), item.getSelectionMode(), item.isShowsItemSelectorAtTop(),
                item.isShowsAllOnItemSelector(), item.getTitleFormula(), item.isColumnRowLoop(),
                item.getBlocks().collectSpecs(),
                item.getMemberCriteria().toSpec());

        frames.push(spec);
        // The loop is added to its parent's child list before its own list is pushed, so peek()
        // here still returns the parent's list.
        childStacks.peek().add(spec);
        childStacks.push(new ArrayList<>());
        return VisitDecision.CONTINUE;
    }

    @Override
    void leaveLoop(LoopSpec route) {
        LoopBlock spec = (LoopBlock) frames.pop();
        spec.setChildren(childStacks.pop());
    }

    @Override
    VisitDecision visitColumnRow(EditableColumnRowSpec spec) {
        ColumnRowLayout region = new ColumnRowLayout(
                frames.peek(), spec.getLevel(),
                spec.label(), spec.getDimensionLabel(), spec.getDimensionAxis(),
                spec.getTitleBinding(), spec.isSuppressBorders(), spec.isSuppressed(),
                spec.getMembers().collectSpecs());
        // Column/row layouts are leaves: nothing is pushed onto either stack, so no leave hook is
        // needed to pop them.
        childStacks.peek().add(region);
        regions.add(region);
        return VisitDecision.CONTINUE;
    }

}
