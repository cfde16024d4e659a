/*
 * The three switch methods change which environment later getters answer from; a service obtained
 * before a switch keeps its old base URL, so callers that need the current one fetch it again.
 */
package com.qihoo.qihooloannavigation.appScope;

import com.qihoo.qihooloannavigation.network.service.CommonService;
import com.qihoo.qihooloannavigation.network.service.ResourceService;
import com.qihoo.qihooloannavigation.network.service.VestService;
import com.qihoo.qihooloannavigation.network.service.WebViewService;
import com.qihoo.qihooloannavigation.webview.js.H5RequestDelegate;

/**
 * The current back-end environment: its configs and the services built against its base URL.
 * Switching the environment rebuilds them.
 */
public interface EnvManager {
    MiaojieConfigs getConfigs();

    /**
     * Another name for getConfigs, with the same result.
     */
    default MiaojieConfigs getMiaojieConfig() {
        return getConfigs();
    }

    /**
     * The shadow package's state holder from the current environment's graph.
     */
    ShadowVestStateHelper getVestStateHelper();

    ResourceService getResourceService();

    CommonService getCommonService();

    WebViewService getWebViewService();

    VestService getVestService();

    /** The debug (default) environment. */
    void useDefaultEnv();

    void useReleaseEnv();

    /** An environment whose base URL is the given host (host[:port] or a full URL). */
    void switch2Delegate(String host);

    /** The env's delegate for the pages' own HTTP requests. */
    H5RequestDelegate getH5RequestDelegate();
}
