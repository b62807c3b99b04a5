/*
 * Holds one process-wide DatabaseFactory in an eagerly created instance; getFactory returns null
 * until setFactory is called, and a later set replaces the earlier factory.
 */
package com.melbeza.steel.libutils.db;

public class DatabaseFactoryHolder {
	private DatabaseFactory factory;

	public static DatabaseFactoryHolder getInstance() {
		return instance;
	}

	public DatabaseFactory getFactory() {
		return factory;
	}

	public void setFactory(DatabaseFactory factory) {
		this.factory = factory;
	}

	private static DatabaseFactoryHolder instance = new DatabaseFactoryHolder();
}
