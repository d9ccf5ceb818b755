package com.evdevik.tdcc.example;

import com.evdevik.common.web.model.BaseResult;
import com.evdevik.tdcc.common.facade.enums.HisHnszOpenDataEnum;
import com.evdevik.tdcc.common.facade.facade.exam.ExamItemInfoFacade;
import com.evdevik.tdcc.common.facade.facade.his.HisHnCaFacade;
import com.evdevik.tdcc.common.facade.model.exam.ExamItemPriceModel;
import com.evdevik.tdcc.common.facade.param.exam.SaveExamReservationParam;

import java.util.Arrays;

import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例接口提供方：an example provider of both facades. It has no data of its own, so each answer is
 * made only from the call's arguments. Each facade gets its own controller class, because Spring
 * takes a controller's path prefix from the first of its interfaces that has one.
 */
public class ExampleFacadeProvider {

    @RestController
    public static class ExamItemInfoProvider implements ExamItemInfoFacade {

        @Override
        public BaseResult<ExamItemPriceModel> examItemPrice(String hospitalId, String packageId) {
            // 示例没有价格，费用保持为空
            return ok(new ExamItemPriceModel());
        }

        @Override
        public BaseResult<Boolean> saveExamReservation(String userId, SaveExamReservationParam saveExamReservationParam) {
            return ok(StringUtils.hasText(saveExamReservationParam.getHospitalId())
                    && StringUtils.hasText(saveExamReservationParam.getPackageId()));
        }

        @Override
        public BaseResult<String> getChannelId(String hospitalId) {
            return ok(hospitalId);
        }
    }

    @RestController
    public static class HisHnCaProvider implements HisHnCaFacade {

        @Override
        public BaseResult<Boolean> getHisMrPics(String patientId) {
            return ok(StringUtils.hasText(patientId));
        }

        @Override
        public BaseResult<Object> getHisMrData(String patientId, String medicalType, String placerOrderNumber, String fillerOrderNumber) {
            HisHnszOpenDataEnum openDataType = HisHnszOpenDataEnum.getByCode(medicalType);
            return ok(Arrays.asList(openDataType == null ? null : openDataType.getName(), fillerOrderNumber));
        }

        @Override
        public BaseResult<String> getMedicare4User(String patientId) {
            return ok(patientId);
        }
    }

    private static <T> BaseResult<T> ok(T data) {
        BaseResult<T> result = new BaseResult<>();
        result.setCode("00000");
        result.setData(data);
        return result;
    }
}
