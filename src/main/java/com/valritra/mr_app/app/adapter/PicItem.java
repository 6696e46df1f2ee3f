package com.valritra.mr_app.app.adapter;

/**
 * One picture cell: a local path or a server URL, and whether it is already on the server.
 * An empty path marks the "+" cell.
 */
public class PicItem {
    private String path;
    private boolean uploaded;

    public PicItem(String path) {
        this.path = path;
    }

    public PicItem(String path, boolean uploaded) {
        this.path = path;
        this.uploaded = uploaded;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
