/*
 * Clickable text span that passes the clicked view's context to Branding.onLinkClick.
 */
package com.evrivo.branding;

import android.text.style.ClickableSpan;
import android.view.View;

final class BrandingLinkSpan extends ClickableSpan {
        public BrandingLinkSpan() {}

        @Override
        public final void onClick(View widget) {
            Branding.onLinkClick(widget.getContext());
        }
    }
