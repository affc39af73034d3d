package app.db;

import android.database.sqlite.SQLiteStatement;

/**
 * A {@link sqlite.Statement} wrapping an Android {@link SQLiteStatement} for executing INSERT,
 * UPDATE, and DELETE statements.
 */
public final class SqliteStatement extends SqliteProgram implements sqlite.Statement {

	/**
	 * Same instance handed to the superclass constructor, kept here with its concrete type for the
	 * execute calls.
	 */
	public final SQLiteStatement statement;

	/** Creates a new SqliteStatement wrapping the given SQLiteStatement */
	public SqliteStatement(SQLiteStatement statement) {
		super(statement);
		this.statement = statement;
	}

	/** Executes the SQL statement */
	@Override public void execute() {
		statement.execute();
	}

	/** Executes an INSERT statement and returns the row ID */
	@Override public long executeInsert() {
		// Android returns -1 when the insert fails.
		return statement.executeInsert();
	}

	/** Executes an UPDATE or DELETE statement and returns the number of affected rows */
	@Override public int executeUpdateDelete() {
		return statement.executeUpdateDelete();
	}
}
