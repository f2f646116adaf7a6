// Stand-in for AgentWeb (com.just.library): a WebView put into a parent, with a progress line.
package com.just.library;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Builds a WebView into the given parent (optionally under a thin progress line) and loads a URL.
 */
public class AgentWeb {
    private final WebView mWebView;

    /** strict also blocks file access from pages. */
    public enum SecurityType {
        default_check, strict
    }

    private AgentWeb(Builder builder) {
        Activity activity = builder.mActivity;
        mWebView = new WebView(activity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        if (builder.mSecurityType == SecurityType.strict) {
            mWebView.getSettings().setAllowFileAccess(false);
        }
        mWebView.setWebViewClient(builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient());
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (builder.mIndicator) {
            // This stub uses a plain horizontal ProgressBar, while AgentWeb draws its own animated
            // indicator view.
            final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            if (builder.mIndicatorColor != 0) {
                bar.setProgressTintList(android.content.res.ColorStateList.valueOf(builder.mIndicatorColor));
            }
            int height = (int) (builder.mIndicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.max(height, 1)));
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    bar.setProgress(newProgress);
                    bar.setVisibility(newProgress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
                }
            });
        }
        builder.mParent.addView(frame, builder.mLayoutParams);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * This stub returns the same AgentWeb, while in AgentWeb the ready step returns a separate
     * PreAgentWeb whose go loads the URL.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    /**
     * Collects the parent, indicator, security and client before the WebView is made.
     */
    public static class Builder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mIndicator = true;
        private int mIndicatorColor;
        private int mIndicatorHeightDp = 2;
        private SecurityType mSecurityType = SecurityType.default_check;
        private WebViewClient mWebViewClient;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            mIndicator = true;
            return this;
        }

        public Builder closeProgressBar() {
            mIndicator = false;
            return this;
        }

        public Builder setIndicatorColorWithHeight(int color, int heightDp) {
            mIndicatorColor = color;
            mIndicatorHeightDp = heightDp;
            return this;
        }

        public Builder setSecutityType(SecurityType securityType) {
            mSecurityType = securityType;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
