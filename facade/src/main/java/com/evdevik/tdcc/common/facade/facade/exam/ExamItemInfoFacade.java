/*
 * Declares health-exam HTTP endpoints for pricing a hospital's package, saving a reservation for
 * the user named in the userId header, and looking up a hospital's channel id, each wrapped in
 * BaseResult.
 */
package com.evdevik.tdcc.common.facade.facade.exam;

import com.evdevik.common.web.model.BaseResult;
import com.evdevik.tdcc.common.facade.model.exam.ExamItemPriceModel;
import com.evdevik.tdcc.common.facade.param.exam.SaveExamReservationParam;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The trailing slash lets the relative method paths join directly, so the price call resolves to
 * /api/her/v1/calculatepackagefee.
 */
@RequestMapping("/api/her/v1/")
public interface ExamItemInfoFacade {

    /**
     * 计算体检套餐费用
     */
    @GetMapping(value = "calculatepackagefee")
    BaseResult<ExamItemPriceModel> examItemPrice(@RequestParam String hospitalId,
                                                 @RequestParam String packageId);

    /**
     * 预约
     */
    @PostMapping(value = "saveExamReservation")
    BaseResult<Boolean> saveExamReservation(@RequestHeader("userId") String userId,
                                                         @RequestBody SaveExamReservationParam saveExamReservationParam);

    /**
     * 查询channelId
     */
    @GetMapping(value = "getChannelId")
    BaseResult<String> getChannelId(@RequestParam String hospitalId);
}
