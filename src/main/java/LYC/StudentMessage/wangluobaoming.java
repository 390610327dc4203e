/*
 * Opens a server page in a WebView with JavaScript, zoom and overview fit turned on, and picks its
 * default zoom from the screen density. Every link navigation stays inside the view. The session
 * cookie passed in the Intent extra "cookie" is written for the target URL before the page is
 * requested with an empty POST, so the page opens already logged in.
 */
package LYC.StudentMessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/*网络报名*/
public class wangluobaoming extends Activity {
	private WebView m_WebView;
    /**
     * Used both as the cookie's scope and as the page posted to, so the two always match.
     */
    private String searchUrl="http://jwc.sut.edu.cn/ACTIONQUERYCLASSSCHEDULE.APPPROCESS";
    
	public void onResume() {
		super.onResume();
	}
	public void onPause() {
		super.onPause();
	}
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
 	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    setContentView(R.layout.wangluobaoming);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.graderesult_title);
        m_WebView=(WebView) findViewById(R.id.webView3);
        WebSettings m_WebSettings = this.m_WebView.getSettings();
        this.m_WebView.getSettings().setJavaScriptEnabled(true);
        m_WebSettings.setBuiltInZoomControls(true);         //display zoom control
        m_WebSettings.setSupportZoom(true);                 //If support zoom
        m_WebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//support multi_window
        m_WebSettings.setBuiltInZoomControls(true);         // display zoom control
        m_WebSettings.setPluginsEnabled(true);        
        m_WebSettings.setUseWideViewPort(true);              //zoom out the website
        m_WebSettings.setLoadWithOverviewMode(true);  
        
     /*setDefaultZoom 
       Set the zoom ratio of a webpage when displaying,{ZoomDensity.CLOSE, ZoomDensity.MEDIUM ,ZoomDensity.FAR}
    */
       DisplayMetrics metrics = new DisplayMetrics();
       this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
       // A 240 dpi screen equals DENSITY_HIGH and gets FAR, 160 gets MEDIUM and 120 gets CLOSE.
       // Any other density, such as 320, matches no branch and keeps the WebView's own default
       // zoom.
       int mDensity = metrics.densityDpi;    
       if(mDensity == DisplayMetrics.DENSITY_HIGH) 
       {
    	   m_WebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
       }
       else if(mDensity == DisplayMetrics.DENSITY_MEDIUM) 
       {
    	   m_WebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
       }
       else if(mDensity == DisplayMetrics.DENSITY_LOW) 
       {
    	   m_WebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
       } 
       else if(mDensity==DisplayMetrics.DENSITY_HIGH)
       {
    	   m_WebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
       }
       else if(mDensity==DisplayMetrics.DENSITY_LOW)
       {
    	   m_WebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
       }  
		this.m_WebView.getSettings().setJavaScriptEnabled(true);
        //在WebView内部打开链接
        this.m_WebView.setWebViewClient(new WebViewClient(){
            // Loading the url on the same view and returning true stops the system from handing
            // the link to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });  
        //使用cookie避免重复登录
		Intent intent = getIntent(); 
		// Needs extras on the Intent, because getExtras() is dereferenced directly; a missing key
		// only skips the cookie step.
		String cookie = intent.getExtras().getString("cookie");

		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();

		if (cookie != null) {
			cookieManager.setCookie(searchUrl, cookie);
			CookieSyncManager.getInstance().sync();
		}
		// The cookie must be stored before this call so the request sends it; a null body posts no
		// form data.
		m_WebView.postUrl(searchUrl, null);
	}
}
