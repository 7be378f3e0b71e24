/*
 * Shows the terms and conditions page in a WebView, loading the termscond_url string resource once
 * the view is inflated. It uses the same activity_policy layout as the policy fragment.
 */
package com.welletro.memo.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welletro.memo.R;

import androidx.fragment.app.Fragment;

public class TermsFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    WebView webView;

    public TermsFragment() {
    }

    private void loadTermsPage() {
        webView = (WebView) rootView.findViewById(R.id.web_view);
        webView.loadUrl(getResources().getString(R.string.termscond_url));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_policy, container, false);

        // Runs after rootView is set, because loadTermsPage searches rootView for the WebView.
        loadTermsPage();

        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

}
