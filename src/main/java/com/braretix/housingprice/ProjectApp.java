/*
 * Application subclass that sets up process-wide services in init: a crash handler chosen by debug
 * mode (debug also turns on strict mode), device info, the log agent, the API singleton, the local
 * database and the WebView cookie sync manager. The database and API instances are kept in fields
 * and handed out through getDb and getApi.
 */
package com.braretix.housingprice;

import android.util.Log;
import android.webkit.CookieSyncManager;

import com.braretix.housingprice.exception.DevUncaughtCrashHandle;
import com.braretix.housingprice.exception.UncaughtCrashHandle;
import com.braretix.library.analytics.LogAgent;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DaoConfig;
import com.lidroid.xutils.DbUtils.DbUpgradeListener;
import com.lidroid.xutils.exception.DbException;
import com.melbetor.library.DeviceInfo;
import com.melbetor.library.base.BaseApp;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.FileUtil;

import java.io.File;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EApplication;

@EApplication
public class ProjectApp extends com.braretix.housingprice.utils.BaseApplication {

	private DbUtils db;
	private FangjiadpApi api;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void init() {
		// Runs before the isDebug check below, which selects which crash handler is installed.
		DevUtil.initialize(this);

		if(!DevUtil.isDebug()) {
			UncaughtCrashHandle.getInstance().init(this);
		}else {
			DevUtil.enableStrictMode();
			DevUncaughtCrashHandle.getInstance().init(this);
		}

		DeviceInfo.initialize(this, "fangjiadp");

		LogAgent.init();
		api = FangjiadpApi.getInstance(this);
		initDB();
		CookieSyncManager.createInstance(this);

	}

	@Background
	@Override
	protected void initInBackground(){
	}

	private void initDB() {
		// Database files live under the cache directory in a fangjiadp2_db folder, at version 1.
		DaoConfig config = new DaoConfig(this);
		//数据库名称
		config.setDbName("fangjiadp2.db");
		//数据库版本
		config.setDbVersion(1);

		String dbDir = FileUtil.getCacheDir(this) + File.separator + "fangjiadp2_db";
		Log.v("devuser", "DB:" + dbDir);
		config.setDbDir(dbDir);
		//数据库升级监听
		config.setDbUpgradeListener(new DbUpgradeListener() {
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				try {
					// When upgrading from version 1 or lower, the first stored UserInfo row is
					// kept, the table dropped, and the row saved again so the table is rebuilt
					// from the current class; other rows are not carried over. A DbException is
					// printed and not rethrown.
					if(oldVersion < newVersion) {	//数据库版本比之前高了
						if(oldVersion <= 1){
							if(db.tableIsExist(UserInfo.class)) {		//数据库中原来有该表
								UserInfo user  =  db.findFirst(UserInfo.class);	 //获取表中对象
								db.dropTable(UserInfo.class);				//删除原来的表
								if(user != null) {
									db.save(user);									 //把获取的对象存到表中
									db.findFirst(UserInfo.class);	//重新读取保存的对象
								}
							}
						}
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		});
		db = DbUtils.create(config);
	}

	public DbUtils getDb() {
		return db;
	}

	public FangjiadpApi getApi() {
		return api;
	}
}
