/*
 * Holds the fee breakdown returned for a package price query; every amount is a String, so
 * arithmetic needs parsing first.
 */
package com.evdevik.tdcc.common.facade.model.exam;

import java.io.Serializable;

import lombok.Data;

@Data
public class ExamItemPriceModel implements Serializable {

    /**
     * 套餐总费用
     */
    private String totalPackagePrice;

    /**
     * 服务费
     */
    private String serviceFee;

    /**
     * 总费用
     */
    private String totalPrice;

    /**
     * 按单项计算费用
     */
    private String totalLinePrice;
}
