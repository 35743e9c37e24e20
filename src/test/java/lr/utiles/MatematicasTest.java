/*
 * Checks Matematicas rounding at a given number of decimals, including negative ones, half-up
 * versus half-down, truncation toward zero, signed fractional parts, and that non-finite input
 * gives 0.
 */
package lr.utiles;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatematicasTest {

	@Test
	public void redondeaYTrunca() {
		assertEquals(2.35f, Matematicas.redondea(2.345f, 2), 0);
		// Negative decimals round to tens or hundreds, so 1234.5 at -2 gives 1200.
		assertEquals(1200f, Matematicas.redondea(1234.5f, -2), 0);
		assertEquals(3.0, Matematicas.redondea(2.5, 0), 0);
		// A tie rounds up in redondea (2.5 to 3) but down in redondeaBajo (2.5 to 2).
		assertEquals(2.0, Matematicas.redondeaBajo(2.5, 0), 0);
		assertEquals(-2.0, Matematicas.truncateSafely(-2.7), 0);
		assertEquals(2.0, Matematicas.truncateSafely(2.7), 0);
		// The fractional part keeps the sign of the number.
		assertEquals(-0.75, Matematicas.parteDecimal(-2.75), 0);
	}

	@Test
	public void numeroNoFinitoDaCero() {
		assertEquals(0f, Matematicas.redondea(Float.NaN, 2), 0);
		assertEquals(0.0, Matematicas.redondea(Double.POSITIVE_INFINITY, 2), 0);
		assertEquals(0.0, Matematicas.redondeaBajo(Double.NaN, 2), 0);
	}
}
