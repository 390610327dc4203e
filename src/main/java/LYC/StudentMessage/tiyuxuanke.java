/*
 * Shows one server page in a WebView under an existing login session. onCreate reads the "cookie"
 * extra from the launching Intent and stores it for the target URL, then sends an empty POST to
 * that URL so the request carries the session.
 */
package LYC.StudentMessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

/*体育选课*/
public class tiyuxuanke extends Activity {
	private WebView m_WebView;
	/**
	 * The same string sets the cookie's scope and is the page requested, so changing it moves both
	 * together.
	 */
	private String searchUrl="http://jwc.sut.edu.cn/ACTIONTYXK.APPPROCESS?mode=1";
    
	public void onResume() {
		super.onResume();
	}
	public void onPause() {
		super.onPause();
	}
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);	
	    setContentView(R.layout.tiyuxuanke);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.graderesult_title);
	    
        m_WebView=(WebView) findViewById(R.id.webView10);
        m_WebView.getSettings().setBuiltInZoomControls(true);
		Intent intent = getIntent(); 
		// getExtras() must not be null, so the launching Intent has to carry extras; if there is
		// no "cookie" key the value is null and the page is requested without a session.
		String cookie = intent.getExtras().getString("cookie");

		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();

		if (cookie != null) {
			cookieManager.setCookie(searchUrl, cookie);
			CookieSyncManager.getInstance().sync();
		}
		m_WebView.postUrl(searchUrl, null);
	}
}
