/*
 * Walks a document tree and hands selected elements to collect. Selected are each non-repeatable
 * column/row, each loop that the filter accepts and whose getCriteriaContext is true, and, when
 * enabled, loop details under a loop that is not hidden. A loop whose definition isFirst is
 * collected on entry, before its children; any other loop is collected on leave, after them.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.lang.VisitDecision;

import java.util.Stack;

abstract class DocumentWalker extends AbstractNodeVisitor {

    private final GroupingSpec filter;
    private final boolean includeChildLoops;
    /**
     * Holds isHidden for each open loop, pushed on entry and popped on leave, so a loop detail is
     * judged by its innermost enclosing loop. A detail visited outside any loop makes peek throw
     * EmptyStackException.
     */
    final private Stack<Boolean> visibilityStack = new Stack<>();

    /**
     * @param scopeByLocation   the filter for loops to collect
     * @param includeChildLoops whether loop details of visible loops are collected
     */
    DocumentWalker(final GroupingSpec scopeByLocation,
            final boolean includeChildLoops) {
        filter = scopeByLocation;
        this.includeChildLoops = includeChildLoops;
    }

    @Override
    final VisitDecision visitColumnRow(ColumnRow node) {
        if (node.isRepeatable()) {
            return VisitDecision.CONTINUE;
        }
        collect((ElementDefinition) node);
        return VisitDecision.CONTINUE;
    }

    @Override
    final VisitDecision visitLoopNode(LoopNode e) {
        visibilityStack.push(e.isHidden());
        if (e.definition.isFirst()) {
            // collected before its children
            shouldCollect(e);
        }
        return VisitDecision.CONTINUE;
    }

    @Override
    final VisitDecision visitLoopDetail(LoopDetail i) {
        if (!visibilityStack.peek()) {
            if (includeChildLoops) {
                collect((ElementDefinition) i);
            }
        }
        return VisitDecision.CONTINUE;
    }

    @Override
    final void leaveLoopNode(LoopNode e) {
        if (!e.definition.isFirst()) {
            // collected after its children
            shouldCollect(e);
        }
        visibilityStack.pop();
    }

    private void shouldCollect(final LoopNode loop) {
        if (filter.accepts(loop) && loop.getCriteriaContext()) {
            collect((ElementDefinition) loop);
        }
    }

    abstract void collect(ElementDefinition element);
}
