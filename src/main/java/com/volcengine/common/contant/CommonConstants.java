/*
 * Collects the fixed strings shared across the SDK: map keys for request, response, error, plugin,
 * download and device fields, level values, and stage event names from config auth through plugin
 * loading and app lifecycle. Every member is static, and all are final except CloudManagerImpl,
 * which any code may reassign. Where these strings serve as map keys they match by exact value, so
 * changing one breaks any reader or writer still using the old string. Some constants share a
 * value, such as code and error, so they cannot act as separate keys in one map.
 */
package com.volcengine.common.contant;

import annotation.OrderRecordModel2;

@OrderRecordModel2
public class CommonConstants {

    /**
     * Keys for describing one request: its parameters, retry count, server date, status code,
     * response body and URL.
     */
    public static final String KEY_REQUEST_PARAMS = "request_params";

    public static final String KEY_RETRY_TIMES = "retry_times";

    public static final String KEY_SERVER_DATE = "server_date";

    public static final String KEY_STATUS_CODE = "status_code";

    public static final String KEY_RESPONSE = "response";

    public static final String KEY_URL = "url";

    /**
     * The error keys use camel case (errCode, errMsg) while most neighbouring keys use snake case,
     * so readers must match the exact spelling.
     */
    public static final String KEY_ERROR_CODE = "errCode";

    public static final String KEY_ERR_MSG = "errMsg";

    /**
     * Unlike the other keys, this value repeats the constant's own upper-case name, so the stored
     * key is KEY_ACTIVITY_EVENT itself.
     */
    public static final String KEY_ACTIVITY_EVENT = "KEY_ACTIVITY_EVENT";

    public static final String KEY_ACTIVITY_DATA = "KEY_ACTIVITY_DATA";

    public static final String KEY_MESSAGE = "message";

    /**
     * The level key pairs with the VALUE_LEVEL_* strings defined below: error, info or warning.
     */
    public static final String KEY_LEVEL = "level";

    public static final String KEY_EXTRA = "extra";

    public static final String KEY_MEMORY_LEVEL = "memory_level";

    public static final String KEY_FOREGROUND = "isForeground";

    /**
     * Two type tags, veGame and vePhone; the first also begins each ABI feature key in
     * InternalConstants.
     */
    public static final String GAME_TYPE = "veGame";
    public static final String PHONE_TYPE = "vePhone";
    public static final String KEY_AUTH_URL = "auth_Url";
    /**
     * Plugin keys: one plugin's name, URL, file name and zip path, followed by lists of configs,
     * download sources, downloads, plugins to load and local plugins.
     */
    public static final String KEY_PLUGIN_CONFIG = "plugin_config";

    public static final String KEY_PLUGIN_NAME = "plugin_name";

    public static final String KEY_PLUGIN_URL = "plugin_url";
    public static final String KEY_PLUGIN_FILE_NAME = "plugin_file_name";

    public static final String KEY_PLUGIN_ZIP_PATH = "plugin_zip_path";
    public static final String KEY_PLUGIN_CONFIG_LIST = "plugin_config_list";

    public static final String KEY_PLUGIN_DOWNLOAD_SOURCE = "plugin_download_source";

    public static final String KEY_PLUGIN_DOWNLOAD_LIST = "plugin_download_list";

    public static final String KEY_TO_LOAD_PLUGIN_LIST = "to_load_plugin_list";

    public static final String KEY_LOCAL_PLUGIN_LIST = "local_plugin_list";

    public static final String KEY_PLUGIN_UNZIP_EXCEPTION = "plugin_unzip_exception";
    public static final String MOUNT_WS_URL = "mount_ws_url";
    public static final String MOUNT_WS_TOKEN = "mount_ws_token";

    public static final String EVENT_SDK_CRASH = "sdk_crash";
    public static final String KEY_TIME = "time";
    /**
     * This field is not final, so any code can replace it at run time, and readers see whatever
     * value was last assigned; it holds a fully qualified class name, not a map key.
     */
    public static String CloudManagerImpl = "com.volcengine.cloudcore.pluginimpl.CloudManagerImpl";

    /**
     * KEY_CODE and key_code both hold code, so writing both into one map keeps only the later
     * value.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_COST = "cost";
    public static final String KEY_ABI = "abi";

    /**
     * These are the level values; VALUE_LEVEL_ERROR equals key_error below, as both are error.
     */
    public static final String VALUE_LEVEL_ERROR = "error";
    public static final String VALUE_LEVEL_INFO = "info";
    public static final String VALUE_LEVEL_WARNING = "warning";

    /**
     * Duration keys: the Android one is stored as and_duration, which is shorter than its constant
     * name.
     */
    public static final String KEY_PAAS_DURATION = "paas_duration";
    public static final String KEY_ANDROID_DURATION = "and_duration";
    public static final String M_EVENT_CRASH = "event_crash";

    /**
     * The normal state is written as the two-letter string NA.
     */
    public static final String M_NORMAl_STATE = "NA";

    /**
     * The origin error keys are different strings from errCode and errMsg, so both pairs can sit
     * in one map without overwriting each other.
     */
    public static final String KEY_ORIGIN_ERR_CODE = "originErrCode";

    public static final String KEY_ORIGIN_ERR_MSG = "originErrMsg";
    /**
     * Lower-camel keys for session, timing, device, app, game and account fields; their values
     * keep the case shown, such as DID, UUID and OS in capitals.
     */
    public static final String key_initSessionId = "initSessionId";

    public static final String key_ts = "ts";

    public static final String key_code = "code";

    public static final String key_cpuABIType = "cpuABIType";

    public static final String key_appId = "appId";

    public static final String key_DID = "DID";

    public static final String key_UUID = "UUID";

    public static final String key_orientation = "orientation";

    public static final String key_OS = "OS";

    public static final String key_OSVersion = "OSVersion";

    public static final String key_aid = "aid";

    public static final String key_gameId = "gameId";

    public static final String key_accountId = "accountId";

    public static final String key_initDelayTime = "initDelayTime";
    /**
     * Typed Object rather than String, so passing it where a String is required needs a cast; its
     * value is Android.
     */
    public static final Object VALUE_OS = "Android";
    public static final String key_durationFromStart = "durationFromStart";

    public static final String key_error = "error";

    /**
     * Stage event names, mostly grouped in start, failed and succeed sets; each value is the
     * constant's own name except for the two app-state events further down.
     */
    public static final String event_startRequestConfigAuth = "event_startRequestConfigAuth";

    public static final String event_startRequestConfigAuthFailed = "event_startRequestConfigAuthFailed";

    public static final String event_startRequestConfigAuthSucceed = "event_startRequestConfigAuthSucceed";

    public static final String event_configAuthFailed = "event_configAuthFailed";

    public static final String event_configAuthSucceed = "event_configAuthSucceed";

    public static final String event_startRequestInitParams = "event_startRequestInitParams";

    public static final String event_startRequestPluginConfig = "event_startRequestPluginConfig";

    public static final String event_requestConfigFailed = "event_requestConfigFailed";

    public static final String event_requestConfigSucceed = "event_requestConfigSucceed";

    public static final String event_processPluginConfig = "event_processPluginConfig";
    public static final String event_requestInitParamsFailed = "event_requestInitParamsFailed";

    public static final String event_requestInitParamsSucceed = "event_requestInitParamsSucceed";

    public static final String event_matchInitParamsFailed = "event_matchInitParamsFailed";

    public static final String event_matchInitParamsSucceed = "event_matchInitParamsSucceed";

    public static final String event_requestPluginConfigFailed = "event_requestPluginConfigFailed";

    public static final String event_requestPluginConfigSucceed = "event_requestPluginConfigSucceed";

    public static final String event_matchPluginConfigFailed = "event_matchPluginConfigFailed";

    public static final String event_matchPluginConfigSucceed = "event_matchPluginConfigSucceed";

    public static final String event_downloadPluginPrepared = "event_downloadPluginPrepared";

    public static final String event_downloadPluginDiagnosis = "event_downloadPluginDiagnosis";

    public static final String event_downloadPluginFailed = "event_downloadPluginFailed";

    public static final String event_downloadPluginSucceed = "event_downloadPluginSucceed";

    public static final String event_injectPlugin = "event_injectPlugin";

    public static final String event_injectPluginFailed = "event_injectPluginFailed";


    public static final String event_injectPluginSucceed = "event_injectPluginSucceed";


    public static final String event_activityState = "event_activityState";
    public static final String event_networkDiagnose = "event_networkDiagnose";

    /**
     * Plugin manager events: start, loading the default config, a failed remote config check,
     * per-plugin load results, class errors and overall success.
     */
    public static final String event_pluginManagerStart = "event_pluginManagerStart";

    public static final String event_loadDefaultPluginConfig = "event_loadDefaultPluginConfig";
    public static final String event_checkRemotePluginConfigFailed = "event_checkRemotePluginConfigFailed";
    public static final String event_loadPluginSucceed = "event_loadPluginSucceed";
    public static final String event_loadPluginFailed = "event_loadPluginFailed";
    public static final String event_loadPluginClassError = "event_loadPluginClassError";
    public static final String event_loadPluginOverallSucceed = "event_loadPluginOverallSucceed";
    public static final String event_startDelay = "event_startDelay";


    /**
     * Here the values differ from the names: onAppEnterForeground is stored as
     * event_appWillEnterForeground and onAppEnterBackground as event_appDidEnterBackground, so
     * search records by value.
     */
    public static final String event_onAppEnterForeground = "event_appWillEnterForeground";
    public static final String event_onAppEnterBackground = "event_appDidEnterBackground";
    public static final String event_onConfigurationChanged = "event_onConfigurationChanged";
    public static final String event_onLowMemory = "event_onLowMemory";
    public static final String event_onTrimMemory = "event_onTrimMemory";
    public static final String event_onError = "event_onError";
    public static final String event_init = "event_init";
    public static final String event_checkPluginFailed = "event_checkPluginFailed";
    public static final String event_checkPluginSucceed = "event_checkPluginSucceed";

    public static final String event_downloadPluginStarted = "event_downloadPluginStarted";
    public static final String event_downloadPluginWarning = "event_downloadPluginWarning";
    /**
     * File download events repeat the plugin download stages (prepared, diagnosis, started,
     * warning, failed, succeed), while the net-service events have only diagnosis, failed and
     * succeed.
     */
    public static final String event_downloadFilePrepared = "event_downloadFilePrepared";
    public static final String event_downloadFileDiagnosis = "event_downloadFileDiagnosis";
    public static final String event_downloadFileStarted = "event_downloadFileStarted";
    public static final String event_downloadFileWarning = "event_downloadFileWarning";
    public static final String event_caCertGenerateFailed = "event_caCertGenerateFailed";
    public static final String event_netServiceDiagnosis = "event_netServiceDiagnosis";
    public static final String event_downloadFileFailed = "event_downloadFileFailed";
    public static final String event_netServiceFailed = "event_netServiceFailed";
    public static final String event_downloadFileSucceed = "event_downloadFileSucceed";
    public static final String event_netServiceSucceed = "event_netServiceSucceed";
    public static final String event_initSuccess = "event_initSuccess";
    public static final String event_startByUser = "event_startByUser";

    public static final String event_initFail = "event_initFail";
    /**
     * The session and SDK version keys use camel case, sessionId and SDKVersion, unlike the
     * snake-case keys near the top.
     */
    public static final String key_SessionId = "sessionId";
    public static final String key_SDKVersion = "SDKVersion";
    public static final String event_postRequest = "event_postRequest";
    public static final String event_postOnResponse = "event_postOnResponse";
}
