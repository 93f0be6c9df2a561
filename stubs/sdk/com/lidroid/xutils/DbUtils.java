// Stand-in for xUtils 2.x (com.lidroid.xutils): only what this app calls.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 简单ORM：每个类一张表（@Table(name)或类名），列为非static、非transient的基本类型/String字段，
 * 主键为@Id或名为id/_id的字段（int/long自增）。数据写入SQLite，值均以参数方式传入。
 */
public class DbUtils {

	/** 每个数据库文件一个实例 */
	private static final HashMap<String, DbUtils> sDaoMap = new HashMap<String, DbUtils>();
	/** 类对应的表结构缓存 */
	private static final HashMap<Class<?>, TableInfo> sTableMap = new HashMap<Class<?>, TableInfo>();

	private final SQLiteDatabase database;

	private DbUtils(DaoConfig config) {
		if (TextUtils.isEmpty(config.getDbDir())) {
			database = config.getContext().openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
		} else {
			File dir = new File(config.getDbDir());
			dir.mkdirs();
			database = SQLiteDatabase.openOrCreateDatabase(new File(dir, config.getDbName()), null);
		}
	}

	public static DbUtils create(Context context) {
		return create(new DaoConfig(context));
	}

	public static DbUtils create(Context context, String dbName) {
		DaoConfig config = new DaoConfig(context);
		config.setDbName(dbName);
		return create(config);
	}

	public static synchronized DbUtils create(DaoConfig daoConfig) {
		// 以数据库文件的路径为键：没给目录时就是应用自己的数据库目录
		String key = TextUtils.isEmpty(daoConfig.getDbDir())
				? daoConfig.getContext().getDatabasePath(daoConfig.getDbName()).getPath()
				: daoConfig.getDbDir() + File.separator + daoConfig.getDbName();
		DbUtils dao = sDaoMap.get(key);
		if (dao == null) {
			dao = new DbUtils(daoConfig);
			sDaoMap.put(key, dao);
		}
		// 版本变化时回调升级监听（新建的库版本为0，不回调）
		SQLiteDatabase db = dao.database;
		int oldVersion = db.getVersion();
		int newVersion = daoConfig.getDbVersion();
		// When the version changes and no upgrade listener is set, this stub keeps every table and
		// only stores the new version. xUtils's DbUtils drops all tables in that case.
		if (oldVersion != newVersion) {
			if (oldVersion != 0 && daoConfig.getDbUpgradeListener() != null) {
				daoConfig.getDbUpgradeListener().onUpgrade(dao, oldVersion, newVersion);
			}
			db.setVersion(newVersion);
		}
		return dao;
	}

	// ---------------------------------------------- 增删改

	/**
	 * 插入一条；自增主键由数据库生成并写回实体
	 */
	public void save(Object entity) throws DbException {
		TableInfo table = getTable(entity.getClass());
		createTableIfNotExist(entity.getClass());
		try {
			long rowId = database.insertOrThrow(table.name, null, table.toValues(entity, !table.autoIncrement));
			// This stub writes the generated row id back into the entity on a plain save. In
			// xUtils, save leaves the id field untouched, and saveBindingId is the call that sets
			// it.
			if (table.autoIncrement) {
				table.setId(entity, rowId);
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/**
	 * 主键已有对应记录则更新，否则插入
	 */
	public void saveOrUpdate(Object entity) throws DbException {
		TableInfo table = getTable(entity.getClass());
		Object id = table.getId(entity);
		if (id != null && !isEmptyId(id) && findById(entity.getClass(), id) != null) {
			update(entity);
		} else {
			save(entity);
		}
	}

	/**
	 * 按主键更新；可指定只更新部分列
	 */
	public void update(Object entity, String... updateColumnNames) throws DbException {
		TableInfo table = getTable(entity.getClass());
		if (!tableIsExist(entity.getClass())) {
			return;
		}
		try {
			ContentValues values = table.toValues(entity, false);
			if (updateColumnNames != null && updateColumnNames.length > 0) {
				List<String> keep = Arrays.asList(updateColumnNames);
				for (String column : new ArrayList<String>(values.keySet())) {
					if (!keep.contains(column)) {
						values.remove(column);
					}
				}
			}
			database.update(table.name, values, table.idWhere(), new String[]{String.valueOf(table.getId(entity))});
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void delete(Object entity) throws DbException {
		deleteById(entity.getClass(), getTable(entity.getClass()).getId(entity));
	}

	public void deleteById(Class<?> entityType, Object idValue) throws DbException {
		TableInfo table = getTable(entityType);
		if (!tableIsExist(entityType)) {
			return;
		}
		try {
			database.delete(table.name, table.idWhere(), new String[]{String.valueOf(idValue)});
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void deleteAll(List<?> entities) throws DbException {
		if (entities == null) {
			return;
		}
		database.beginTransaction();
		try {
			for (Object entity : entities) {
				delete(entity);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		if (!tableIsExist(entityType)) {
			return;
		}
		try {
			database.delete(getTable(entityType).name, null, null);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	// ---------------------------------------------- 查询

	public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
		TableInfo table = getTable(entityType);
		if (!tableIsExist(entityType)) {
			return null;
		}
		List<T> list = query(entityType, table.idWhere(), new String[]{String.valueOf(idValue)}, null, "1");
		return list.isEmpty() ? null : list.get(0);
	}

	public <T> T findFirst(Class<T> entityType) throws DbException {
		return findFirst(Selector.from(entityType));
	}

	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		if (!tableIsExist(selector.getEntityType())) {
			return null;
		}
		List<T> list = (List<T>) query(selector.getEntityType(), selector.getWhere(), selector.getWhereArgs(), selector.getOrderBy(), "1");
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 表不存在时返回null
	 */
	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return findAll(Selector.from(entityType));
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		if (!tableIsExist(selector.getEntityType())) {
			return null;
		}
		return (List<T>) query(selector.getEntityType(), selector.getWhere(), selector.getWhereArgs(), selector.getOrderBy(), null);
	}

	private <T> List<T> query(Class<T> entityType, String where, String[] args, String orderBy, String limit) throws DbException {
		TableInfo table = getTable(entityType);
		List<T> result = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = database.query(table.name, null, where, args, null, null, orderBy, limit);
			while (cursor.moveToNext()) {
				result.add(table.<T>fromCursor(cursor));
			}
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	// ---------------------------------------------- 表

	public boolean tableIsExist(Class<?> entityType) throws DbException {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
					new String[]{getTable(entityType).name});
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public void createTableIfNotExist(Class<?> entityType) throws DbException {
		try {
			database.execSQL(getTable(entityType).createSql());
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void dropTable(Class<?> entityType) throws DbException {
		try {
			database.execSQL("DROP TABLE IF EXISTS \"" + getTable(entityType).name + "\"");
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private static boolean isEmptyId(Object id) {
		return id instanceof Number && ((Number) id).longValue() == 0;
	}

	private static synchronized TableInfo getTable(Class<?> entityType) throws DbException {
		TableInfo table = sTableMap.get(entityType);
		if (table == null) {
			table = new TableInfo(entityType);
			sTableMap.put(entityType, table);
		}
		return table;
	}

	/**
	 * 类与表的对应关系
	 */
	private static class TableInfo {
		final Class<?> type;
		final String name;
		final List<Field> fields = new ArrayList<Field>();
		final List<String> columns = new ArrayList<String>();
		Field idField;
		String idColumn;
		boolean autoIncrement;

		TableInfo(Class<?> type) throws DbException {
			this.type = type;
			Table table = type.getAnnotation(Table.class);
			name = table != null && !TextUtils.isEmpty(table.name()) ? table.name() : type.getName().replace('.', '_');
			// 父类字段在前
			List<Class<?>> chain = new ArrayList<Class<?>>();
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				chain.add(0, c);
			}
			Field namedId = null;
			for (Class<?> c : chain) {
				for (Field f : c.getDeclaredFields()) {
					int mod = f.getModifiers();
					if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
							|| f.isAnnotationPresent(Transient.class) || sqlType(f.getType()) == null) {
						continue;
					}
					f.setAccessible(true);
					String column = f.getName();
					Column col = f.getAnnotation(Column.class);
					Id id = f.getAnnotation(Id.class);
					if (col != null && !TextUtils.isEmpty(col.column())) {
						column = col.column();
					} else if (id != null && !TextUtils.isEmpty(id.column())) {
						column = id.column();
					}
					fields.add(f);
					columns.add(column);
					if (id != null) {
						idField = f;
						idColumn = column;
					} else if (namedId == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
						namedId = f;
					}
				}
			}
			if (idField == null && namedId != null) {
				idField = namedId;
				idColumn = columns.get(fields.indexOf(namedId));
			}
			if (idField != null) {
				Class<?> t = idField.getType();
				autoIncrement = t == int.class || t == Integer.class || t == long.class || t == Long.class;
			}
		}

		String idWhere() throws DbException {
			if (idField == null) {
				throw new DbException("no id field in " + type.getName());
			}
			return "\"" + idColumn + "\" = ?";
		}

		String createSql() {
			StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
			for (int i = 0; i < fields.size(); i++) {
				Field f = fields.get(i);
				if (i > 0) {
					sb.append(", ");
				}
				sb.append('"').append(columns.get(i)).append("\" ").append(sqlType(f.getType()));
				if (f == idField) {
					sb.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
				}
			}
			return sb.append(')').toString();
		}

		Object getId(Object entity) throws DbException {
			if (idField == null) {
				throw new DbException("no id field in " + type.getName());
			}
			try {
				return idField.get(entity);
			} catch (Exception e) {
				throw new DbException(e);
			}
		}

		void setId(Object entity, long rowId) throws Exception {
			Class<?> t = idField.getType();
			if (t == long.class || t == Long.class) {
				idField.set(entity, rowId);
			} else {
				idField.set(entity, (int) rowId);
			}
		}

		ContentValues toValues(Object entity, boolean withId) throws Exception {
			ContentValues values = new ContentValues();
			for (int i = 0; i < fields.size(); i++) {
				Field f = fields.get(i);
				if (f == idField && !withId) {
					continue;
				}
				String column = columns.get(i);
				Object v = f.get(entity);
				if (v == null) {
					values.putNull(column);
				} else if (v instanceof Boolean) {
					values.put(column, ((Boolean) v) ? 1 : 0);
				} else if (v instanceof Character) {
					values.put(column, v.toString());
				} else if (v instanceof java.util.Date) {
					values.put(column, ((java.util.Date) v).getTime());
				} else if (v instanceof byte[]) {
					values.put(column, (byte[]) v);
				} else if (v instanceof Number) {
					if (v instanceof Float || v instanceof Double) {
						values.put(column, ((Number) v).doubleValue());
					} else {
						values.put(column, ((Number) v).longValue());
					}
				} else {
					values.put(column, v.toString());
				}
			}
			return values;
		}

		@SuppressWarnings("unchecked")
		<T> T fromCursor(Cursor cursor) throws Exception {
			Constructor<?> ctor = type.getDeclaredConstructor();
			ctor.setAccessible(true);
			Object entity = ctor.newInstance();
			for (int i = 0; i < fields.size(); i++) {
				int index = cursor.getColumnIndex(columns.get(i));
				if (index < 0) {
					continue;
				}
				Field f = fields.get(i);
				Class<?> t = f.getType();
				if (cursor.isNull(index)) {
					if (!t.isPrimitive()) {
						f.set(entity, null);
					}
				} else if (t == String.class) {
					f.set(entity, cursor.getString(index));
				} else if (t == int.class || t == Integer.class) {
					f.set(entity, cursor.getInt(index));
				} else if (t == long.class || t == Long.class) {
					f.set(entity, cursor.getLong(index));
				} else if (t == short.class || t == Short.class) {
					f.set(entity, cursor.getShort(index));
				} else if (t == byte.class || t == Byte.class) {
					f.set(entity, (byte) cursor.getInt(index));
				} else if (t == boolean.class || t == Boolean.class) {
					f.set(entity, cursor.getInt(index) != 0);
				} else if (t == float.class || t == Float.class) {
					f.set(entity, cursor.getFloat(index));
				} else if (t == double.class || t == Double.class) {
					f.set(entity, cursor.getDouble(index));
				} else if (t == char.class || t == Character.class) {
					String s = cursor.getString(index);
					f.set(entity, s.length() > 0 ? s.charAt(0) : '\0');
				} else if (t == java.util.Date.class) {
					f.set(entity, new java.util.Date(cursor.getLong(index)));
				} else if (t == byte[].class) {
					f.set(entity, cursor.getBlob(index));
				}
			}
			return (T) entity;
		}

		/**
		 * 字段类型对应的列类型，不支持的类型返回null（不入库）
		 */
		static String sqlType(Class<?> t) {
			if (t == String.class || t == char.class || t == Character.class) {
				return "TEXT";
			}
			if (t == int.class || t == Integer.class || t == long.class || t == Long.class
					|| t == short.class || t == Short.class || t == byte.class || t == Byte.class
					|| t == boolean.class || t == Boolean.class || t == java.util.Date.class) {
				return "INTEGER";
			}
			if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
				return "REAL";
			}
			if (t == byte[].class) {
				return "BLOB";
			}
			return null;
		}
	}

	/**
	 * 数据库配置
	 */
	public static class DaoConfig {
		private Context context;
		private String dbName = "xUtils.db";
		private int dbVersion = 1;
		private String dbDir;
		private DbUpgradeListener dbUpgradeListener;

		public DaoConfig(Context context) {
			this.context = context.getApplicationContext();
		}

		public Context getContext() {
			return context;
		}

		public String getDbName() {
			return dbName;
		}

		public void setDbName(String dbName) {
			if (!TextUtils.isEmpty(dbName)) {
				this.dbName = dbName;
			}
		}

		public int getDbVersion() {
			return dbVersion;
		}

		public void setDbVersion(int dbVersion) {
			this.dbVersion = dbVersion;
		}

		public String getDbDir() {
			return dbDir;
		}

		public void setDbDir(String dbDir) {
			this.dbDir = dbDir;
		}

		public DbUpgradeListener getDbUpgradeListener() {
			return dbUpgradeListener;
		}

		public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
			this.dbUpgradeListener = dbUpgradeListener;
		}
	}

	/**
	 * 数据库版本升级回调
	 */
	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}
}
