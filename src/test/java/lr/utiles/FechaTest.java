/*
 * Checks the Fecha date helpers: formatting a Date in several layouts, turning date texts into
 * Date or GregorianCalendar, ISO and Zulu output, offset handling, day boundaries, day differences
 * and validation. Every test runs with the JVM default zone set to Europe/Madrid and a fixed
 * sample instant, so each expected wall-clock time is Madrid time. The before and after methods
 * must wrap every test because the default zone is shared by the whole JVM. Assertions on the
 * current time only check the shape of the text, since the value changes from run to run.
 */
package lr.utiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FechaTest {

    /**
     * Saved so the zone change made for each test can be undone afterwards.
     */
    private TimeZone zonaOriginal;
    // 21/05/2023 09:31:20.007 en Europe/Madrid (07:31:20 UTC)
    private Date fecha;

    /**
     * The fixture is built after the zone is set, so the fields are read as Madrid local time,
     * which is summer time (UTC+2) on that day.
     */
    @Before
    public void zonaMadrid() {
        zonaOriginal = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        GregorianCalendar gc = new GregorianCalendar(2023, Calendar.MAY, 21, 9, 31, 20);
        gc.set(Calendar.MILLISECOND, 7);
        fecha = gc.getTime();
    }

    /**
     * Restores the zone so other test classes in the same JVM do not inherit Madrid.
     */
    @After
    public void restauraZona() {
        TimeZone.setDefault(zonaOriginal);
    }

    /**
     * Shows a calendar as yyyy/MM/dd HH:mm:ss in the default zone, which keeps the assertions
     * readable.
     */
    private static String texto(GregorianCalendar gc) {
        return Fecha.formateaFechaHoraEng(gc.getTime());
    }

    @Test
    public void formateaFechasYHoras() {
        assertEquals("21/05/2023", Fecha.formateaFecha(fecha));
        assertEquals("21/05/23", Fecha.formateaFechaCorta(fecha));
        assertEquals("23/05/21", Fecha.formateaFechaCortaEng(fecha));
        assertEquals("2023/05/21", Fecha.formateaFechaEng(fecha));
        assertEquals("21/05/2023 09:31:20", Fecha.formateaFechaHora(fecha));
        // With UTC passed in, the same instant prints two hours earlier.
        assertEquals("21/05/2023 07:31:20", Fecha.formateaFechaHora(fecha, TimeZone.getTimeZone("UTC")));
        assertEquals("2023/05/21 09:31:20", Fecha.formateaFechaHoraEng(fecha));
        assertEquals("2023/05/21 07:31:20", Fecha.formateaFechaHoraEng(fecha, TimeZone.getTimeZone("UTC")));
        // A null zone is expected to fall back to the default zone.
        assertEquals("05/21/2023 09:31:20", Fecha.formateaFechaHoraMMddyyyy(fecha, null));
        assertEquals("09:31", Fecha.formateaHora(fecha));
        assertEquals("09:31:20", Fecha.formateaHoraLarga(fecha));
        // The 7 milliseconds are printed zero-padded to three digits.
        assertEquals("09:31:20.007", Fecha.formateaHoraLargaMilisegundos(fecha));
        assertEquals("20230521", Fecha.formateaFechaSinBarrasEng(fecha));
        assertEquals("093120", Fecha.formateaHoraSinSeparador(fecha));
        // A null Date gives an empty text, not an exception.
        assertEquals("", Fecha.formateaFecha((Date) null));
        assertEquals("", Fecha.formateaHora(null));
    }

    @Test
    public void fechaYHoraActualesComoTexto() {
        assertTrue(Fecha.fecha().matches("\\d{2}/\\d{2}/\\d{4}"));
        assertTrue(Fecha.fechaEng().matches("\\d{4}/\\d{2}/\\d{2}"));
        assertTrue(Fecha.hora().matches("\\d{2}:\\d{2}"));
        assertTrue(Fecha.FechaHoraActual().matches("\\d{8}_\\d{6}"));
        // The log stamp ends with one to three millisecond digits, unpadded.
        assertTrue(Fecha.FechaHoraLogActual().matches("\\d{8}_\\d{6} \\d{1,3}"));
    }

    @Test
    public void reformateaTextosDeFecha() {
        // The input may be year-first with dashes or day-first with slashes or dashes, and a
        // trailing time is ignored; an unreadable part gives an empty text.
        assertEquals("21/05/2023", Fecha.formateaFecha("2023-05-21 09:31"));
        assertEquals("21/05/2023", Fecha.formateaFecha("21/05/2023 09:31:20"));
        assertEquals("21/05/2023", Fecha.formateaFecha("21-05-2023"));
        assertEquals("", Fecha.formateaFecha("2023/05/xx"));
        // A two-digit year 23 is read as 2023.
        assertEquals("2023/05/21", Fecha.formateaFechaEng("21/05/23"));
        assertEquals("2023/05/21", Fecha.formateaFechaEng("21-05-2023"));
        assertEquals("", Fecha.formateaFechaEng("21/05"));
        assertEquals("05/21/2023", Fecha.formateaFechaMMddyyyy("2023-05-21"));
        assertEquals("05/21/2023", Fecha.formateaFechaMMddyyyy("21/05/2023"));
        assertEquals("2023/05/21 00:00:00", Fecha.formateaFechaHoraInicioEng("21/05/2023"));
        assertEquals("2023/05/21 23:59:59", Fecha.formateaFechaHoraFinEng("21/05/2023"));
        // A null Date still gets the time suffix, leaving a leading space.
        assertEquals(" 00:00:00", Fecha.formateaFechaHoraInicioEng((Date) null));
        assertEquals("2023/05/21 23:59:59", Fecha.formateaFechaHoraFinEng(fecha));
        assertEquals("21/05/2023", Fecha.extraeFecha(" 21/05/2023 09:31"));
        assertEquals("09:31", Fecha.extraeHora("21/05/2023 09:31"));
        // With no time part, extraeHora gives an empty text.
        assertEquals("", Fecha.extraeHora("21/05/2023"));
    }

    @Test
    public void convierteTextosADate() {
        assertEquals("2023/05/21", Fecha.formateaFechaEng(Fecha.convierteFecha("21/05/23")));
        assertEquals("2023/05/21", Fecha.formateaFechaEng(Fecha.convierteFecha("21/05/2023")));
        assertEquals("2023/05/21", Fecha.formateaFechaEng(Fecha.convierteFechaEng("2023-05-21")));
        // A 1985 date checks that the year is kept as written and is not shifted into another
        // century.
        assertEquals("1985/03/15", Fecha.formateaFechaEng(Fecha.convierteFecha("15/03/1985")));
        assertEquals("1985/03/15", Fecha.formateaFechaEng(Fecha.convierteFechaEng("1985-03-15")));
        // 23-05-21 is read year first, as 2023-05-21.
        assertEquals("2023/05/21 00:00:00", Fecha.formateaFechaHoraEng(Fecha.convierteFechaInicioEng("23-05-21")));
        assertEquals("2023/05/21 23:59:59", Fecha.formateaFechaHoraEng(Fecha.convierteFechaFinEng("2023-05-21")));
        // A one-digit month is rejected with null.
        assertNull(Fecha.convierteFecha("21/5/2023"));
        assertNull(Fecha.convierteFechaEng("2023-5-21"));
    }

    @Test
    public void convierteTextosACalendar() {
        assertEquals("2023/05/21", Fecha.formateaFechaEng(Fecha.convierteFechaCalendar("21/05/23").getTime()));
        assertEquals("2023/05/21", Fecha.formateaFechaEng(Fecha.convierteFechaCalendar("21/05/2023").getTime()));
        assertEquals("2023/05/21", Fecha.formateaFechaEng(Fecha.convierteFechaEngCalendar("23-05-21").getTime()));
        // Here a one-digit hour is accepted, and a missing time means midnight.
        assertEquals("2023/05/21 09:31:00", texto(Fecha.convierteFechaHoraCalendar("21/05/23 9:31")));
        assertEquals("2023/05/21 00:00:00", texto(Fecha.convierteFechaHoraCalendar("21/05/23")));
        assertEquals("2023/05/21 09:31:20", texto(Fecha.convierteFechaHoraCalendar("21/05/2023 09:31:20")));
        assertEquals("2023/05/21 09:31:20", texto(Fecha.convierteMMDDYYYYHHMMSSCalendar("05/21/2023 09:31:20")));
        assertNull(Fecha.convierteFechaCalendar("21/5/23"));
        assertNull(Fecha.convierteFechaHoraCalendar("xx/05/2023"));
        assertNull(Fecha.convierteMMDDYYYYHHMMSSCalendar("05/21"));
    }

    @Test
    public void convierteFechaSinSeparadorConAnioDeDosOCuatroCifras() {
        // Six digits are read as ddMMyy and eight as ddMMyyyy; any other length gives null.
        assertEquals("2023/05/21", Fecha.formateaFechaEng(Fecha.convierteFechaSinSeparador("210523").getTime()));
        assertEquals("2023/05/21", Fecha.formateaFechaEng(Fecha.convierteFechaSinSeparador("21052023").getTime()));
        assertNull(Fecha.convierteFechaSinSeparador("2105202"));
    }

    @Test
    public void convierteFechaHoraEngCalendarConYSinZona() {
        // The fraction .80 is dropped from the printed seconds.
        assertEquals("2023/05/21 09:31:20", texto(Fecha.convierteFechaHoraEngCalendar("2023-05-21 09:31:20.80")));
        // A GMT text of 08:58:29 shows as 10:58:29 in Madrid, which is UTC+2 in May.
        assertEquals("2024/05/15 10:58:29", Fecha.formateaFechaHoraEngFromGMT("2024-05-15 08:58:29"));
        assertNull(Fecha.convierteFechaHoraEngCalendar("2023-05"));
    }

    @Test
    public void convierteFechaHoraEngCalendarAplicaElDesfase() {
        // A -06:00 offset is expected to mean an instant six hours after the +00:00 one, and
        // +01:00 one hour before it.
        long cero = Fecha.convierteFechaHoraEngCalendar("2024-05-15T08:58:29+00:00").getTimeInMillis();
        long hora = 3600 * 1000L;
        assertEquals(Fecha.formateaFechaHoraEng(new Date(cero + 6 * hora)),
                texto(Fecha.convierteFechaHoraEngCalendar("2024-05-15T08:58:29-06:00")));
        assertEquals(Fecha.formateaFechaHoraEng(new Date(cero - hora)),
                texto(Fecha.convierteFechaHoraEngCalendar("2024-05-15T08:58:29+01:00")));
    }

    @Test
    public void fechasIsoYZulu() {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(fecha);
        // In May the ISO text carries +02:00, while the UTC form ends in Z.
        assertEquals("2023-05-21T09:31:20+02:00", Fecha.fechaISO(gc));
        assertEquals("2023-05-21T07:31:20Z", Fecha.fechaISO(gc, TimeZone.getTimeZone("UTC")));
        assertEquals("2023-05-21T07:31:20Z", Fecha.fechaZulu(gc));
        // The offset may be +01:00 or +02:00 because the current date may fall in winter or summer
        // time.
        assertTrue(Fecha.fechaISO().matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\+0[12]:00"));
        assertTrue(Fecha.fechaISOZulu().matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?Z"));
        assertTrue(Fecha.timeOffSet().matches("\\+0[12]:00"));
        // Epoch second 0 shows as 01:00 because Madrid was UTC+1 in January 1970.
        assertEquals("1970/01/01 01:00:00", texto(Fecha.getCalendarFromEpochSec(0)));
    }

    @Test
    public void diferenciaHorariaLeeSignoYHoras() {
        assertEquals(2, Fecha.diferenciaHoraria("+02:00"));
        assertEquals(-6, Fecha.diferenciaHoraria("-06:00"));
        // Only the hours of the offset are counted, so +05:30 gives 5.
        assertEquals(5, Fecha.diferenciaHoraria("+05:30"));
        assertEquals(0, Fecha.diferenciaHoraria(null));
    }

    @Test
    public void limitesDelDiaYDiferencias() {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(fecha);
        assertEquals("2023/05/21 00:00:00", texto(Fecha.convierteDateIniCalendar(fecha)));
        // The end of the day is set to the last millisecond, 999.
        assertEquals(999, Fecha.convierteDateFinCalendar(fecha).get(Calendar.MILLISECOND));
        assertEquals("2023/05/21 23:59:59", texto(Fecha.fechaFin(gc)));
        assertEquals("2023/05/21 00:00:00", texto(Fecha.fechaIni(gc)));
        // fechaFin and fechaIni are expected to leave the calendar passed in unchanged.
        assertEquals("2023/05/21 09:31:20", texto(gc));
        GregorianCalendar hoy = Fecha.hoy();
        assertEquals(0, hoy.get(Calendar.HOUR_OF_DAY) + hoy.get(Calendar.MINUTE) + hoy.get(Calendar.SECOND));
        assertEquals(30, Fecha.diferenciaDias("2023-05-21", "2023-06-20"));
        // The March range crosses the change to summer time on 26 March 2023, so it is an hour
        // short of seven full days, yet 7 is expected.
        assertEquals(7, Fecha.diferenciaDias(new GregorianCalendar(2023, 2, 20), new GregorianCalendar(2023, 2, 27)));
        // Going back 36 hours from 21 May 09:31 lands on 19 May, but the expected answer is -1,
        // not -2.
        assertEquals(-1, Fecha.diferenciaDias(fecha, new Date(fecha.getTime() - 36 * 3600 * 1000L)));
        assertEquals("01:02:05", Fecha.sec_to_time(3725));
        // Hours are not wrapped at 24 and may take more than two digits.
        assertEquals("100:00:00", Fecha.sec_to_time(360000L));
    }

    @Test
    public void validaFechas() {
        // 29 February is valid only in a leap year such as 2024.
        assertTrue(Fecha.fechaValida(29, 2, 2024));
        assertFalse(Fecha.fechaValida(29, 2, 2023));
        assertTrue(Fecha.fechaValidaEng("20240229"));
        assertFalse(Fecha.fechaValidaEng("2023-02-29"));
        assertFalse(Fecha.fechaValidaEng("2024"));
        assertFalse(Fecha.fechaValidaEng("2023-ab-21"));
    }
}
