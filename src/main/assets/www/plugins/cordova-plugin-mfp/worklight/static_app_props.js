// WLClient configuration variables (written by the mfp Cordova hooks in a Cordova CLI build).
var WL = WL ? WL : {};
WL.StaticAppProps = {
    "APP_ID": "com.jalvovik.IDBI",
    "APP_VERSION": "3.8",
    "WORKLIGHT_PLATFORM_VERSION": "8.0.0.00",
    "WORKLIGHT_NATIVE_VERSION": "8.0.0.00",
    "LANGUAGE_PREFERENCES": "en",
    "API_PROXY_URL": "/adapters/MobileAPIProxy",
    "ENVIRONMENT": "android",
    "WORKLIGHT_ROOT_URL": "/apps/services/api/com.jalvovik.IDBI/android/",
    "APP_SERVICES_URL": "/apps/services/"
};
