/*
 * A WebView that makes its protected horizontal scroll range readable from outside through a
 * public getter.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public class ScrollRangeWebView extends WebView {

    public ScrollRangeWebView(Context context)
    {
        super(context);
    }

    public int getHorizontalScrollRange() {
        return computeHorizontalScrollRange();
    }
}
