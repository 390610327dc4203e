/*
 * Opens a portal page in a WebView using the session cookie handed over by the launching screen.
 * onCreate sets up the view, stores the cookie for the page's address, then posts to it. The
 * WebViewClient keeps followed links in the same view, and the WebChromeClient mirrors progress
 * and title onto the window. onKeyDown walks back through that history before letting the back key
 * leave.
 */
package LYC.StudentMessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class digit extends Activity
{
	private WebView m_WebView;
	private String searchUrl = "http://portal.sut.edu.cn/dcp/forward.action?path=/portal/portal&p=HomePage";
    /**
     * Captured for the anonymous WebChromeClient, whose own this is not the Activity.
     */
    final Activity activity = this;

	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
        // Must be requested before setContentView adds content, or the window rejects it.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.digit);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.graderesult_title);

		m_WebView = (WebView)findViewById(R.id.webView6);
		WebSettings m_WebSettings = m_WebView.getSettings();
		
		m_WebSettings.setSupportZoom(true);
		
		m_WebSettings.setJavaScriptEnabled(true);
		m_WebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		
		m_WebSettings.setBuiltInZoomControls(true);
		m_WebSettings.setPluginsEnabled(true);
		m_WebSettings.setUseWideViewPort(true);
		m_WebSettings.setLoadWithOverviewMode(true);
		
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		int mDensity = mDisplayMetrics.densityDpi;
		// Default zoom follows density: densityDpi 240 gives FAR, 160 gives MEDIUM and 120 gives
		// CLOSE; a value like 320 matches nothing and keeps the WebView default.
		if (mDensity == DisplayMetrics.DENSITY_HIGH)
		{
			m_WebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
		else if (mDensity == DisplayMetrics.DENSITY_MEDIUM)
		{
			m_WebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}
		else if (mDensity == DisplayMetrics.DENSITY_LOW)
		{
			m_WebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}
		else if (mDensity == DisplayMetrics.DENSITY_HIGH)
		{
			m_WebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
		else if (mDensity == DisplayMetrics.DENSITY_LOW)
		{
			m_WebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
		
		m_WebView.getSettings().setJavaScriptEnabled(true);
		
		m_WebView.setWebViewClient(new WebViewClient()
		{
			public boolean shouldOverrideUrlLoading(WebView view,String url)
			{
				// Loading here and returning true keeps links inside this view, which builds the
				// history onKeyDown uses.
				view.loadUrl(url);
				return true;
			}
		});
		
		Intent intentCookie = this.getIntent();
		// The cookie is bound to searchUrl and synced before postUrl, so the request carries the
		// session; without the extra, no session is sent.
		String cookie = intentCookie.getExtras().getString("cookie");
		
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		if (cookie != null)
		{
			cookieManager.setCookie(searchUrl, cookie);
			CookieSyncManager.getInstance().sync();
		}
		
		m_WebView.postUrl(searchUrl, null);
        m_WebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // WebView reports 0 to 100 and the window bar runs 0 to 10000, so 50 becomes 5000,
                // half full.
                activity.setProgress(progress * 100);
            }
            public void onReceivedTitle(WebView view, String title) {
                activity.setTitle(title);
            }
        });

	}

	public void onResume()
	{
		super.onResume();
	}

	public void onPause()
	{
		super.onPause();
	}
	
    //重写onKeyDown方法
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //如果返回键按下,webView可以返回并且历史列表不为空的情况下
    	boolean returnVal = false;
        // Consumes back while history remains; otherwise default handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && m_WebView.canGoBack())
        {
        	m_WebView.goBack(); //goBack()表示返回webView的上一页面      
    		returnVal = true; 
        }
        else 
        { 
        	returnVal = super.onKeyDown(keyCode, event); 
        }
        return returnVal; 
    }

}
