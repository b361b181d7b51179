/*
 * Each constructor adds a horizontal ProgressBar as a child of the WebView and installs a
 * ProgressChromeClient. setWebChromeClient is overridden, so a client from the caller is wrapped
 * rather than replacing the wrapper. The wrapper moves the bar in onProgressChanged and forwards
 * that call and each other overridden callback to the wrapped client, passing its return values
 * back unchanged. When no caller client exists, it wraps a plain WebChromeClient.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin loading bar along its top edge that fills with the page's progress and
 * hides at 100%. A WebChromeClient set by the caller still gets every callback.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

    /**
     * Created once in init; only the wrapper's onProgressChanged changes it afterwards.
     */
    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // progressBarStyleHorizontal gives the flat determinate bar; the default style is an
        // indeterminate spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp in pixels, truncated by the int cast: at density 2.75 this is 8.25, so 8px.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView lays out children as an AbsoluteLayout, so these params pin the bar at x 0, y 0
        // across the full width.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // With a max of 100, the 0–100 value from onProgressChanged maps straight onto the bar.
        progressBar.setMax(100);
        addView(progressBar);
        // Wrapping no client makes the bar move even if the caller never sets a chrome client.
        super.setWebChromeClient(new ProgressChromeClient(null));
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Replaces the earlier wrapper. Passing null returns to bar-only behaviour, because the
        // wrapper substitutes a default client.
        super.setWebChromeClient(new ProgressChromeClient(client));
    }

    /**
     * Not static, so it can reach the enclosing view's progressBar.
     */
    private class ProgressChromeClient extends WebChromeClient {
        /**
         * Never null after construction, so none of the forwarding calls need a null check.
         */
        private final WebChromeClient client;

        /** Without a caller's client, the other callbacks get WebChromeClient's defaults. */
        ProgressChromeClient(WebChromeClient client) {
            this.client = client != null ? client : new WebChromeClient();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 or more the bar is GONE and takes no space. A later load reporting a lower
            // value makes it visible again.
            if (newProgress >= 100) {
                progressBar.setVisibility(GONE);
            } else {
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            // The caller's client sees the progress after the bar has been updated.
            client.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            client.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            client.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            client.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            client.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            client.onHideCustomView();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The wrapped client's answer decides whether a new window is created; it is returned
            // untouched.
            return client.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onRequestFocus(WebView view) {
            client.onRequestFocus(view);
        }

        @Override
        public void onCloseWindow(WebView window) {
            client.onCloseWindow(window);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The boolean tells WebView whether the client handled the dialog, and it is passed
            // back as is; the same holds for the other Js callbacks below.
            return client.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return client.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return client.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return client.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            client.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            client.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            client.onPermissionRequest(request);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            client.onPermissionRequestCanceled(request);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return client.onConsoleMessage(consoleMessage);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A null from the default client means WebView uses its own poster.
            return client.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return client.getVideoLoadingProgressView();
        }

        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            client.getVisitedHistory(callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Passes the client's boolean straight back; only the wrapped client decides whether
            // it will answer filePathCallback.
            return client.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
