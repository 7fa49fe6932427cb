/*
 * Names a product and a payment type for the createSalesOrder endpoint under code 27. Both strings
 * start null, because this class never assigns them itself.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * 调起并创建支付订单
 */
public final class CreateSalesOrderRequest extends ApiRequest {

    /** 产品ID*/
    private String productId;
    /** 支付类型*/
    private String payType;

    public final String getProductId() {
        return productId;
    }

    @Override
    public final int getCode() {
        return 27;
    }

    @Override
    public final String getPath() {
        return createSalesOrderUrl;
    }

    public final String getPayType() {
        return payType;
    }
}
