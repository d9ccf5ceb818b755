/*
 * Declares HTTP endpoints keyed by patientId: a Boolean check, a record of one medicalType for an
 * order number returned as an untyped Object, and an authorization code string.
 */
package com.evdevik.tdcc.common.facade.facade.his;

import com.evdevik.common.web.model.BaseResult;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * An omitted fillerOrderNumber arrives as the string "0", never null.
 */
@RequestMapping("/api/his/hnsz/v1/")
public interface HisHnCaFacade {
    /**
     * 查询已采集数据类型
     */
    @GetMapping(value = "getHisMrPics")
    BaseResult<Boolean> getHisMrPics(@RequestParam String patientId);


    /**
     * 获取指定类型的病历
     */
    @GetMapping(value = "getHisMrData")
    BaseResult<Object> getHisMrData(@RequestParam String patientId, @RequestParam String medicalType,
                                                           @RequestParam String placerOrderNumber, @RequestParam(required = false, defaultValue = "0") String fillerOrderNumber);

    /**
     * 获取授权码
     */
    @GetMapping("getMedicare4User")
    BaseResult<String> getMedicare4User(@RequestParam String patientId);

}
