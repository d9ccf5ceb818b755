package com.evdevik.tdcc.common.facade.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evdevik.tdcc.common.facade.model.exam.ExamItemPriceModel;
import com.evdevik.tdcc.common.facade.model.exam.ZjyExamInfoModel;
import com.evdevik.tdcc.common.facade.model.exam.bean.ZjyExamReportItemResult;
import com.evdevik.tdcc.common.facade.model.his.HisCheckReportOpenData;
import com.evdevik.tdcc.common.facade.model.his.HisCourseDiseaseOpenData;
import com.evdevik.tdcc.common.facade.model.his.HisEntryHospitalOpenData;
import com.evdevik.tdcc.common.facade.model.his.HisExamReportOpenData;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

/**
 * Each model reads JSON under its field names (an unknown name fails) and writes the same JSON back.
 */
class ModelJsonTest {

    private final ObjectMapper mapper = new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL);

    private void assertRoundTrip(Class<?> type, String json) throws Exception {
        assertEquals(mapper.readTree(json), mapper.readTree(mapper.writeValueAsString(mapper.readValue(json, type))));
    }

    @Test
    void modelsCarryTheirFieldsToAndFromJson() throws Exception {
        assertRoundTrip(ZjyExamInfoModel.class, "{\"hospTestPackages\":[{\"packageName\":\"入职体检\",\"packageTestList\":"
                + "[{\"hospItemCode\":\"1001\",\"price\":\"30\",\"testItemList\":[\"ALT\",\"AST\"],\"testTube\":\"红|紫\"}]}]}");
        assertRoundTrip(ExamItemPriceModel.class, "{\"totalPackagePrice\":\"300\",\"serviceFee\":\"5\",\"totalPrice\":\"305\",\"totalLinePrice\":\"320\"}");
        assertRoundTrip(ZjyExamReportItemResult.class, "{\"itemName\":\"血糖\",\"testResult\":\"7.2\",\"hlFlagLevel\":\"H\",\"referenceUp\":\"6.1\",\"uncertaintyDegree\":\"0.1\"}");
        assertRoundTrip(HisExamReportOpenData.class, "{\"rpotcNo\":\"R1\",\"rptDate\":\"2024-01-02\",\"items\":[{\"rpotcNo\":\"R1\",\"refVal\":\"3.9-6.1\",\"examRsltAbn\":\"1\"}]}");
        assertRoundTrip(HisCheckReportOpenData.class, "{\"appyNo\":\"A1\",\"examDescEx\":\"未见异常\",\"iptOtpNo\":\"V1\"}");
        assertRoundTrip(HisEntryHospitalOpenData.class, "{\"admRecNo\":\"H1\",\"chfcomp\":\"咳嗽\",\"fmhis\":\"无\"}");
        assertRoundTrip(HisCourseDiseaseOpenData.class, "{\"coursrId\":\"C1\",\"coursrinfoText\":\"好转\"}");
    }
}
