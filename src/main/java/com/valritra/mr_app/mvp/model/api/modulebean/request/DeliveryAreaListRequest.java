/*
 * Body for ApiService.listDeliveryAreas; it has no fields at all.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.request;

/**
 * 配送区域列表查询
 */
public class DeliveryAreaListRequest {


    public DeliveryAreaListRequest() {
    }
}
