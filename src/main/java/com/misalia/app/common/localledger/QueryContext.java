package com.misalia.app.common.localledger;

/**
 * The options of one ledger query, handed to the data source that answers it.
 */
public interface QueryContext {

   /**
    * Returns true when the query asks for aggregated values (rolled up over the member
    * hierarchy), false when it asks for the stored lines as they are.
    */
   boolean isAggregated();
}
