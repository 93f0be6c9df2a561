// Stand-in for xUtils 2.x (com.lidroid.xutils): only what this app calls.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询条件：表对应的类，以及可选的where/orderBy，值以参数方式传入
 */
public class Selector {

	private final Class<?> entityType;
	private final StringBuilder where = new StringBuilder();
	private final List<String> whereArgs = new ArrayList<String>();
	private String orderBy;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/**
	 * @param op 比较符，如 "=", "<>", ">", "<", "like"
	 */
	public Selector where(String columnName, String op, Object value) {
		where.setLength(0);
		whereArgs.clear();
		return append("", columnName, op, value);
	}

	public Selector and(String columnName, String op, Object value) {
		return append(" AND ", columnName, op, value);
	}

	private Selector append(String join, String columnName, String op, Object value) {
		if (where.length() > 0) {
			where.append(join);
		}
		where.append('"').append(columnName).append("\" ");
		if (value == null) {
			where.append("=".equals(op) ? "IS NULL" : "IS NOT NULL");
		} else {
			where.append(op).append(" ?");
			// An "in" or "between" op given an array or list binds String.valueOf of the whole
			// value as one argument here, whereas xUtils's WhereBuilder expands it into a list of
			// values.
			whereArgs.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
		}
		return this;
	}

	public Selector orderBy(String columnName) {
		return orderBy(columnName, false);
	}

	public Selector orderBy(String columnName, boolean desc) {
		orderBy = "\"" + columnName + "\"" + (desc ? " DESC" : "");
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public String getWhere() {
		return where.length() == 0 ? null : where.toString();
	}

	public String[] getWhereArgs() {
		return whereArgs.isEmpty() ? null : whereArgs.toArray(new String[whereArgs.size()]);
	}

	public String getOrderBy() {
		return orderBy;
	}
}
