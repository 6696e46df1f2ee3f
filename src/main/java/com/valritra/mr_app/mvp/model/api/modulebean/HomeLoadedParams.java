package com.valritra.mr_app.mvp.model.api.modulebean;

/**
 * Reply to the H5 page once it has loaded: the page a tapped notification asked for.
 */
public class HomeLoadedParams {
    private String url;

    public HomeLoadedParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
