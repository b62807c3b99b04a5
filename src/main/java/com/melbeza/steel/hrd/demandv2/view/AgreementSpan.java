/*
 * Styles and handles a tappable span in CompanySupplementFragment's text. A tap opens a fixed
 * agreement page in WebViewActivity, using the fragment's activity. The span is drawn in the
 * common blue color with no underline.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.melbeza.steel.R;
import com.melbeza.steel.im.web.WebViewActivity;

class AgreementSpan extends ClickableSpan {
    final CompanySupplementFragment fragment;
      AgreementSpan(CompanySupplementFragment companySupplementFragment) {
          fragment = companySupplementFragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebViewActivity.startWebViewActivity(fragment.getActivity(), "https://portal.example/gzl/201810/t20181010_119653.html");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // super runs first, so the link styling it applies is then overridden by the two lines
        // below.
        ds.setUnderlineText(false);
        ds.setColor(fragment.getResources().getColor(R.color.common_blue));
    }
}
