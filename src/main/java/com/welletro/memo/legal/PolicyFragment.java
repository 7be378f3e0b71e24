/*
 * Shows the privacy policy page in a WebView. The address comes from the policy_privacy_url string
 * resource and loads as soon as the fragment's view is inflated.
 */
package com.welletro.memo.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welletro.memo.R;

import androidx.fragment.app.Fragment;

public class PolicyFragment extends Fragment implements View.OnClickListener {


    private View rootView;

    WebView webView;

    public PolicyFragment() {

    }

    private void loadPolicyPage() {
        webView = (WebView) rootView.findViewById(R.id.web_view);
        webView.loadUrl(getResources().getString(R.string.policy_privacy_url));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_policy, container, false);

        // Must follow the inflate above, because loadPolicyPage looks up the WebView inside
        // rootView.
        loadPolicyPage();

        return rootView;
    }


    @Override
    public void onClick(View v) {

    }
}
