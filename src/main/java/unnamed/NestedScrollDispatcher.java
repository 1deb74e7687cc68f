package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;

/**
 * A component that may dispatch scroll events to coordinate their layout in response to nested
 * scrolling operations on the view hierarchy.
 */
public interface NestedScrollDispatcher extends NestedScrollingChild2 {

    void dispatchNestedScroll(
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            @Nullable int[] offsetInWindow,
            int type,
            @NonNull int[] consumed);

}
