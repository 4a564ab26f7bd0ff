/*
 * Checks that the Gson instance built with the three date adapters reads and writes the model's
 * JSON. It covers a page of freights with its paging fields, LocalDateTime and Timestamp text in
 * both directions, a Company with lower-case keys and a date-only Date, and an Offer whose numbers
 * may arrive as text. Each test writes its input as a JSON string, runs it through the shared gson
 * field, and compares the decoded fields or the written text.
 */
package it.ralrinix.tbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import it.ralrinix.tbk.company.Company;
import it.ralrinix.tbk.freight.Freight;
import it.ralrinix.tbk.offers.Offer;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The model's JSON as the app's Retrofit reads and writes it
@RunWith(RobolectricTestRunner.class)
public class ModelJsonTest {
    // Built as api.auth.TbkConfig builds its Gson
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter().nullSafe())
            .registerTypeAdapter(Timestamp.class, new TimestampAdapter().nullSafe())
            .registerTypeAdapter(Date.class, new DateAdapter().nullSafe())
            .create();

    @Test
    public void freightPageDecodesContentAndPaging() {
        String body = "{\"content\":[{\"freightId\":7,\"pickupAddress\":\"Milano\",\"pickupLat\":45.46,"
                + "\"pickupDate\":\"2024-05-10T08:30:00\",\"deliveryDate\":null,\"weight\":1200.5,\"volume\":null,"
                + "\"displayStyle\":\"PUSH,FRIGO\",\"isFree\":true,\"cost\":3.5}],"
                + "\"first\":true,\"last\":false,\"number\":0,\"size\":20,\"totalElements\":41,\"totalPages\":3,"
                + "\"pageable\":{\"pageNumber\":0,\"pageSize\":20},\"sort\":{\"sorted\":false}}";
        // The anonymous TypeToken subclass keeps the Page<Freight> type argument at runtime, so
        // Gson decodes content elements as Freight instead of generic maps.
        Page<Freight> page = gson.fromJson(body, new TypeToken<Page<Freight>>() {}.getType());

        assertEquals(1, page.getContent().size());
        Freight freight = page.getContent().get(0);
        assertEquals(7, freight.getFreightId());
        assertEquals("Milano", freight.getPickupAddress());
        assertEquals(45.46, freight.getPickupLat(), 0);
        assertEquals(LocalDateTime.of(2024, 5, 10, 8, 30), freight.getPickupDate());
        // An explicit JSON null leaves the field null, so deliveryDate and volume must be
        // reference types.
        assertNull(freight.getDeliveryDate());
        assertNull(freight.getVolume());
        assertEquals(3.5, freight.getCost(), 0);
        assertEquals(Integer.valueOf(41), page.getTotalElements());
        assertEquals(Integer.valueOf(3), page.getTotalPages());
        assertTrue(page.getFirst());
        assertEquals(Boolean.FALSE, page.getLast());
        // pageable is a nested object that is decoded into its own type; sort and displayStyle are
        // present in the body but not checked.
        assertEquals(Integer.valueOf(20), page.getPageable().getPageSize());
    }

    @Test
    public void localDateTimeReadsIsoTextAndWritesPaddedSeconds() {
        assertEquals(LocalDateTime.of(2021, 3, 5, 10, 15, 30, 123_000_000),
                gson.fromJson("\"2021-03-05T10:15:30.123\"", LocalDateTime.class));
        // A time whose seconds are zero is written with seconds and milliseconds, 10:00 becoming
        // 10:00:00.000.
        assertEquals("\"2021-03-05T10:00:00.000\"", gson.toJson(LocalDateTime.of(2021, 3, 5, 10, 0)));
        // A time with seconds but no fraction is written without one.
        assertEquals("\"2021-03-05T10:15:30\"", gson.toJson(LocalDateTime.of(2021, 3, 5, 10, 15, 30)));
        // Date-only text has no time part and is rejected rather than read as midnight.
        assertThrows(DateTimeParseException.class, () -> gson.fromJson("\"2021-03-05\"", LocalDateTime.class));
    }

    @Test
    public void timestampReadsTheOffsetOrLocalSecondsAndWritesWhatItReads() {
        // The offset is applied: 10:15:30+01:00 is 09:15:30Z. The .123 fraction is gone from the
        // expected instant, so whole seconds are kept.
        assertEquals(Instant.parse("2021-03-05T09:15:30Z"), gson.fromJson("\"2021-03-05T10:15:30.123+01:00\"", Timestamp.class).toInstant());
        assertEquals(Instant.parse("2021-03-05T15:15:30Z"), gson.fromJson("\"2021-03-05T10:15:30-05:00\"", Timestamp.class).toInstant());
        Timestamp read = gson.fromJson("\"2021-03-05T10:15:30.123\"", Timestamp.class);
        // Without an offset the text is read as local time, again cut to whole seconds.
        assertEquals(LocalDateTime.of(2021, 3, 5, 10, 15, 30), read.toLocalDateTime());

        String written = gson.toJson(Timestamp.valueOf(LocalDateTime.of(2021, 3, 5, 10, 15, 30)));
        assertEquals("\"2021-03-05T10:15:30\"", written);
        // The round trip holds only because the read value lost its .123; the written text has no
        // fraction.
        assertEquals(read, gson.fromJson(written, Timestamp.class));
        assertThrows(DateTimeParseException.class, () -> gson.fromJson("\"2021-03-05\"", Timestamp.class));
    }

    @Test
    public void companyKeysAndDateOnlyExperience() {
        // The keys are all lower case (ciiaadistrict, tbkexperience), and tbkexperience carries a
        // time part.
        Company company = gson.fromJson("{\"companyId\":5,\"ciiaadistrict\":\"MI\",\"tbkexperience\":\"2019-04-01T00:00\","
                + "\"ciiaaregistrationDate\":\"2010-01-02T03:04:05\",\"like\":3,\"unlike\":1}", Company.class);
        assertEquals(5, company.getCompanyId());
        assertEquals("MI", company.getCIIAADistrict());
        // The T00:00 time is dropped, leaving the date 2019-04-01.
        assertEquals(Date.valueOf("2019-04-01"), company.getTBKExperience());
        assertEquals(Integer.valueOf(3), company.getLike());
        // A Date is written as year-month-day.
        assertEquals("\"2019-04-01\"", gson.toJson(Date.valueOf("2019-04-01")));
        // Day/month/year text fails with ParseException rather than DateTimeParseException.
        assertThrows(ParseException.class, () -> gson.fromJson("\"01/04/2019\"", Date.class));
    }

    @Test
    public void offerLengthAndVolumeTolerateText() {
        // length arrives as the string "13.6" and volume as a number; both end up as doubles.
        Offer offer = gson.fromJson("{\"freightId\":9,\"length\":\"13.6\",\"volume\":80,\"weight\":2.5}", Offer.class);
        assertEquals(13.6, offer.getLength(), 0);
        assertEquals(80.0, offer.getVolume(), 0);

        offer = gson.fromJson("{\"freightId\":9,\"length\":\"n/a\",\"volume\":\"n/a\"}", Offer.class);
        // Text that is not a number gives 0.0 for length but null for volume, so the two fields
        // differ in type.
        assertEquals(0.0, offer.getLength(), 0);
        assertNull(offer.getVolume());
    }
}
