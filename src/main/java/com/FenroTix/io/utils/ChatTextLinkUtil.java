/*
 * Shows chat text in a TextView with web URLs turned into underlined blue links, which open inside
 * the app's H5Activity instead of an outside browser. setMessageTextWithLinks lets Linkify find
 * the URLs, then replaces each resulting URLSpan with an InAppBrowserUrlSpan over the same range.
 */
package com.FenroTix.io.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.FenroTix.io.activity.H5Activity;

public final class ChatTextLinkUtil {

    private static final int LINK_COLOR = Color.parseColor("#2196F3");

    private ChatTextLinkUtil() {
    }

    public static void setMessageTextWithLinks(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // A null TextView does nothing, and null text is shown as empty.
        String safeText = text != null ? text : "";
        SpannableString spannableString = new SpannableString(safeText);
        Linkify.addLinks(spannableString, Linkify.WEB_URLS);
        URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            int flags = spannableString.getSpanFlags(span);
            String url = span.getURL();
            // The original span is removed because LinkMovementMethod clicks only the first
            // clickable span it finds at the touch point, and a plain URLSpan would open the link
            // in an outside app; start, end and flags are read first so the replacement covers
            // exactly the same text.
            spannableString.removeSpan(span);
            spannableString.setSpan(new InAppBrowserUrlSpan(url), start, end, flags);
            spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(LINK_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
        // Without this movement method, taps on the spans would never reach their onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static final class InAppBrowserUrlSpan extends URLSpan {

        InAppBrowserUrlSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            // Opens the span's URL in H5Activity from the tapped view's context, passing an empty
            // third argument.
            H5Activity.start(widget.getContext(), getURL(), "");
        }
    }
}
