/*
 * Scan-screen model with no data logic of its own. The base class receives the repository manager,
 * the member injector sets Gson and Application afterwards, and onDestroy clears those two fields
 * after the base cleanup.
 */
package com.valritra.mr_app.app.scancode.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.valritra.mr_app.app.scancode.mvp.contract.ScanQrCodeContract;

public class ScanQrCodeModel extends BaseModel implements ScanQrCodeContract.Model {
    Gson gson;
    Application application;

    public ScanQrCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
