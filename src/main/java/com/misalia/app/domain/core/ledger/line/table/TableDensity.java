package com.misalia.app.domain.core.ledger.line.table;

/**
 * Whether a key table has a dense dimension. DENSE tables keep lines per ledger key and dense
 * member id (SparseLineTable); NON_DENSE tables keep one line per ledger key under member id 0
 * (DenseLineTable).
 */
public enum TableDensity implements TableFactory
{
	DENSE {
		@Override
		public ILineTable createTable()
		{
			return new SparseLineTable();
		}
	},

	NON_DENSE {
		@Override
		public ILineTable createTable()
		{
			return new DenseLineTable();
		}
	};
}
