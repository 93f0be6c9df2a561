/*
 * Exercises the user-centre flows reached from the main screen's "my" tab under Robolectric
 * against StubServer: login, registration, password reset and change, loan calculator, settings
 * and logout, favourites, the developer screen, the idea-home pages and each screen's own input
 * checks. Each test builds MainActivity_ through openMyTab and keeps its controller in mMain, so
 * backToMain can pause and resume it and make it reread the user. Navigation goes through
 * clickOpen, which clicks a view and opens the screen that click started. Server effects are
 * checked directly through FangjiaDpUCApi calls and through the verification codes StubServer
 * writes to the file named by the stubserver.codes system property.
 */
package com.braretix.housingprice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.Screens;
import com.braretix.housingprice.business.main.MainActivity_;
import com.braretix.housingprice.business.ideahome.IdeaHomeActivity;
import com.braretix.housingprice.business.usercenter.LoginActivity_;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.library.api.entity.newhouse.MothListItem;
import com.braretix.library.api.entity.usercenter.CollectBean;
import com.braretix.library.api.entity.usercenter.CollectedEntity;
import com.melbetor.library.util.DevUtil;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.entity.usercenter.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.Properties;

import stubserver.StubServer;

/** 用户中心（J15-J21）：从主页“我的”标签与它打开的页面走，对着替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {

	/**
	 * The account these tests expect StubServer to know already; logging in with this pair
	 * succeeds.
	 */
	private static final String MOBILE = "13800138000", PWD = "abc12345";

	/**
	 * Assigned by openMyTab; showMyTab and backToMain dereference it, so openMyTab must run first.
	 */
	private ActivityController<MainActivity_> mMain;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	@After
	public void tearDown() {
		Screens.stopServer();
	}

	// ---------------- 帮手 ----------------

	/** 打开主页，点“我的”标签 */
	private Activity openMyTab() {
		mMain = Robolectric.buildActivity(MainActivity_.class).setup();
		Screens.settle(500);
		return showMyTab();
	}

	private Activity showMyTab() {
		mMain.get().findViewById(R.id.tab_4).performClick();
		// The "my" tab is taken as shown once its settings button exists.
		assertTrue(Screens.waitFor(5000, () -> mMain.get().findViewById(R.id.user_set) != null));
		return mMain.get();
	}

	/** 点 from 上的 id，打开随之启动的页面（须是 cls） */
	private static Activity clickOpen(Activity from, int id, String cls) {
		from.findViewById(id).performClick();
		Intent intent = Screens.nextStarted(3000);
		// Compares the short class name stripped to its last segment, so
		// "…usercenter.LoginActivity_" must equal "LoginActivity_".
		assertEquals(cls, intent.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
		return Screens.open(intent, 300);
	}

	/** 回到主页（它 onResume 重读用户）；前后让时钟走一会儿：下拉刷新的滚动在 Robolectric 的 idle 里停不下来 */
	private void backToMain() {
		Screens.settle(300);
		// A pause followed by a resume makes the main screen run onResume again without being
		// rebuilt.
		mMain.pause().resume();
		Screens.settle(300);
	}

	private static UserInfo user() {
		// Null whenever nobody is logged in, which many tests assert.
		return UserManager.getInstance().getUserInfo(RuntimeEnvironment.getApplication());
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static CharSequence error(Activity a, int id) {
		// The screens' own field checks show their message as the EditText error.
		return ((EditText) a.findViewById(id)).getError();
	}

	private static boolean toastIs(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	/** 服务器发出的验证码（替身把它记在 stubserver.codes 文件里） */
	private static String code(String mobile, int type) {
		Properties p = new Properties();
		// The file is reread on each call, so polling sees a code as soon as the server writes it;
		// any read failure becomes an IllegalStateException.
		try (FileInputStream in = new FileInputStream(System.getProperty("stubserver.codes"))) {
			p.load(in);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Keys take the form mobile_type; for example a type 1 code for 13912345678 is under
		// "13912345678_1". A missing key returns null, which tests use to show that no code was
		// sent or that a code was used up.
		return p.getProperty(mobile + "_" + type);
	}

	/** 点“获取验证码”，等服务器把码发出 */
	private static String askCode(Activity a, int button, String mobile, int type) {
		a.findViewById(button).performClick();
		// Polls until the server has written a code for this mobile and type, then reads it once
		// more.
		assertTrue(Screens.waitFor(5000, () -> code(mobile, type) != null));
		return code(mobile, type);
	}

	private static boolean serverLogin(String mobile, String pwd) {
		// Logs in through the API rather than a screen, to test which password the server now
		// accepts.
		return FangjiaDpUCApi.getInstance(RuntimeEnvironment.getApplication()).postUserInfo(mobile, pwd).isOk();
	}

	/** 从“我的”标签经登录页登录 */
	private Activity loginFromMyTab() {
		Activity main = openMyTab();
		Activity login = clickOpen(main, R.id.user_unlogin, "LoginActivity_");
		type(login, R.id.login_edit_account, MOBILE);
		type(login, R.id.login_edit_password, PWD);
		login.findViewById(R.id.login_btn_submit).performClick();
		// A successful login finishes the login screen, which the test treats as done.
		assertTrue(Screens.waitFor(5000, login::isFinishing));
		return main;
	}

	/** 页面里 WebView 打开的网址 */
	private static String webUrl(Activity a) {
		// Polls until a WebView exists in the view tree and has loaded a URL.
		assertTrue(Screens.waitFor(3000, () -> {
			WebView w = find(a.getWindow().getDecorView(), WebView.class);
			return w != null && shadowOf(w).getLastLoadedUrl() != null;
		}));
		return shadowOf(find(a.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
	}

	private static <T extends View> T find(View v, Class<T> cls) {
		// A depth-first, pre-order search that returns the first matching view, the root included,
		// or null when none is found.
		if (cls.isInstance(v)) return cls.cast(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), cls);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** 列表里的行数（不算底部的“正在加载”） */
	private static int rows(ListView lv) {
		// Footer views are subtracted but header views are not; a null adapter counts as 0 rows.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getFooterViewsCount();
	}

	private static void longPress(AdapterView<?> lv, int position) {
		// The listener is called directly, and the child index is relative to the first visible
		// row; position 5 with row 3 first visible uses child 2.
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(position - lv.getFirstVisiblePosition()), position, position);
	}

	private static CollectedEntity favs(UserInfo u, int type) {
		// Reads the first page with up to 50 items straight from the server, enough to hold all 16
		// favourites a test adds.
		return FangjiaDpUCApi.getInstance(RuntimeEnvironment.getApplication()).postMyCollectData(u, type, 1, 50);
	}

	private static void confirmDialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// In these confirmation dialogs the negative button is the one that goes ahead.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
	}

	// ---------------- 工作 ----------------

	@Test
	public void j16LoginFromMyTabShowsServerMessageThenKeepsTheUser() {
		Activity main = openMyTab();
		// Before login only the logged-out panel is shown.
		assertEquals(View.VISIBLE, main.findViewById(R.id.user_unlogin).getVisibility());
		Activity login = clickOpen(main, R.id.user_unlogin, "LoginActivity_");

		type(login, R.id.login_edit_account, MOBILE);
		type(login, R.id.login_edit_password, "wrong123");
		login.findViewById(R.id.login_btn_submit).performClick();
		// The server's error text is shown as a toast and no user is stored.
		assertTrue(Screens.waitFor(5000, () -> toastIs("手机号或密码错误")));
		assertNull(user());

		type(login, R.id.login_edit_password, PWD);
		login.findViewById(R.id.login_btn_submit).performClick();
		assertTrue(Screens.waitFor(5000, login::isFinishing));
		assertEquals(MOBILE, user().getsUserName());
		assertTrue(Screens.waitFor(2000, () -> main.findViewById(R.id.user_logined).getVisibility() == View.VISIBLE));
		// The stored account is shown masked, keeping the first three and last four digits.
		assertEquals("138****8000", ((TextView) main.findViewById(R.id.user_account)).getText().toString());
	}

	@Test
	public void j17RegisterWithTheTextedCodeThenLogsIn() {
		Activity main = openMyTab();
		Activity login = clickOpen(main, R.id.user_unlogin, "LoginActivity_");
		Activity reg = clickOpen(login, R.id.right_tv, "RegisterActivity_");

		Activity agreement = clickOpen(reg, R.id.register_license, "AppAgreementTouchWebActivity");
		// The licence link opens the agreement page in a WebView.
		assertTrue(webUrl(agreement).startsWith("http://m.touchweb.example/h5/About/agreement?"));

		String mobile = "13912345678";
		type(reg, R.id.register_edit_account, mobile);
		// Type 1 is the code kind the register screen asks for.
		String code = askCode(reg, R.id.get_auth_code_btn, mobile, 1);
		type(reg, R.id.register_psw_edit_text_auth_code, code);
		reg.findViewById(R.id.register_next).performClick();
		assertTrue(Screens.waitFor(2000, () -> reg.findViewById(R.id.register_psw_edit_text_password) != null));
		type(reg, R.id.register_psw_edit_text_password, "pass5678");
		reg.findViewById(R.id.register_register).performClick();

		assertTrue(Screens.waitFor(5000, reg::isFinishing));
		assertEquals(mobile, user().getsUserName());
		assertTrue(serverLogin(mobile, "pass5678"));
		// The code is gone from the file after registration, so the server used it up.
		assertNull(code(mobile, 1));
		// Registering also logs the new user in, and the main screen shows that user's masked
		// number.
		assertTrue(Screens.waitFor(2000, () -> "139****5678".equals(((TextView) main.findViewById(R.id.user_account)).getText().toString())));
	}

	@Test
	public void j18ForgetPasswordWithCodeType2ThenNewOneLogsIn() {
		Activity main = openMyTab();
		Activity login = clickOpen(main, R.id.user_unlogin, "LoginActivity_");
		Activity forget = clickOpen(login, R.id.login_tv_forget_psw, "ForgetPswActivity_");

		type(forget, R.id.forget_psw_edit_account, MOBILE);
		// The forgot-password screen asks for type 2 codes.
		String code = askCode(forget, R.id.get_auth_code_btn, MOBILE, 2);
		type(forget, R.id.forget_psw_edit_text_auth_code, code);
		type(forget, R.id.forget_psw_edit_password, "newpass1");
		assertEquals(2131558557, R.id.forget_psw_btn_submit); // 页面的 @Click 写的是这个数
		forget.findViewById(R.id.forget_psw_btn_submit).performClick();

		assertTrue(Screens.waitFor(5000, forget::isFinishing));
		assertTrue(serverLogin(MOBILE, "newpass1"));
		// After the reset only the new password logs in.
		assertFalse(serverLogin(MOBILE, PWD));
	}

	@Test
	public void j18ChangePasswordWhenLoggedInWithCodeType4ToTheUsersMobile() {
		Activity main = loginFromMyTab();
		Activity modify = clickOpen(main, R.id.user_logined, "ModifyPswActivity_");
		// The change screen sends the code to the logged-in user's own mobile and names it masked
		// in its prompt.
		assertTrue(Screens.allText(modify).contains("请输入138****8000收到的验证码"));

		// Changing the password uses type 4 codes.
		String code = askCode(modify, R.id.get_auth_code_btn, MOBILE, 4);
		type(modify, R.id.modify_psw_edit_text_auth_code, code);
		type(modify, R.id.modify_psw_edit_text_password, "changed9");
		// The confirm button is enabled once both code and new password are filled in.
		assertTrue(modify.findViewById(R.id.modify_psw_btn_confirm).isEnabled());
		modify.findViewById(R.id.modify_psw_btn_confirm).performClick();

		assertTrue(Screens.waitFor(5000, modify::isFinishing));
		assertTrue(serverLogin(MOBILE, "changed9"));
		assertFalse(serverLogin(MOBILE, PWD));
	}

	@Test
	public void j19LoanCalculatorOpensItsPageWithTheCityId() {
		Activity main = openMyTab();
		Activity calc = clickOpen(main, R.id.house_calculator, "HousingLoanCalculatorTouchWebViewActivity");
		String url = webUrl(calc);
		assertTrue(url, url.startsWith("http://m.touchweb.example/h5/houseloancal/index?"));
		// The page URL carries the current city id; with nothing changed that is 12.
		assertTrue(url, url.contains("cityID=12"));
		assertTrue(Screens.allText(calc).contains("房贷计算器"));
	}

	@Test
	public void j20SettingsPagesUpdateCheckAndLogout() {
		Activity main = loginFromMyTab();
		UserInfo before = user();
		Activity set = clickOpen(main, R.id.user_set, "SettingActivity_");

		// Each settings link opens its own WebView page, checked by the URL prefix it loads.
		assertTrue(webUrl(clickOpen(set, R.id.setting_about_us, "AppAboutTouchWebActivity")).startsWith("http://m.touchweb.example/h5/About?"));
		assertTrue(webUrl(clickOpen(set, R.id.setting_disclaimer, "AppAgreementTouchWebActivity")).startsWith("http://m.touchweb.example/h5/About/agreement?"));

		set.findViewById(R.id.setting_version_ly).performClick();
		// The version check with StubServer reports no newer version.
		assertTrue(Screens.waitFor(2000, () -> toastIs("已经是最新版本")));

		assertEquals(View.VISIBLE, set.findViewById(R.id.setting_logout).getVisibility());
		set.findViewById(R.id.setting_logout).performClick();
		confirmDialog();
		// Logout clears the stored user and hides the logout row.
		assertTrue(Screens.waitFor(5000, () -> user() == null && set.findViewById(R.id.setting_logout).getVisibility() == View.GONE));
		// 服务器已丢掉这个 token
		assertEquals(20000, FangjiaDpUCApi.getInstance(main).postMyCollectData(before, 1, 1, 15).getCode());

		backToMain();
		// After resuming, the main screen shows the logged-out panel again.
		assertEquals(View.VISIBLE, main.findViewById(R.id.user_unlogin).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.user_logined).getVisibility());
	}

	@Test
	public void j15FavouritesAddedByLongPressAndDetailListedPagedRemovedOneByOneAndAll() {
		Activity main = loginFromMyTab();
		UserInfo u = user();
		// 首页“本月新开盘”列表，长按一项 → 收藏
		main.findViewById(R.id.tab_1).performClick();
		// The header link is polled for because the home tab fills in asynchronously.
		assertTrue(Screens.waitFor(5000, () -> main.findViewById(R.id.main_header_lp_avg) != null));
		FragmentActivity month = (FragmentActivity) clickOpen(main, R.id.main_header_lp_avg, "MothListActivity_");
		ListView monthList = (ListView) month.findViewById(R.id.lv_content);
		assertTrue(Screens.waitFor(5000, () -> rows(monthList) > 0));
		longPress(monthList, 0);
		Screens.settle(300);
		// The long press opens a DialogFragment tagged "itemlongclick" whose collect option adds
		// the favourite.
		DialogFragment dialog = (DialogFragment) month.getSupportFragmentManager().findFragmentByTag("itemlongclick");
		dialog.getDialog().findViewById(R.id.tv_collect).performClick();
		assertTrue(Screens.waitFor(5000, () -> toastIs("收藏成功！")));
		String first = ((MothListItem) monthList.getItemAtPosition(0)).getiBuildingID();
		// The newest favourite comes first in the server's list, so the long-pressed building is
		// at index 0.
		assertEquals(first, favs(u, 1).getData().getList().get(0).getiBuildingID());

		// 点第二项进详情 → 收藏
		monthList.getOnItemClickListener().onItemClick(monthList, monthList.getChildAt(1), 1, 1);
		Intent detail = Screens.nextStarted(3000);
		assertEquals("NewHouseDetailActivity_", detail.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
		Activity det = Screens.open(detail, 300);
		String second = ((MothListItem) monthList.getItemAtPosition(1)).getiBuildingID();
		det.findViewById(R.id.itt_collect).performClick();
		// Collecting from the detail screen brings the total to 2, with that building now first.
		assertTrue(Screens.waitFor(5000, () -> favs(u, 1).getData().getiTotalNum() == 2));
		assertEquals(second, favs(u, 1).getData().getList().get(0).getiBuildingID());

		// 再收藏 14 个，凑成两页
		FangjiaDpUCApi api = FangjiaDpUCApi.getInstance(main);
		// Adds 14 more building favourites from id 1001 upward, skipping the two already
		// collected; id rises on every pass but n only when one is added, so the total reaches 16.
		for (int id = 1001, n = 0; n < 14; id++) {
			if (!String.valueOf(id).equals(first) && !String.valueOf(id).equals(second)) {
				assertTrue(api.postAddCollect(u, 1, String.valueOf(id)).isOk());
				n++;
			}
		}
		// Two evaluation favourites of type 3, checked at the end to survive the clearing of type
		// 1.
		api.postAddCollect(u, 3, "5001");
		api.postAddCollect(u, 3, "5002");

		backToMain();
		showMyTab();
		Activity mine = clickOpen(main, R.id.collect_hourse, "MyCollectedLPActivity_");
		ListView lv = (ListView) mine.findViewById(R.id.collect_lp_listView);
		// The first page holds at least 15 rows; scrolling to the end must load the rest until all
		// 16 are shown.
		assertTrue(Screens.waitFor(10000, () -> rows(lv) >= 15));
		assertTrue(Screens.waitFor(10000, () -> {
			Screens.scrollToEnd(lv);
			return rows(lv) == 16;
		}));

		// 长按一项 → 确认取消收藏
		String gone = ((CollectBean) lv.getItemAtPosition(lv.getFirstVisiblePosition())).getiBuildingID();
		longPress(lv, lv.getFirstVisiblePosition());
		confirmDialog();
		assertTrue(Screens.waitFor(5000, () -> favs(u, 1).getData().getiTotalNum() == 15));
		for (CollectBean b : favs(u, 1).getData().getList()) assertFalse(gone.equals(b.getiBuildingID()));
		assertTrue(Screens.waitFor(5000, () -> rows(lv) == 15));

		// 清空
		mine.findViewById(R.id.right_tv).performClick();
		// Clearing empties the list and the server's type 1 favourites while the two type 3 ones
		// stay.
		assertTrue(Screens.waitFor(5000, () -> rows(lv) == 0));
		assertEquals(0, favs(u, 1).getData().getiTotalNum());
		assertEquals(2, favs(u, 3).getData().getiTotalNum());

		// 收藏的评测：按楼盘ID取消一条，再清空
		Activity evals = clickOpen(main, R.id.collect_evaluate, "MyCollectedEvaluateActivity_");
		ListView ev = (ListView) evals.findViewById(R.id.collect_lp_listView);
		// Both type 3 favourites are listed on the evaluation screen.
		assertTrue(Screens.waitFor(5000, () -> rows(ev) == 2));
		longPress(ev, 0);
		confirmDialog();
		// Removing one leaves one on screen and on the server, and clearing then leaves none.
		assertTrue(Screens.waitFor(5000, () -> rows(ev) == 1 && favs(u, 3).getData().getiTotalNum() == 1));
		evals.findViewById(R.id.right_tv).performClick();
		assertTrue(Screens.waitFor(5000, () -> rows(ev) == 0 && favs(u, 3).getData().getiTotalNum() == 0));
	}

	@Test
	public void j20DeveloperScreenOpensOnLongPressOnlyInADebuggableBuild() {
		Activity main = openMyTab();
		ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
		// Clears the debuggable bit on the running application's info, so the settings screen sees
		// a release build.
		info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		Activity set = clickOpen(main, R.id.user_set, "SettingActivity_");
		// Nobody is logged in, so the logout row is hidden.
		assertEquals(View.GONE, set.findViewById(R.id.setting_logout).getVisibility());
		set.findViewById(R.id.setting_version_label_ly).performLongClick();
		// Without the debug flag the long press starts nothing within half a second.
		assertNull(Screens.nextStarted(500));

		info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		set.findViewById(R.id.setting_version_label_ly).performLongClick();
		Intent intent = Screens.nextStarted(2000);
		// With the flag set the long press opens the developer screen.
		assertEquals("com.dev.AppBackdoorActivity", intent.getComponent().getClassName());
		Activity door = Screens.open(intent, 500);
		// The screen first reports the debug switch as off.
		assertTrue(Screens.allText(door).contains("IsDebug : false"));
		((CheckBox) door.findViewById(com.melbetor.library.R.id.backdoor_debug)).performClick();
		assertTrue(DevUtil.isDebug());
		// The switch is turned back off after the check, so the debug setting does not carry into
		// later tests.
		DevUtil.setDebug(false);
	}

	@Test
	public void j21IdeaHomeSevenPagesJoinWithCodeType3AndConsultDials() {
		Activity main = openMyTab();
		main.findViewById(R.id.tab_1).performClick();
		// 首页数据（含理想家电话）到了
		assertTrue(Screens.waitFor(5000, () -> main.findViewById(R.id.menu_idea_home) != null && Screens.allText(main).contains("个楼盘")));
		FragmentActivity idea = (FragmentActivity) clickOpen(main, R.id.menu_idea_home, "IdeaHomeActivity_");
		// The number comes from the home data and is kept in a static field of IdeaHomeActivity.
		assertEquals("400-820-1212", IdeaHomeActivity.mIdeaHomeMobile);
		ViewPager pager = (ViewPager) idea.findViewById(R.id.pager);
		assertEquals(7, pager.getAdapter().getCount());
		for (int i = 0; i < 7; i++) {
			final int page = i;
			pager.setCurrentItem(page, false);
			// Each of the seven pages must create its fragment's view once it is selected.
			assertTrue(Screens.waitFor(2000, () -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView() != null));
		}
		idea.findViewById(R.id.btn_consult).performClick();
		// The consult button dials the stored number with ACTION_DIAL.
		Intent dial = shadowOf(idea).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-820-1212", dial.getDataString());

		// The join button is used from page 5.
		pager.setCurrentItem(5, false);
		Screens.settle(100);
		idea.findViewById(R.id.btn_join).performClick();
		Screens.settle(300);
		// The join form is a DialogFragment tagged "joinInIdeahome"; its fields are found in the
		// dialog's window.
		View form = ((DialogFragment) idea.getSupportFragmentManager().findFragmentByTag("joinInIdeahome")).getDialog().getWindow().getDecorView();
		String mobile = "13700001111";
		((EditText) form.findViewById(R.id.edt_name)).setText("张三");
		((EditText) form.findViewById(R.id.edt_mobile)).setText(mobile);
		form.findViewById(R.id.btn_get_verify_code).performClick();
		// Joining uses type 3 codes.
		assertTrue(Screens.waitFor(5000, () -> code(mobile, 3) != null));
		((EditText) form.findViewById(R.id.edt_verify_code)).setText(code(mobile, 3));
		form.findViewById(R.id.btn_join_idea_home).performClick();
		assertTrue(Screens.waitFor(5000, () -> toastIs("恭喜您成功加入理想家聚乐部")));
		assertNull(code(mobile, 3)); // 服务器用掉了这个码
	}

	@Test
	public void screensOwnChecksStopABadPhoneAShortCodeAShortPasswordAndAGuest() {
		Activity main = openMyTab();
		main.findViewById(R.id.collect_hourse).performClick();
		Screens.settle(200);
		// A guest tapping the favourites entry gets the login-first toast and no screen is
		// started.
		assertEquals(main.getString(R.string.setting_login_first), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		Activity login = clickOpen(main, R.id.user_unlogin, "LoginActivity_");
		type(login, R.id.login_edit_account, "12345");
		type(login, R.id.login_edit_password, PWD);
		login.findViewById(R.id.login_btn_submit).performClick();
		Screens.settle(500);
		// A 5-digit account fails the screen's own format check, and no request logs anyone in.
		assertEquals(login.getString(R.string.login_account_format_erro), String.valueOf(error(login, R.id.login_edit_account)));
		assertNull(user());

		Activity reg = clickOpen(login, R.id.right_tv, "RegisterActivity_");
		// A 10-digit number fails the same check on the register screen.
		type(reg, R.id.register_edit_account, "1391234567");
		reg.findViewById(R.id.get_auth_code_btn).performClick();
		Screens.settle(500);
		assertEquals(reg.getString(R.string.login_account_format_erro), String.valueOf(error(reg, R.id.register_edit_account)));
		assertNull(code("1391234567", 1));
		// The code button is enabled again after the refused request.
		assertTrue(reg.findViewById(R.id.get_auth_code_btn).isEnabled()); // 计时已复位

		type(reg, R.id.register_edit_account, "13912345678");
		// A 5-digit code is refused before the password step is shown.
		type(reg, R.id.register_psw_edit_text_auth_code, "12345");
		reg.findViewById(R.id.register_next).performClick();
		Screens.settle(300);
		assertEquals(reg.getString(R.string.modify_pwd_auth_code_rule), String.valueOf(error(reg, R.id.register_psw_edit_text_auth_code)));
		assertNull(reg.findViewById(R.id.register_psw_edit_text_password));

		// A 6-digit code passes the screen's check; the server only checks it when registering.
		type(reg, R.id.register_psw_edit_text_auth_code, "123456");
		reg.findViewById(R.id.register_next).performClick();
		assertTrue(Screens.waitFor(2000, () -> reg.findViewById(R.id.register_psw_edit_text_password) != null));
		type(reg, R.id.register_psw_edit_text_password, "abc");
		reg.findViewById(R.id.register_register).performClick();
		Screens.settle(500);
		assertEquals(reg.getString(R.string.password_rule), String.valueOf(error(reg, R.id.register_psw_edit_text_password)));
		// A 3-letter password is refused on the screen, so no account is created with it.
		assertFalse(serverLogin("13912345678", "abc"));
	}

	@Test
	public void serverRefusesAKnownMobileAndAWrongCodeAndTheScreenSaysSo() {
		Activity main = openMyTab();
		Activity login = clickOpen(main, R.id.user_unlogin, "LoginActivity_");
		Activity reg = clickOpen(login, R.id.right_tv, "RegisterActivity_");
		type(reg, R.id.register_edit_account, MOBILE);
		reg.findViewById(R.id.get_auth_code_btn).performClick();
		// The server refuses a code for a mobile that is already registered and writes no code.
		assertTrue(Screens.waitFor(5000, () -> ShadowToast.showedToast("该手机号已注册")));
		assertNull(code(MOBILE, 1));

		String mobile = "13912345678";
		type(reg, R.id.register_edit_account, mobile);
		String code = askCode(reg, R.id.get_auth_code_btn, mobile, 1);
		// Enters "000000" unless that is the real code, in which case it enters "111111", so the
		// entry never matches.
		type(reg, R.id.register_psw_edit_text_auth_code, code.equals("000000") ? "111111" : "000000");
		reg.findViewById(R.id.register_next).performClick();
		assertTrue(Screens.waitFor(2000, () -> reg.findViewById(R.id.register_psw_edit_text_password) != null));
		type(reg, R.id.register_psw_edit_text_password, "pass5678");
		reg.findViewById(R.id.register_register).performClick();
		assertTrue(Screens.waitFor(5000, () -> toastIs("验证码错误")));
		// A wrong code keeps the register screen open and creates no account.
		assertFalse(reg.isFinishing());
		assertNull(user());
		assertFalse(serverLogin(mobile, "pass5678"));

		Activity forget = clickOpen(login, R.id.login_tv_forget_psw, "ForgetPswActivity_");
		type(forget, R.id.forget_psw_edit_account, MOBILE);
		String code2 = askCode(forget, R.id.get_auth_code_btn, MOBILE, 2);
		type(forget, R.id.forget_psw_edit_text_auth_code, code2.equals("000000") ? "111111" : "000000");
		type(forget, R.id.forget_psw_edit_password, "newpass1");
		forget.findViewById(R.id.forget_psw_btn_submit).performClick();
		assertTrue(Screens.waitFor(5000, () -> toastIs("验证码错误")));
		assertFalse(forget.isFinishing());
		// A refused reset leaves the old password working.
		assertTrue(serverLogin(MOBILE, PWD));
	}

	@Test
	public void aStaleTokenGets20000AndTheAppLogsOutAndOpensLogin() {
		Activity main = loginFromMyTab();
		// 在别处登出：服务器丢掉了这个 token
		assertTrue(FangjiaDpUCApi.getInstance(main).postLogout(user()).isOk());
		backToMain();
		clickOpen(main, R.id.collect_hourse, "MyCollectedLPActivity_");
		// Opening favourites with the stale token is followed by a start of the login screen.
		Intent again = Screens.nextStarted(5000);
		assertEquals(LoginActivity_.class.getName(), again.getComponent().getClassName());
		assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
		// The app also clears its stored user.
		assertNull(user());
	}
}
