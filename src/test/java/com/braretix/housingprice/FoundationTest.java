/*
 * Robolectric tests of app startup and the basic API layer. Startup must install the crash
 * handler, record device info, create the API object and put the database under a cache directory.
 * A saved user must be found again by a newly created application instance. The city list must
 * match the stub server's data file, and an unreachable server must give an error entity with the
 * network-error text. Tests that start the stub server rely on tearDown to stop it.
 */
package com.braretix.housingprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.braretix.housingprice.exception.UncaughtCrashHandle;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.CityListApiEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbetor.library.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** 应用的基础：启动时的初始化、数据库、城市接口与网络出错时的实体 */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

	@After
	public void tearDown() {
		// Runs after every test, so a server started in one test never stays up for the next.
		StubServer.stop();
	}

	@Test
	public void appInitRunsCrashHandlerDeviceInfoApiAndDbUnderCacheDir() {
		ProjectApp app = (ProjectApp) RuntimeEnvironment.getApplication();
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtCrashHandle);
		assertEquals("com.braretix.housingprice", DeviceInfo.getPackageName());
		assertNotNull(app.getApi());
		// Either cache directory is accepted, since the database may be under internal or external
		// cache.
		assertTrue(new File(app.getCacheDir(), "fangjiadp2_db/fangjiadp2.db").exists()
				|| new File(app.getExternalCacheDir(), "fangjiadp2_db/fangjiadp2.db").exists());
	}

	@Test
	public void savedUserIsFoundAfterTheAppIsCreatedAnew() throws Exception {
		ProjectApp app = (ProjectApp) RuntimeEnvironment.getApplication();
		UserInfo user = new UserInfo();
		user.setsUserName("13800001111");
		user.setsToken("tk");
		user.setiUserID(7);
		app.getDb().save(user);

		// A second application instance. attachBaseContext is protected on ContextWrapper, so it
		// is called by reflection to give this instance the first one's base context, and
		// therefore its files, before onCreate.
		ProjectApp_ again = new ProjectApp_();
		ReflectionHelpers.callInstanceMethod(android.content.ContextWrapper.class, again, "attachBaseContext",
				ClassParameter.from(Context.class, app.getBaseContext()));
		again.onCreate();
		// Read through the new instance's database, so the user must come back from storage, not
		// from the first instance's memory.
		UserInfo found = again.getDb().findFirst(UserInfo.class);
		assertEquals(7, found.getiUserID());
		assertEquals("tk", found.getsToken());
	}

	@Test
	public void cityListComesFromTheServersDataFile() throws Exception {
		StubServer.start();
		CityListApiEntity entity = FangjiadpApi.getInstance(RuntimeEnvironment.getApplication()).getCityList("31.2", "121.4");
		assertTrue(entity.isOk());
		// Expected values are read from the same data file the stub server serves, so the test
		// follows the data instead of fixed values.
		JsonArray cities = JsonParser.parseReader(new InputStreamReader(
				getClass().getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8))
				.getAsJsonObject().getAsJsonArray("cities");
		assertEquals(cities.size(), entity.getData().getList().size());
		JsonObject first = cities.get(0).getAsJsonObject();
		CityListApiEntity.CityBean bean = entity.getData().getList().get(0);
		assertEquals(first.get("name").getAsString(), bean.getsName());
		assertEquals(first.get("py").getAsString(), bean.getsPinyin());
		assertEquals(first.get("id").getAsString(), bean.getiCodeID());
	}

	@Test
	public void serverDownGivesTheErrorEntityWithTheNetworkMessage() throws Exception {
		// Started then stopped so nothing answers. The proxy properties then route HTTP to port 1
		// on loopback, where the connection fails.
		StubServer.start();
		StubServer.stop();
		// 代理指向一个没有服务的端口
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1");
		try {
			Context context = RuntimeEnvironment.getApplication();
			CityListApiEntity entity = FangjiadpApi.getInstance(context).getCityList("", "");
			assertFalse(entity.isOk());
			assertEquals(context.getString(com.braretix.library.R.string.internet_error), entity.getMsg());
		} finally {
			// Cleared in finally so the broken proxy cannot leak into later tests in the same JVM.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
