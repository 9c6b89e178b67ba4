// Ad SDK stand-in (an ad service, not rebuilt): only what the app calls.
// The banner is a plain solid bar, 50dp high.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        int height = Math.round(50 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Only paints a fixed color; the SDK's loadAd requests an ad over the network.
     */
    public void loadAd() {
        setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
    }

    public void destroy() {
    }
}
