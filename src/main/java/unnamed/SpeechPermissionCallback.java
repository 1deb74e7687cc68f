package unnamed;

/**
 * SpeechToText's name for the permission outcome: onGranted/onDenied/onNotInvoked of
 * PermissionCallback.
 */
public interface SpeechPermissionCallback extends PermissionCallback {
}
