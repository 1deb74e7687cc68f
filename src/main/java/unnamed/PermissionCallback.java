package unnamed;

/**
 * Outcome of a runtime-permission request. The permission activities call
 * onGranted/onDenied/onNotInvoked (Html2pdf also onError); the web layer's
 * listeners take the WebFramework form.
 */
public interface PermissionCallback extends WebFramework {

    default void onGranted() {
    }

    default void onDenied() {
    }

    default void onNotInvoked() {
    }

    default void onError() {
    }
}
