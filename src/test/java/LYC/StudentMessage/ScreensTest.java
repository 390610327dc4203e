/*
 * Checks the eight screens one at a time, without the menu. For each screen it expects a WebView
 * under the given id and the passed cookie stored in CookieManager for that screen's page. For
 * most screens it also expects clicked links to load inside the same WebView. Further tests cover
 * a missing cookie, and the title and back-key wiring. LoginTest reuses SCREENS and PAGES, pairing
 * them with the menu's buttons by index.
 */
package LYC.StudentMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Each screen opened as the menu opens it: an intent with the session cookie in "cookie". */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	static final String JWC = "http://jwc.sut.edu.cn/";
	static final String SCORE = JWC + "ACTIONQUERYSTUDENTSCORE.APPPROCESS?mode=2";
	static final String REPORT = JWC + "ACTIONQUERYSTUDENTSCHOOLREPORT.APPPROCESS?mode=1";
	static final String GONGGAO = "http://jwzx.sut.edu.cn/jwc/content.jsp?id=45";
	static final String KAOPING = JWC + "ACTIONJSCHOSEAPPRAISESERIESID.APPPROCESS";
	static final String TIYU = JWC + "ACTIONTYXK.APPPROCESS?mode=1";
	static final String BAOMING = JWC + "ACTIONQUERYCLASSSCHEDULE.APPPROCESS";
	static final String DIGIT = "http://portal.sut.edu.cn/dcp/forward.action?path=/portal/portal&p=HomePage";

	/** The screens in the menu's order, and each one's page. */
	static final Class<?>[] SCREENS = {grade.class, graderesult.class, jiaowugonggao.class, jiaoxuekaoping.class,
			wangluoxuanke.class, tiyuxuanke.class, wangluobaoming.class, digit.class};
	/**
	 * Two screens share the announcement page, so GONGGAO appears twice. Index i here must match
	 * index i of SCREENS and of the menu's buttons.
	 */
	static final String[] PAGES = {SCORE, REPORT, GONGGAO, KAOPING, GONGGAO, TIYU, BAOMING, DIGIT};

	static Activity open(Class<? extends Activity> screen, String cookie)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("cookie", cookie);
		// setup() drives the activity to resumed, so whatever the screen does on create has
		// already run when this returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen with a cookie of its own, and checks that the cookie is set for its page. */
	static WebView openSignedIn(Class<? extends Activity> screen, int webViewId, String page)
	{
		// The cookie is derived from the class name so each screen gets a distinct value, for
		// example "JSESSIONID=grade" for grade.
		String cookie = "JSESSIONID=" + screen.getSimpleName();
		WebView webView = (WebView) open(screen, cookie).findViewById(webViewId);
		assertNotNull(webView);
		// getCookie looks up by URL, so this also proves the screen stored the cookie against its
		// own page and not another address.
		assertEquals(cookie, CookieManager.getInstance().getCookie(page));
		return webView;
	}

	static void assertLinkLoadsInside(WebView webView)
	{
		String link = "http://jwc.sut.edu.cn/next.html";
		// The screen's WebViewClient must claim the link by returning true and load it itself; the
		// shadow records the last URL given to loadUrl.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
		assertEquals(link, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void scoreQuery()
	{
		assertLinkLoadsInside(openSignedIn(grade.class, R.id.webView1, SCORE));
	}

	@Test
	public void schoolReport()
	{
		openSignedIn(graderesult.class, R.id.webView1, REPORT);
	}

	@Test
	public void announcements()
	{
		assertLinkLoadsInside(openSignedIn(jiaowugonggao.class, R.id.webView4, GONGGAO));
	}

	@Test
	public void teachingEvaluation()
	{
		assertLinkLoadsInside(openSignedIn(jiaoxuekaoping.class, R.id.webView7, KAOPING));
	}

	@Test
	public void onlineCourseSelection()
	{
		assertLinkLoadsInside(openSignedIn(wangluoxuanke.class, R.id.webView4, GONGGAO));
	}

	@Test
	public void peCourseSelection()
	{
		openSignedIn(tiyuxuanke.class, R.id.webView10, TIYU);
	}

	@Test
	public void onlineRegistration()
	{
		assertLinkLoadsInside(openSignedIn(wangluobaoming.class, R.id.webView3, BAOMING));
	}

	@Test
	public void digitalCampus()
	{
		assertLinkLoadsInside(openSignedIn(digit.class, R.id.webView6, DIGIT));
	}

	@Test
	public void withoutCookieEachScreenOpensAndSetsNone()
	{
		for (Class<?> screen : SCREENS)
		{
			// The store is cleared first, so hasCookies below reflects only this screen.
			CookieManager.getInstance().removeAllCookie();
			// With a null "cookie" extra, each screen must still stay open and store no cookie at
			// all.
			Activity activity = open(screen.asSubclass(Activity.class), null);
			assertFalse(screen.getSimpleName(), activity.isFinishing());
			assertFalse(screen.getSimpleName(), CookieManager.getInstance().hasCookies());
		}
	}

	@Test
	public void titleShowsThePageAndBackStepsThroughItsHistory()
	{
		Class<?>[] screens = {digit.class, jiaowugonggao.class, jiaoxuekaoping.class, wangluoxuanke.class};
		// WebView ids pair with screens by index; two of these screens both use webView4.
		int[] webViews = {R.id.webView6, R.id.webView4, R.id.webView7, R.id.webView4};
		for (int i = 0; i < screens.length; i++)
		{
			Activity activity = open(screens[i].asSubclass(Activity.class), "JSESSIONID=1");
			WebView webView = (WebView) activity.findViewById(webViews[i]);
			ShadowWebView shadow = shadowOf(webView);
			// A title is fed through the screen's WebChromeClient as if a page had loaded, and the
			// activity title must follow it.
			shadow.getWebChromeClient().onReceivedTitle(webView, "教务公告");
			assertEquals("教务公告", activity.getTitle().toString());

			// With history, back must call goBack once and keep the activity open. With none, back
			// must finish it without calling goBack again, so the count stays at 1.
			shadow.setCanGoBack(true);
			back(activity);
			assertEquals(1, shadow.getGoBackInvocations());
			assertFalse(activity.isFinishing());

			shadow.setCanGoBack(false);
			back(activity);
			assertEquals(1, shadow.getGoBackInvocations());
			assertTrue(screens[i].getSimpleName(), activity.isFinishing());
		}
	}

	static void back(Activity activity)
	{
		// A full press is sent, key down then key up, as the hardware key would send it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
