/*
 * Checks the expected behaviour of the Cadenas text helpers: fixed-width padding and cutting,
 * truncating number formats, quoting for SQL literals, LIKE filters, printer escapes, lenient
 * number parsing with defaults, and text checks and cleaning. Each test calls static methods only,
 * so the tests share no state and can run in any order.
 */
package lr.utiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

public class CadenasTest {

    @Test
    public void textosYNumerosDeTamanioFijo() {
        assertEquals("ababab", Cadenas.repeat("ab", 3));
        assertEquals("", Cadenas.repeat("ab", 0));
        assertNull(Cadenas.repeat(null, 3));
        // false pads on the right and keeps the leading characters; true pads on the left and,
        // when cutting, keeps the trailing ones, so 12345 becomes 345.
        assertEquals("ab  ", Cadenas.tamanioFijo("ab", 4, false));
        assertEquals("  ab", Cadenas.tamanioFijo("ab", 4, true));
        assertEquals("123", Cadenas.tamanioFijo("12345", 3, false));
        assertEquals("345", Cadenas.tamanioFijo("12345", 3, true));
        assertEquals("   ", Cadenas.tamanioFijo(null, 3, false));
        // Numbers are padded on the left with zeros, and a value that is too long keeps its
        // rightmost digits.
        assertEquals("00042", Cadenas.tamanioFijoNumero(42, 5));
        assertEquals("3456", Cadenas.tamanioFijoNumero("123456", 4));
    }

    @Test
    public void numerosTruncadosConPuntoOComa() {
        // Extra decimals are cut, not rounded, so 2.999 gives 2.99, and no grouping separators
        // appear.
        assertEquals("2.99", Cadenas.FormateaNumero(2.999, 2));
        assertEquals("1234567", Cadenas.FormateaNumero(1234567.9, 0));
        assertEquals("1234,56", Cadenas.formateaNumeroES(1234.567, 2));
    }

    @Test
    public void textosEntreComillasYLiteralesSQL() {
        assertEquals("''", Cadenas.Quoted(null));
        // A length of 0 means no limit.
        assertEquals("'ab'", Cadenas.Quoted("abc", 2));
        assertEquals("'abc'", Cadenas.Quoted("abc", 0));
        assertEquals("''", Cadenas.Quoted("", 0));
        // Single quotes are doubled and backslashes dropped; the euro sign becomes ? in SQLQuoted
        // but is kept by SQLQuotedUTF.
        assertEquals("'O''Neil'", Cadenas.SQLQuoted("O'Ne\\il"));
        assertEquals("'?'", Cadenas.SQLQuoted("€"));
        assertEquals("'€'''", Cadenas.SQLQuotedUTF("€'"));
        // The cut to 2 characters comes before the quote is doubled, so O' becomes 'O'''.
        assertEquals("'O'''", Cadenas.SQLQuoted("O'Neil", 2));
        assertEquals("'abc'", Cadenas.SQLQuoted("abc", 5));
        assertEquals("'abc'", Cadenas.SQLQuotedTrim(" abcdef ", 3));
        assertEquals("'ab'", Cadenas.SQLQuotedTrim(" ab ", 0));
        // An empty or null text gives the unquoted word NULL instead of a quoted literal.
        assertEquals("NULL", Cadenas.SQLQuotedNull(""));
        assertEquals("'a'", Cadenas.SQLQuotedNull("a"));
        assertEquals("NULL", Cadenas.SQLQuotedNull(null, 2));
        assertEquals("'ab'", Cadenas.SQLQuotedNull("abc", 2));
        // Slash dates and compact eight-digit dates become dash dates, a full date-time passes
        // through unchanged, and a bare year gives NULL.
        assertEquals("'2024-01-31'", Cadenas.FechaPDAToSQLFecha("2024/01/31"));
        assertEquals("'2024-01-31'", Cadenas.FechaPDAToSQLFecha("20240131"));
        assertEquals("'2024-01-31 10:00:00'", Cadenas.FechaPDAToSQLFecha("2024-01-31 10:00:00"));
        assertEquals("NULL", Cadenas.FechaPDAToSQLFecha("2024"));
    }

    @Test
    public void filtroLikeOIgual() {
        // Mode 1 trims and matches anywhere, 2 is equality, 3 is a prefix match, and an unknown
        // mode such as 9 matches anywhere; a % in the input is not escaped.
        assertEquals(" like '%ab%'", Cadenas.filtroLike(" ab ", 1));
        assertEquals(" = 'ab'", Cadenas.filtroLike("ab", 2));
        assertEquals(" like 'ab%'", Cadenas.filtroLike("ab", 3));
        assertEquals(" like '%ab%'", Cadenas.filtroLike("ab", 9));
        assertEquals(" like 'a%b'", Cadenas.filtroLike("a%b", 1));
    }

    @Test
    public void textoParaImpresoraZebra() {
        // ASCII letters and spaces are kept and every other character becomes an underscore
        // escape.
        assertEquals("A_A4o _A5u _15 _82", Cadenas.zplUnicode("Año Ñu € é"));
        assertEquals("", Cadenas.zplUnicode(null));
    }

    @Test
    public void numerosDesdeTextoConValorPorDefecto() {
        // Unparseable or null input returns the default, which is 0 when none is given.
        assertEquals(12, Cadenas.parseInteger("12"));
        assertEquals(0, Cadenas.parseInteger("x"));
        assertEquals(5, Cadenas.parseInteger(null, 5));
        assertEquals(9000000000L, Cadenas.parseLong("9000000000"));
        assertEquals(7, Cadenas.parseLong("x", 7));
        assertEquals(1.5, Cadenas.parseDouble(" 1.5 "), 0);
        assertEquals(0, Cadenas.parseDouble(null), 0);
        assertEquals(2.5, Cadenas.parseDouble("x", 2.5), 0);
        // parseDoubleFile reads dots as thousands separators and the comma as the decimal mark.
        assertEquals(1234.5, Cadenas.parseDoubleFile("1.234,5", 0), 0);
        assertEquals(3, Cadenas.parseDoubleFile("", 3), 0);
        assertEquals(3, Cadenas.parseDoubleFile("x", 3), 0);
        // The scale is kept (1.50, not 1.5), which matters because BigDecimal.equals compares
        // scale; assertSame shows that the default object itself is returned.
        assertEquals(new BigDecimal("1.50"), Cadenas.parseBigDecimal(" 1.50 "));
        assertEquals(BigDecimal.ZERO, Cadenas.parseBigDecimal(null));
        BigDecimal defecto = new BigDecimal(4);
        assertSame(defecto, Cadenas.parseBigDecimal("x", defecto));
    }

    @Test
    public void comprobacionesYLimpiezaDeTextos() {
        // null and empty count as equal, and the comparison ignores case.
        assertFalse(Cadenas.CadenasDiferentes(null, ""));
        assertFalse(Cadenas.CadenasDiferentes("a", "A"));
        assertTrue(Cadenas.CadenasDiferentes("a", "b"));
        assertTrue(Cadenas.esNumero("123"));
        assertFalse(Cadenas.esNumero("12a"));
        assertFalse(Cadenas.esNumero(""));
        // esNumero accepts digits only, while isNumeric also takes a sign, a point and an
        // exponent.
        assertTrue(Cadenas.isNumeric("-1.5e3"));
        assertFalse(Cadenas.isNumeric("abc"));
        assertEquals("abc", Cadenas.cadenaMaximo("abcdef", 3));
        assertEquals("", Cadenas.cadenaMaximo(null, 3));
        // The tab, the euro sign and ÿ are removed while ñ is kept.
        assertEquals("abñc", Cadenas.caracteresNoAscii("a\tb€ñ\u00ffc"));
        assertEquals("", Cadenas.caracteresNoAscii(null));
        // Widths 3, 3, 3 and 2 over seven characters give a one-character third piece and an empty
        // fourth.
        assertEquals(Arrays.asList("abc", "def", "g", ""), Cadenas.divideCadena("abcdefg", Arrays.asList(3, 3, 3, 2)));
    }
}
