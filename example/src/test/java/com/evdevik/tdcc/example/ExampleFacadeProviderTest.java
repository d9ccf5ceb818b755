package com.evdevik.tdcc.example;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = "tdcc.healthcheck.enable=false")
@AutoConfigureMockMvc
class ExampleFacadeProviderTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void examItemInfoFacadeRoutesBindTheirParametersHeaderAndBody() throws Exception {
        mockMvc.perform(get("/api/her/v1/calculatepackagefee").param("hospitalId", "h1").param("packageId", "p1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value("00000"));
        mockMvc.perform(get("/api/her/v1/calculatepackagefee").param("hospitalId", "h1"))
                .andExpect(status().isBadRequest());
        String body = "{\"hospitalId\":\"h1\",\"packageId\":\"p1\"}";
        mockMvc.perform(post("/api/her/v1/saveExamReservation").header("userId", "u1")
                        .contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.data").value(true));
        mockMvc.perform(post("/api/her/v1/saveExamReservation").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isBadRequest());
        mockMvc.perform(get("/api/her/v1/getChannelId").param("hospitalId", "h1"))
                .andExpect(jsonPath("$.data").value("h1"));
    }

    @Test
    void hisHnCaFacadeDefaultsFillerOrderNumberToZero() throws Exception {
        mockMvc.perform(get("/api/his/hnsz/v1/getHisMrData").param("patientId", "p1")
                        .param("medicalType", "EXAMREPORT").param("placerOrderNumber", "o1"))
                .andExpect(jsonPath("$.data[0]").value("检验报告"))
                .andExpect(jsonPath("$.data[1]").value("0"));
        mockMvc.perform(get("/api/his/hnsz/v1/getMedicare4User").param("patientId", "p1"))
                .andExpect(jsonPath("$.data").value("p1"));
        mockMvc.perform(get("/api/his/hnsz/v1/getHisMrPics").param("patientId", "p1"))
                .andExpect(jsonPath("$.data").value(true));
    }
}
