package unnamed;

/**
 * A component that may dispatch scroll events to coordinate their layout in response to nested
 * scrolling operations on the view hierarchy.
 */
public interface NestedScrollDispatcher extends NestedScrollChild {

    void dispatchNestedScroll(
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            @MaybeNull int[] offsetInWindow,
            int type,
            @NonNull int[] consumed);

}
