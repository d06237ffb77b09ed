package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    @Test
    public void cachedAdRecordSurvivesSequenceRoundTrip() throws Exception {
        AdSlotConfig slot = new AdSlotConfig(4, 77, "K=V", 2, 300, Arrays.asList(3, 1), 5, 90, 80, true, 1, 2);
        // as AdClient.loadPage builds it: order = sequence, type = ad network, kind, token = ad id, name = slot id
        CachedAdRecord record = new CachedAdRecord(slot, 1234L, 7, 3, 250, "ad-9", "4", "placement-1");
        Converter<Object, Object> converter = new AdSequenceConverter();

        CachedAdRecord back = (CachedAdRecord) converter.convert(converter.reverse(record));

        assertEquals(7, back.getOrder());
        assertEquals(3, back.getType());
        assertEquals(250, back.getKind());
        assertEquals("ad-9", back.getToken());
        assertEquals("4", back.getName());
        assertEquals(1234L, back.getTimestamp());
        assertEquals("placement-1", back.getPlacementId());
        assertEquals(77, back.getSource().getCode());
        assertEquals(Arrays.asList(3, 1), back.getSource().getValues());
    }

    @Test
    public void malformedJsonIsALoadException() {
        try {
            new AdSequenceConverter().convert("{\"sequence\": ");
            fail();
        } catch (LoadException expected) {
        }
    }
}
