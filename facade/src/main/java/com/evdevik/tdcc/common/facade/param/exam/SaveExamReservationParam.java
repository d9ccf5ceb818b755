package com.evdevik.tdcc.common.facade.param.exam;

import java.io.Serializable;

import lombok.Data;

/**
 * 预约参数，套餐由医院和套餐号确定
 */
@Data
public class SaveExamReservationParam implements Serializable {

    /**
     * 医院id
     */
    private String hospitalId;

    /**
     * 套餐id
     */
    private String packageId;
}
