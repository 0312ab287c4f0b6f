/*
 * Shows the privacy-policy page in a WebView, with the address read from a string resource and a
 * loading indicator shown until a page finishes. onCreateView inflates the layout, and init wires
 * the views, settings and client in one pass. The nested client keeps every followed link inside
 * the same WebView and hides the indicator.
 */
package com.jalbevia.attituderingtone.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.jalbevia.attituderingtone.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;

public class PrivacyPolicyFragment extends Fragment {

    private WebView webView;
    String url;
    AVLoadingIndicatorView loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        webView = view.findViewById(R.id.webView);
        loader = view.findViewById(R.id.loader);
        // getActivity() is non-null only while the fragment is attached, which holds during
        // onCreateView.
        url = getActivity().getResources().getString(R.string.privacy_policy);
        loader.setVisibility(View.VISIBLE);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
        webView.clearCache(true);
        webView.setWebViewClient(new MyBrowser(url, getActivity()));
    }

    private class MyBrowser extends WebViewClient {
        private String currentUrl;
        /**
         * Held weakly so the WebView's client does not keep the activity alive.
         */
        private WeakReference<Activity> mActivityRef;
        public MyBrowser(String url, Activity activity) {
            currentUrl = url;
            mActivityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A mailto link reloads the current page while the activity is still alive and is
            // otherwise dropped. Every branch returns true, so the WebView never navigates on its
            // own.
            if(url.startsWith("mailto:")) {

                if(mActivityRef.get() != null) {
                    view.reload();
                    return true;
                }

            } else {
                view.clearCache(true);
                view.loadUrl(url);
            }
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished page, but only init makes the loader visible, so later
            // navigations show no indicator.
            loader.setVisibility(View.GONE);
        }
    }

}
