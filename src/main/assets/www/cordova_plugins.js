cordova.define('cordova/plugin_list', function(require, exports, module) {
    module.exports = [
        {
            "id": "cordova-plugin-mfp.mfp",
            "file": "plugins/cordova-plugin-mfp/bootstrap.js",
            "pluginId": "cordova-plugin-mfp",
            "runs": true
        }
    ];
    module.exports.metadata = {
        "cordova-plugin-mfp": "8.0.2024082705"
    };
});
