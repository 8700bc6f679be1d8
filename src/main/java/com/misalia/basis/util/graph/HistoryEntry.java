package com.misalia.basis.util.graph;

//------------------------------------------------------------------------------
// Class
//------------------------------------------------------------------------------
/**
 * This class represents the evaluation of a node: the node itself and the result of its evaluation.
 */
class HistoryEntry {
	// ---------------------------------------------------------------------------
	// Instance Fields
	// ---------------------------------------------------------------------------
	Node node;
	/**
	 * node and status stay null until ExecutionHistory.evaluate fills them in right after
	 * construction; only owner is set by the constructor.
	 */
	ExecutionStatus status;
	final ExecutionHistory owner;
	
	// ---------------------------------------------------------------------------
	// Instance Methods
	// ---------------------------------------------------------------------------
	// Construct an instance of this class, which corresponds to a node in the 
	// specified history.
	HistoryEntry(ExecutionHistory owner) {
		// Save the owner.
		this.owner = owner;
	}
}
