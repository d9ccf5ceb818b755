package com.evdevik.tdcc.common.facade.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class HisHnszOpenDataEnumTest {

    @Test
    void getByCodeIgnoresCaseAndGivesNullForUnknownCodes() {
        HisHnszOpenDataEnum found = HisHnszOpenDataEnum.getByCode("COURSEDISEASE");
        assertEquals(HisHnszOpenDataEnum.COURSEDISEASE, found);
        assertEquals("病程记录", found.getName());
        assertEquals("MES0442", found.getMainMes());
        assertNull(HisHnszOpenDataEnum.getByCode("surgery"));
        assertNull(HisHnszOpenDataEnum.getByCode(null));
    }
}
