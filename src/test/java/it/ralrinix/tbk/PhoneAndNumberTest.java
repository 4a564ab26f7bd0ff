/*
 * Checks three things: how TelephoneNormalizer rewrites a number for a country prefix and a
 * provider name, which forms TelephoneValidator accepts, and how the number adapter converts
 * values by target type. The normalizer and validator are fields of the test, and the adapter is
 * called directly with a null context.
 */
package it.ralrinix.tbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonPrimitive;

import it.ralrinix.tbk.call.TelephoneNormalizer;
import it.ralrinix.tbk.call.TelephoneValidator;
import it.ralrinix.tbk.call.TelephoneValidatorException;

import org.junit.Test;

// The model's phone rules and the number adapter's conversions
public class PhoneAndNumberTest {
    private final TelephoneNormalizer normalizer = new TelephoneNormalizer();
    private final TelephoneValidator validator = new TelephoneValidator();

    @Test
    public void italianNumbersTakeTheProvidersForm() {
        // VOIPPRO gets the international 0039 form whatever the input
        assertEquals("0039333123456", normalizer.normalize("+39333123456", "39", "VOIPPRO"));
        // With no prefix at all, VOIPPRO puts 0039 in front of 333123456.
        assertEquals("0039333123456", normalizer.normalize("333123456", "39", "VOIPPRO"));
        // An empty country prefix still gives the international form when the number already
        // starts with 0039.
        assertEquals("0039333123456", normalizer.normalize("0039333123456", "", "VOIPPRO"));
        // Other providers: the national form, a + prefix becoming 00
        assertEquals("333123456", normalizer.normalize("0039333123456", "39", "OTHER"));
        // "+39..." becomes "0039..." and stays international instead of turning national.
        assertEquals("0039333123456", normalizer.normalize("+39333123456", "39", "OTHER"));
        assertEquals("333123456", normalizer.normalize("333123456", "39", "OTHER"));
    }

    @Test
    public void foreignNumbersGetTheirPrefix() {
        // The leading 0 is dropped before the prefix: 0791234567 becomes 791234567, then
        // 0041791234567.
        assertEquals("0041791234567", normalizer.normalize("0791234567", "41", "OTHER"));
        assertEquals("0041791234567", normalizer.normalize("791234567", "41", "OTHER"));
    }

    @Test
    public void theValidatorRejectsNumbersOutsideItsForms() {
        validator.validate("0039333123456");
        validator.validate("0041791234567");
        validator.validate("333123456");
        validator.validate("0612345678");
        // A leading + is rejected, so validation expects normalized input.
        assertThrows(TelephoneValidatorException.class, () -> validator.validate("+39333123456"));
        assertThrows(TelephoneValidatorException.class, () -> validator.validate("0086123456"));
        assertThrows(TelephoneValidatorException.class, () -> validator.validate("52123456"));
    }

    @Test
    public void theNumberAdapterConvertsByTargetType() {
        ___ValueOrDefaultPrimitiveNumberGsonJsonAdapter<Object> adapter = new ___ValueOrDefaultPrimitiveNumberGsonJsonAdapter<>();
        // assertEquals compares Objects here, so the boxed type must match: 12.5 as Double, 1.5f
        // as Float.
        assertEquals(12.5, adapter.deserialize(new JsonPrimitive(12.5), Double.class, null));
        assertEquals(1.5f, adapter.deserialize(new JsonPrimitive(1.5), float.class, null));
        assertEquals(7L, adapter.deserialize(new JsonPrimitive(7), Long.class, null));
        // int.class gives an Integer; 7L from Long.class would not equal 7.
        assertEquals(7, adapter.deserialize(new JsonPrimitive(7), int.class, null));
        // 7.5 asked for as Integer gives null rather than 7.
        assertNull(adapter.deserialize(new JsonPrimitive(7.5), Integer.class, null));
        assertNull(adapter.deserialize(new JsonPrimitive(7), String.class, null));

        assertEquals(new JsonPrimitive(3), adapter.serialize(3, Integer.class, null));
        assertEquals(new JsonPrimitive(2.5), adapter.serialize(2.5, Double.class, null));
        // A null value is written as 0.
        assertEquals(new JsonPrimitive(0), adapter.serialize(null, Integer.class, null));
    }
}
