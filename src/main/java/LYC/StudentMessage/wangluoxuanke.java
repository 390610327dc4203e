/*
 * Displays a server page in a WebView with JavaScript, plugins, zoom and overview fit enabled, and
 * a default zoom chosen from the screen density. onCreate stores the session cookie from the
 * Intent extra "cookie" and posts an empty request. It then installs a WebChromeClient that copies
 * load progress and the page title into the window. The Back key walks back through the WebView's
 * history before it leaves the activity.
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

/*网络选课*/
public class wangluoxuanke extends Activity {
	/**
	 * Kept so the anonymous WebChromeClient can reach the activity, where "this" would mean the
	 * client itself.
	 */
	final Activity activity = this;	
	private WebView m_WebView;
    private String searchUrl="http://jwzx.sut.edu.cn/jwc/content.jsp?id=45";
    
	@Override
	public void onResume() {
		super.onResume();		
	}	
	@Override
	public void onPause() {
		super.onPause();
	}	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Features must be requested before setContentView. This one enables the window progress
	    // bar that setProgress feeds below.
	    getWindow().requestFeature(Window.FEATURE_PROGRESS);
	    setContentView(R.layout.jiaowugonggao);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.graderesult_title);
        m_WebView=(WebView) findViewById(R.id.webView4);
   
        WebSettings m_WebSettings = this.m_WebView.getSettings();
        m_WebSettings.setSupportZoom(true);                 //If support zoom
        m_WebSettings.setJavaScriptEnabled(true);           //enable Java Script
        m_WebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//support multi_window
        m_WebSettings.setBuiltInZoomControls(true);         //display zoom control
        m_WebSettings.setPluginsEnabled(true);              //support Plugins
        //if set true then use wide view port of your screen to show web pages
        m_WebSettings.setUseWideViewPort(true);             //zoom out the website
        //if set true then load web page as a whole picture
        m_WebSettings.setLoadWithOverviewMode(true);
        /*setDefaultZoom 
                     Set the zoom ratio of a webpage when displaying{ZoomDensity.CLOSE, ZoomDensity.MEDIUM ,ZoomDensity.FAR}
        */
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, 240 dpi maps to FAR, 160 to MEDIUM and 120 to CLOSE. Densities outside
        // these three keep the WebView default.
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
            // Reloads the clicked url in this view and reports it as handled, so the navigation
            // never leaves the activity.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }});  
     /* 使用cookie避免重复登录*/
		Intent intent = getIntent(); 
		// Requires the Intent to carry extras; without a "cookie" value the POST goes out with no
		// session.
		String cookie = intent.getExtras().getString("cookie");

		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();

		if (cookie != null) {
			cookieManager.setCookie(searchUrl, cookie);
			CookieSyncManager.getInstance().sync();
		}
		m_WebView.postUrl(searchUrl, null);   
        
	        //在标题栏显示加载进度和页面标题
	        m_WebView.setWebChromeClient(new WebChromeClient() {
	            
	            @Override
	            public void onProgressChanged(WebView view, int newProgress) {
	                // WebView reports 0 to 100, but the window bar spans 0 to 10000. So 45 becomes
	                // 4500, and 100 becomes 10000, the end value at which the bar is hidden.
	                activity.setProgress(newProgress*100);
	                
	            }
	            
	            @Override
	            public void onReceivedTitle(WebView view, String title) {
	                // Each title the page reports replaces the activity title.
	                activity.setTitle(title);
	            }
	            
	        });
	}
    /*
     * 按返回键时的处理
     */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is consumed only while there is history. On the first page it falls through to the
	    // default handling, which finishes the activity.
	    if(keyCode == KeyEvent.KEYCODE_BACK && m_WebView.canGoBack()) 
	      {
	    	m_WebView.goBack(); //goBack()表示返回WebView的上一页面
	    	return true;
	      }
	      else
	       return super.onKeyDown(keyCode, event);
	}	
}
