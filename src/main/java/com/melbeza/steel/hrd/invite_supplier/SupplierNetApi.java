/*
 * Builds Retrofit calls for the invite flow. One fetches the platform suppliers recommended for an
 * inquiry, and the other sends a single invitation to one supplier. Each method creates the
 * service through ServiceFactory and returns the Call without running it. The caller must enqueue
 * or execute it and read the BaseModelIM result.
 */
package com.melbeza.steel.hrd.invite_supplier;

import com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;

import java.util.List;

import retrofit2.Call;

/**
 * @describe 供应商相关Api
 */

public class SupplierNetApi {

    /**
     * 获取系统推荐的供应商
     */
    public static Call<BaseModelIM<List<SupplierInfo>>> fetchRecommendedSuppliers(
            String md, long inquireId) {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        return service.getRecommendedSuppliers(ApiEndpoints.SUPPLIER_PLATFORM_LIST_URL, md, inquireId);
    }

    /**
     * 邀请供应商报价
     */
    public static Call<BaseModelIM<String>> inviteSupplier(
            String md, long inquireId, String receivedMD) {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        return service.inviteSupplier(ApiEndpoints.SUPPLIER_SINGLE_INVITE_URL, md, inquireId,
                receivedMD);
    }
}
