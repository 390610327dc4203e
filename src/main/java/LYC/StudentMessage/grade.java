/*
 * Shows a score query page in a WebView, sending the session cookie passed in by the launching
 * screen. onCreate configures zoom and scripts, keeps followed links in this view, stores the
 * cookie for the query address and only then posts to it.
 */
package LYC.StudentMessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class grade extends Activity
{
	private WebView m_WebView;
	/**
	 * Both the loaded address and the cookie's target, so the two must match.
	 */
	private String searchUrl = "http://jwc.sut.edu.cn/ACTIONQUERYSTUDENTSCORE.APPPROCESS?mode=2";

	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Requested before setContentView so the custom title set below can apply.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		setContentView(R.layout.graderesult);
				
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.graderesult_title);

		m_WebView = (WebView)findViewById(R.id.webView1);
		WebSettings m_WebSettings = m_WebView.getSettings();
		m_WebView.getSettings().setJavaScriptEnabled(true);
		
		m_WebSettings.setBuiltInZoomControls(true);
		m_WebSettings.setSupportZoom(true);
		
		m_WebSettings.setJavaScriptEnabled(true);
		m_WebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		
		m_WebSettings.setBuiltInZoomControls(true);
		m_WebSettings.setPluginsEnabled(true);
		m_WebSettings.setUseWideViewPort(true);
		m_WebSettings.setLoadWithOverviewMode(true);
		
		
		m_WebView.getSettings().setJavaScriptEnabled(true);
		
		m_WebView.setWebViewClient(new WebViewClient()
		{
			public boolean shouldOverrideUrlLoading(WebView view,String url)
			{
				// Returning true after loading keeps links inside this view rather than handing
				// them to another app.
				view.loadUrl(url);
				return true;
			}
		});
		
		Intent intentCookie = this.getIntent();
		String cookie = intentCookie.getExtras().getString("cookie");
		
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		if (cookie != null)
		{
			// Stored and synced before postUrl so the request carries the session; skipped when no
			// "cookie" extra was sent.
			cookieManager.setCookie(searchUrl, cookie);
			CookieSyncManager.getInstance().sync();
		}
		
		m_WebView.postUrl(searchUrl, null);
	}

	public void onResume()
	{
		super.onResume();
	}

	public void onPause()
	{
		super.onPause();
	}

}
