/*
 * Checks check-digit results for EAN-13, DUN-14, interleaved 2 of 5 and 17-digit SSCC data against
 * known codes, and that input of the wrong length gives 0.
 */
package lr.utiles;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodigoBarrasTest {

    @Test
    public void digitosDeControlDeCodigosReales() {
        assertEquals(1, CodigoBarras.digitoControlEAN13("400638133393"));
        assertEquals(7, CodigoBarras.digitoControlEAN13("590123412345"));
        assertEquals(2, CodigoBarras.digitoControlDUN14("1001234567890"));
        assertEquals(2, CodigoBarras.digitoControlI2O5("1001234567890"));
        // For 38412345000000012, weighting the digits 3 and 1 from the left gives 45 + 18 = 63, so
        // the check digit is 7.
        assertEquals(0, CodigoBarras.DigitoControl_IA00("00614141123456789"));
        assertEquals(7, CodigoBarras.DigitoControl_IA00("38412345000000012"));
    }

    @Test
    public void longitudIncorrectaDaCero() {
        assertEquals(0, CodigoBarras.digitoControlEAN13("40063813339"));
        assertEquals(0, CodigoBarras.digitoControlDUN14("100123456789"));
        assertEquals(0, CodigoBarras.DigitoControl_IA00("0061414112345678"));
    }
}
