package com.valritra.mr_app.app.scancode.mvp.model;

import android.app.Application;

import com.google.gson.e;
import com.jess.arms.b.i;
import com.jess.arms.mvp.BaseModel;
import com.valritra.mr_app.app.scancode.mvp.contract.ScanQrCodeContract;

public class ScanQrCodeModel extends BaseModel implements ScanQrCodeContract.View2 {
    e gson;
    Application application;

    public ScanQrCodeModel(i repositoryManager) {
        super(repositoryManager);
    }


    /**
     * Calls the base first, then drops the injected references so this model no longer holds them.
     */
    @Override
    public void a() {
        super.a();
        this.gson = null;
        this.application = null;
    }
}
