/*
 * Holds the gateway and app base URLs as static strings set at class load, and reads the chosen
 * environment key from the switch_env preferences.
 */
package com.valritra.mr_app.mvp.model.api;

import com.blankj.utilcode.util.SPUtils;

/**
 *ApiConfig 工具类
 */
public class ApiConfig {

    public static String baseUrl = buildBaseUrl();
    public static String appUrl = buildAppUrl();
    /**
     * Copies appUrl at load, so it keeps the first value if appUrl is reassigned later.
     */
    public static String defaultAppUrl = ApiConfig.appUrl;

    /**
     * 读取所选环境
     */
    public static String getSelectedEnv() {
        return SPUtils.getInstance("switch_env").getString("select_env_key");
    }


    private static String buildBaseUrl() {

        return "https://gatewayprod.mall.example/";
    }


    private static String buildAppUrl() {

        return "https://app.mall.example";
    }


}
