/*
 * Callback for scroll changes of a ScrollViewExt, with the new and old offsets.
 */
package unnamed;

import com.jalvovik.IDBI.helper.ScrollViewExt;

public interface ScrollViewListener {

    void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);

    void onScrollUpdated(int oldy, int y);
}
