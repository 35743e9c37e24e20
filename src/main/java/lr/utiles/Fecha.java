/*
 * Converts dates and times between text and Date or GregorianCalendar values, using only static
 * methods that share no state. Formatters build a new SimpleDateFormat on each call, so no mutable
 * formatter is shared between threads, and they return an empty string for a null date. Parsers
 * mostly cut fixed character positions out of the text, so they rely on two-digit day and month
 * fields, and they return null when the length does not fit. Day-boundary helpers move a copy to
 * 00:00:00.000 or 23:59:59.999, and diferenciaDias counts whole days between two instants. The
 * offset-aware parser convierteFechaHoraEngCalendar uses diferenciaHoraria and timeOffSet to shift
 * the parsed hours, and the ISO helpers fall back to Europe/Madrid when no zone is given.
 */
package lr.utiles;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneRules;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Fecha {
    //Fecha Actual

    /**
     *
     * @return fecha actual en formato dd/MM/yyyy
     */
    public static String fecha() {
        // Renders in the JVM default time zone, as every formatter here does unless it is given a
        // TimeZone.
        return formateaFecha(new Date());
    }
    
    public static String fechaEng() {
        return formateaFechaEng(new Date());
    }

    //Hora actual
    public static String hora() {
        return formateaHora(new Date());
    }

    /**
     * Formatea una fecha en formato dd/MM/yy
     * @param fecha Fecha
     * @return la fecha en formato dd/MM/yy
     */
    public static String formateaFechaCorta(Date fecha) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        if (fecha != null) {
            return sdf.format(fecha);
        } else {
            return "";
        }
    }

    public static String formateaFechaCortaEng(Date fecha) {
        // Year-first two-digit layout, so 21 May 2023 prints as "23/05/21".
        SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd");
        if (fecha != null) {
            return sdf.format(fecha);
        } else {
            return "";
        }
    }

    //Formatea una fecha al formato dd/MM/yyyy
    public static String formateaFecha(Date fecha) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        if (fecha != null) {
            return sdf.format(fecha);
        } else {
            return "";
        }
    }

    //Formatea una fecha al formato dd/MM/yyyy HH:mm:ss
    public static String formateaFechaHora(Date fecha) {
        // A null zone leaves the formatter on the JVM default zone.
        return formateaFechaHora(fecha,null);
    }

    //Formatea una fecha al formato dd/MM/yyyy HH:mm:ss
    public static String formateaFechaHora(Date fecha,TimeZone timeZone) {
        // The zone changes only how the instant is rendered, so the same Date prints different
        // wall-clock text under different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        if (timeZone!=null)
            sdf.setTimeZone(timeZone);
        if (fecha != null) {
            return sdf.format(fecha);
        } else {
            return "";
        }
    }

    //Formatea una cadena de fecha al formato dd/MM/yyyy
    public static String formateaFecha(String fecha) {
        String pattern;
        // The separators choose the parse pattern: a dash selects the dash patterns and anything
        // else the slash patterns, and a separator at index 4 means the year comes first. Example:
        // "2023-05-21 09:31" has its first dash at 4, so yyyy-MM-dd is used, and the space at
        // index 10 with length 16 then adds " HH:mm".
        if (fecha.contains("-")) {
            if (fecha.indexOf("-")==4) {
               pattern="yyyy-MM-dd";
            }
            else {
                pattern="dd-MM-yyyy";
            }
        }
        else {
            if (fecha.indexOf("/")==4) {
               pattern="yyyy/MM/dd";
            }
            else {
                pattern="dd/MM/yyyy";
            }
        }
        // A space at index 10 with any length other than 16 is taken to carry seconds, so
        // "21/05/2023 09:31:20" is parsed with dd/MM/yyyy HH:mm:ss.
        if (fecha.indexOf(" ")==10) {
            if (fecha.length()==16) {
                pattern+=" HH:mm";
            }
            else {
                pattern += " HH:mm:ss";
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        if (fecha != null) {
            try {
                // The text is normalised by parsing it and reformatting the Date as dd/MM/yyyy,
                // and a ParseException falls through to "".
                Date date = sdf.parse(fecha);
                return formateaFecha(date);
            }
            catch (ParseException ex) {
            }
        }
        return "";
    }

    //Formatea una fecha al formato yyyy/MM/dd
    public static String formateaFechaEng(Date fecha) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        if (fecha != null) {
            return sdf.format(fecha);
        } else {
            return "";
        }
    }

    //Formatea una fecha al formato yyyy/MM/dd HH:mm:ss
    public static String formateaFechaHoraEng(Date fecha) {
        return formateaFechaHoraEng(fecha, null);
    }
    //Formatea una fecha al formato yyyy/MM/dd HH:mm:ss
    public static String formateaFechaHoraEng(Date fecha,TimeZone timeZone) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        if (timeZone!=null)
            sdf.setTimeZone(timeZone);
        if (fecha != null) {
            return sdf.format(fecha);
        } else {
            return "";
        }
    }

    //Formatea una fecha al formato MM/dd/yyyy HH:mm:ss
    public static String formateaFechaHoraMMddyyyy(Date fecha,TimeZone timeZone) {
        // Month-first layout, so 21 May 2023 at 09:31:20 prints as "05/21/2023 09:31:20".
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        if (timeZone!=null)
            sdf.setTimeZone(timeZone);
        if (fecha != null) {
            return sdf.format(fecha);
        } else {
            return "";
        }
    }
    
    //Formatea una cadena de fecha al formato yyyy/MM/dd
    public static String formateaFechaEng(String fecha) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date d = new Date();
        try {
            // The day is read from characters 0-1, the month from 3-4 and the year from 6-9, or
            // from 6-7 for a short string, whatever the separators are. Example: "21/05/23" sets
            // year 100+23 = 123, which Date counts from 1900 as 2023, and prints "2023/05/21". Any
            // parse or index error returns "".
            d.setDate(Integer.parseInt(fecha.substring(0, 2)));
            d.setMonth(Integer.parseInt(fecha.substring(3, 5)) - 1);
            if (fecha.length() >= 10) {
                d.setYear(Integer.parseInt(fecha.substring(6, 10)) - 1900);
            }
            else {
                d.setYear(100 + Integer.parseInt(fecha.substring(6, 8)));
            }

            if (fecha == null) {
                return "";
            } else {
                return sdf.format(d);
            }
        } catch (Exception ex) {
            return "";
        }
    }
    
    //Formatea una cadena de fecha al formato MM/dd/yyyy
    public static String formateaFechaMMddyyyy(String fecha) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date d = new Date();
        // A slash or dash at index 2 means the day comes first (dd?MM?yyyy); otherwise the year
        // comes first (yyyy?MM?dd). Example: "2023-05-21" has its dash at 4, so day 21, month 05
        // and year 2023 give "05/21/2023".
        if (fecha.indexOf("/")==2 || fecha.indexOf("-")==2) {
            try {
                d.setDate(Integer.parseInt(fecha.substring(0, 2)));
                d.setMonth(Integer.parseInt(fecha.substring(3, 5)) - 1);
                d.setYear(Integer.parseInt(fecha.substring(6, 10)) - 1900);
                if (fecha == null) {
                    return "";
                } else {
                    return sdf.format(d);
                }
            } catch (Exception ex) {
                return "";
            }
        }
        else {
            try {
                d.setDate(Integer.parseInt(fecha.substring(8, 10)));
                d.setMonth(Integer.parseInt(fecha.substring(5, 7)) - 1);
                d.setYear(Integer.parseInt(fecha.substring(0, 4)) - 1900);
                if (fecha == null) {
                    return "";
                } else {
                    return sdf.format(d);
                }
            } catch (Exception ex) {
                return "";
            }            
        }
    }
    
    //Formatea una fecha al formato HH:mm
    public static String formateaHora(Date fecha) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        if (fecha != null) {
            try {
                return sdf.format(fecha);
            } catch (IllegalArgumentException ex) {
                return "";
            }
        } else {
            return "";
        }
    }

    //Formatea una fecha al formato HH:mm:ss
    public static String formateaHoraLarga(Date fecha) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        if (fecha != null) {
            try {
                return sdf.format(fecha);
            } catch (IllegalArgumentException ex) {
                return "";
            }
        } else {
            return "";
        }
    }

    //Formatea una fecha al formato HH:mm:ss.SSS
    public static String formateaHoraLargaMilisegundos(Date fecha) {
        // SSS pads milliseconds to three digits, so 7 ms prints as "007".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
        if (fecha != null) {
            try {
                return sdf.format(fecha);
            } catch (IllegalArgumentException ex) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Cuts the text at the first space after trimming, so a leading space can never put the split
     * at index 0. With no space the result is "". Example: " 21/05/2023 09:31" gives "21/05/2023".
     */
    public static String extraeFecha(String fecha) {
        fecha = fecha.trim();
        int indice = fecha.indexOf(" ");

        if (indice > 0) {
            return fecha.substring(0, indice);
        } else {
            return "";
        }
    }

    /**
     * Returns everything after the first space, such as "09:31" from "21/05/2023 09:31", or ""
     * when there is no space.
     */
    public static String extraeHora(String fecha) {
        fecha = fecha.trim();
        int indice = fecha.indexOf(" ");

        if (indice > 0) {
            return fecha.substring(indice + 1);
        } else {
            return "";
        }
    }

    /**
     * Accepts dd?MM?yy (length 8) or dd?MM?yyyy (length 10); any other length gives null. Date
     * counts years from 1900, so a two-digit year gets 100 added and a four-digit year has 1900
     * taken off: "21/05/23" and "21/05/2023" both give 123, which is 2023. The time of day stays as
     * it was when the Date was created. The number parsing runs before the try, so non-digit
     * fields throw NumberFormatException.
     */
    public static Date convierteFecha(String fecha) {
        Date d = new Date();

        int dia, mes, anio;

        if (fecha.length() == 8) {
            dia = Integer.parseInt(fecha.substring(0, 2));
            mes = Integer.parseInt(fecha.substring(3, 5)) - 1;
            anio = 100 + Integer.parseInt(fecha.substring(6));
        } else if (fecha.length() == 10) {
            dia = Integer.parseInt(fecha.substring(0, 2));
            mes = Integer.parseInt(fecha.substring(3, 5)) - 1;
            anio = Integer.parseInt(fecha.substring(6)) - 1900;
        } else {
            return null;
        }

        try {
            d.setDate(dia);
            d.setMonth(mes);
            d.setYear(anio);

            return d;
        } catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Convierte fecha en formato ddMMyy
     * @param fecha
     * @return 
     */
    public static GregorianCalendar convierteFechaSinSeparador(String fecha) {
        // Reads ddMMyy or ddMMyyyy with no separators. A two-digit year gets 2000 added, and a
        // four-digit year is set as it stands. Hour, minute and second keep their values from when
        // the calendar was created. Errors are printed to standard error and give null.
        int dia, mes, anio;

        if (fecha==null || (fecha.length() != 6 && fecha.length() != 8)) {
            return null;
        }
        
        else {
            try {
                GregorianCalendar d = new GregorianCalendar();
                dia = Integer.parseInt(fecha.substring(0, 2));
                mes = Integer.parseInt(fecha.substring(2, 4)) - 1;
                anio = Integer.parseInt(fecha.substring(4));
                if (fecha.length() == 6)
                    anio = 2000 + anio;
                d.set(Calendar.DAY_OF_MONTH,dia);
                d.set(Calendar.MONTH,mes);
                d.set(Calendar.YEAR,anio);
                return d;
            } catch (Exception ex) {
                System.err.println(ex.getMessage());
                return null;
            }            
        }


    }    
    
    /**
     * Year-first counterpart of convierteFecha. Length 8 reads yy?MM?dd, and length 10 reads
     * yyyy?MM?dd. Years count from Date's 1900 base. Example: "2023-05-21" gives 2023-1900 = 123,
     * month index 4 and day 21.
     */
    public static Date convierteFechaEng(String fecha) {
        Date d = new Date();
        int anio, mes, dia;
        if (fecha.length() == 8) {
            anio = 100 + Integer.parseInt(fecha.substring(0, 2));
            mes = Integer.parseInt(fecha.substring(3, 5)) - 1;
            dia = Integer.parseInt(fecha.substring(6));
        } else if (fecha.length() == 10) {
            anio = Integer.parseInt(fecha.substring(0, 4)) - 1900;
            mes = Integer.parseInt(fecha.substring(5, 7)) - 1;
            dia = Integer.parseInt(fecha.substring(8));
        } else {
            return null;
        }
        try {
            d.setDate(dia);
            d.setMonth(mes);
            d.setYear(anio);

            return d;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Day-first parse into a calendar: a two-digit year gets 2000 added, and a four-digit year
     * from index 6 is used as it stands. The month is zero-based for Calendar, which is why 1 is
     * subtracted. set(anio, mes, dia) leaves hour, minute, second and millisecond at their values
     * from creation, so two results from the same text can differ in time.
     */
    public static GregorianCalendar convierteFechaCalendar(String fecha) {
        int dia, mes, anio;
        GregorianCalendar d = new GregorianCalendar();

        if (fecha.length() == 8) {
            dia = Integer.parseInt(fecha.substring(0, 2));
            mes = Integer.parseInt(fecha.substring(3, 5)) - 1;
            anio = 2000 + Integer.parseInt(fecha.substring(6));
        } else if (fecha.length() == 10) {
            dia = Integer.parseInt(fecha.substring(0, 2));
            mes = Integer.parseInt(fecha.substring(3, 5)) - 1;
            anio = Integer.parseInt(fecha.substring(6));
        } else {
            return null;
        }


        try {
            d.set(anio, mes, dia);

            return d;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Devuelve un objeto GregorianCalendar con la hora a 00:00:00.000
     * @param fecha
     * @return hora a 00:00:00.000
     */
    public static GregorianCalendar convierteDateIniCalendar(Date fecha) {
        // Uses the default time zone, so the start of the day is midnight in that zone.
        GregorianCalendar gc=new GregorianCalendar();
        gc.setTime(fecha);
        gc.set(Calendar.HOUR_OF_DAY,0);
        gc.set(Calendar.MINUTE,0);
        gc.set(Calendar.SECOND,0);
        gc.set(Calendar.MILLISECOND,0);
        return gc;
    }

    /**
     * Devuele un objeto GregorianCalendar con la hora a 23:59:59:999
     * @param fecha
     * @return  hora a 23:59:59:999
     */
    public static GregorianCalendar convierteDateFinCalendar(Date fecha) {
        GregorianCalendar gc=new GregorianCalendar();
        gc.setTime(fecha);
        gc.set(Calendar.HOUR_OF_DAY,23);
        gc.set(Calendar.MINUTE,59);
        gc.set(Calendar.SECOND,59);
        gc.set(Calendar.MILLISECOND,999);
        return gc;
    }
    
    /**
     * Year-first version of convierteFechaCalendar: "23-05-21" becomes 2023-05-21, and
     * "2023-05-21" is read at indices 0-3, 5-6 and 8-9. The time of day is left as it was at
     * creation. diferenciaDias(String, String) parses its arguments with this method.
     */
    public static GregorianCalendar convierteFechaEngCalendar(String fecha) {
        int anio, mes, dia;
        GregorianCalendar d = new GregorianCalendar();

        if (fecha.length() == 8) {
            anio = 2000 + Integer.parseInt(fecha.substring(0, 2));
            mes = Integer.parseInt(fecha.substring(3, 5)) - 1;
            dia = Integer.parseInt(fecha.substring(6));
        } else if (fecha.length() == 10) {
            anio = Integer.parseInt(fecha.substring(0, 4));
            mes = Integer.parseInt(fecha.substring(5, 7)) - 1;
            dia = Integer.parseInt(fecha.substring(8));
        } else {
            return null;
        }

        try {
            d.set(anio, mes, dia);

            return d;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Parses dd?MM?yy or dd?MM?yyyy with an optional time after a space. When there is a space the
     * year ends there; otherwise it runs to the end, so "21/05/2023" yields 2023. A year below
     * 100 gets 2000 added. The time is split on colons and needs at least hours and minutes; a
     * lone hour is ignored. Example: "21/05/23 9:31" gives 2023-05-21 09:31:00. Any exception
     * gives null.
     */
    public static GregorianCalendar convierteFechaHoraCalendar(String fecha) {
        try {
            GregorianCalendar d = new GregorianCalendar();
            int dia, mes, anio;
            int hora = 0, minutos = 0, segundos = 0;

            dia = Integer.parseInt(fecha.substring(0, 2));
            mes = Integer.parseInt(fecha.substring(3, 5)) - 1;

            int indice = fecha.indexOf(" ");

            if (indice > 0) {
                anio = Integer.parseInt(fecha.substring(6, indice));
            } else {
                anio = Integer.parseInt(fecha.substring(6));
            }

            if (anio < 100) {
                anio = 2000 + anio;
            }

            if (indice > 0) {
                fecha = fecha.substring(indice).trim();
                if (!fecha.isEmpty()) {
                    String[] hh = fecha.split(":");
                    if (hh.length > 1) {
                        hora = Integer.parseInt(hh[0]);
                        minutos = Integer.parseInt(hh[1]);
                        if (hh.length > 2) {
                            segundos = Integer.parseInt(hh[2]);
                        }
                    }
                }
            }

            d.set(anio, mes, dia, hora, minutos, segundos);

            return d;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Month-first twin of convierteFechaHoraCalendar, but the time uses fixed positions: hours at
     * 0-1, minutes at 3-4, and seconds at 6-7 only when the time part is longer than 7 characters.
     * Example: "05/21/2023 09:31:20" gives month index 4, day 21 and 09:31:20.
     */
    public static GregorianCalendar convierteMMDDYYYYHHMMSSCalendar(String fecha) {
        try {
            GregorianCalendar d = new GregorianCalendar();
            int dia, mes, anio;
            int hora = 0, minutos = 0, segundos = 0;

            mes = Integer.parseInt(fecha.substring(0, 2)) - 1;
            dia = Integer.parseInt(fecha.substring(3, 5));

            int indice = fecha.indexOf(" ");

            if (indice > 0) {
                anio = Integer.parseInt(fecha.substring(6, indice));
            } else {
                anio = Integer.parseInt(fecha.substring(6));
            }

            if (anio < 100) {
                anio = 2000 + anio;
            }

            if (indice > 0) {
                fecha = fecha.substring(indice).trim();
                if (!fecha.isEmpty()) {
                    hora = Integer.parseInt(fecha.substring(0,2));
                    minutos = Integer.parseInt(fecha.substring(3,5));
                    if (fecha.length()>7) {
                        segundos = Integer.parseInt(fecha.substring(6,8));
                    }
                }
            }

            d.set(anio, mes, dia, hora, minutos, segundos);

            return d;
        } catch (Exception e) {
            return null;
        }
    }

    
    public static GregorianCalendar convierteFechaHoraEngCalendar(String fecha) {
        return convierteFechaHoraEngCalendar(fecha,null);
    }
    
    /**
     * Parses year-first text such as "2023-05-21 09:31:20.80" or "2024-05-15T08:58:29+01:00". The
     * T becomes a space, a trailing +hh or -hh offset is split off into a third field, and
     * fractional seconds are cut to two digits.
     */
    public static GregorianCalendar convierteFechaHoraEngCalendar(String fechahora,TimeZone timeZone) {
        
        
        // The length check runs before trimming, so surrounding spaces count toward the 10
        // characters.
        if (fechahora.length()<10)
            return null;
        
        //Corregimos formatos 2024-05-15T08:58:29+01:00,2023-05-21 09:31:20.80
        
        fechahora=fechahora.trim();
        fechahora=fechahora.replace("T", " ");
        
        
        GregorianCalendar d = new GregorianCalendar();
        // Setting the zone before set() makes the parsed fields count as wall-clock time in that
        // zone; without a zone the default one is used.
        if (timeZone!=null)
            d.setTimeZone(timeZone);
        
        
        int hora = 0, minutos = 0, segundos = 0;
        
        
        String[] comps=fechahora.split(" ");
        
        if (comps.length==2) {
            // Example: "2024-05-15 08:58:29+01:00" finds + at index 8 of the time part and is
            // rebuilt as "2024-05-15 08:58:29 +01:00", giving three fields. A sign at index 0 does
            // not split.
            int indice = comps[1].indexOf("+");
            if (indice<0)
                indice = comps[1].indexOf("-");
            if (indice>0) {
                fechahora=comps[0]+" "+comps[1].substring(0,indice)+" "+comps[1].substring(indice);
                comps=fechahora.split(" ");
            }
        }

        
        if (comps.length>0) {
            
            // The date is read at fixed positions outside the try, so a short or non-numeric date
            // throws instead of returning null.
            int anio = Integer.parseInt(comps[0].substring(0, 4));
            int mes = Integer.parseInt(comps[0].substring(5, 7)) - 1;
            int dia = Integer.parseInt(comps[0].substring(8, 10));

    
            if (comps.length>1) {
                
                    String[] horas = comps[1].split(":");
                    if (horas.length > 1) {
                        hora = Integer.parseInt(horas[0]);
                        minutos = Integer.parseInt(horas[1]);
                        if (horas.length > 2) {
                            // Drops fractions and suffixes: "20.80" becomes "20", and "29Z" from a
                            // Zulu string becomes "29".
                            if (horas[2].length() > 2) {
                                horas[2] = horas[2].substring(0, 2);
                            }
                            segundos = Integer.parseInt(horas[2]);
                        }
                    }
            }
          
            try {
                d.set(anio, mes, dia, hora, minutos, segundos);
                // Gestion de la timeZone si existe
                if (comps.length>2) {
                    int dif=diferenciaHoraria(comps[2]);
                    // Hours are shifted by the gap from the current Europe/Madrid offset. Example:
                    // "+01:00" gives 1; with Madrid at +02:00, dif becomes 1-2 = -1 and one hour
                    // is added, so 08:58 becomes 09:58.
                    if (dif>0) {
                        dif=dif-diferenciaHoraria(timeOffSet());
                        d.add(Calendar.HOUR_OF_DAY, -dif);
                    }
                    else { //Caso -6 6 , -7 7
                        dif=-dif+diferenciaHoraria(timeOffSet());
                        d.add(Calendar.HOUR_OF_DAY, dif);                        
                    }

                }
                return d;
            } catch (Exception ex) {
            }

        }
        
        return null;
    }

    
    public static String FechaHoraActual() {
        // Compact timestamp in the default zone, such as "20230521_093120".
        DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date today = Calendar.getInstance().getTime();
        String reportDate = df.format(today);
        return reportDate;
    }
    
    public static String FechaHoraLogActual() {
        // A single S prints milliseconds without padding, so 7 ms ends in " 7" and 123 ms ends in
        // " 123".
        DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss S");
        Date today = Calendar.getInstance().getTime();
        String reportDate = df.format(today);
        return reportDate;
    }    
    
    public static String formateaFechaSinBarrasEng(Date fecha) {
        // Date digits with no separators, such as "20230521".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        if (fecha != null) {
            return sdf.format(fecha);
        } else {
            return "";
        }
    }    
    
    public static String formateaHoraSinSeparador(Date fecha) {
        // For example, 09:31:20 prints as "093120".
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        if (fecha != null) {
            try {
                return sdf.format(fecha);
            } catch (IllegalArgumentException ex) {
                return "";
            }
        } else {
            return "";
        }
    }

    public static String formateaFechaHoraInicioEng(String fecha) {
        // When formateaFechaEng cannot parse the text it returns "", so the result is then only "
        // 00:00:00".
        return formateaFechaEng(fecha)+" 00:00:00";
    }
        
    public static String formateaFechaHoraFinEng(String fecha) {
        return formateaFechaEng(fecha)+" 23:59:59";
    }    
    
    public static String formateaFechaHoraInicioEng(Date fecha) {
        // A null date gives only " 00:00:00", because the formatter returns "".
        return formateaFechaEng(fecha)+" 00:00:00";
    }
        
    public static String formateaFechaHoraFinEng(Date fecha) {
        return formateaFechaEng(fecha)+" 23:59:59";
    }    
    
    public static Date convierteFechaInicioEng(String fecha) {
        // Starts from the Date that convierteFechaEng builds and moves its hour, minute, second
        // and millisecond to the start of that day in the default zone.
        Date d=convierteFechaEng(fecha);
        d.setHours(0);
        d.setMinutes(0);
        d.setSeconds(0);
        d.setTime(d.getTime() - Math.floorMod(d.getTime(), 1000L));
        return d;
    }

    public static Date convierteFechaFinEng(String fecha) {
        Date d=convierteFechaEng(fecha);
        d.setHours(23);
        d.setMinutes(59);
        d.setSeconds(59);        
        d.setTime(d.getTime() - Math.floorMod(d.getTime(), 1000L) + 999);
        return d;
    }    
    
    /**
     * Devuelve una cadena con hh:mm:ss con los segundos pasados
     * @param segundos
     * @return 
     */
    public static String sec_to_time(long segundos) {
        return sec_to_time((int) segundos);
    }

    /**
     * Devuelve una cadena con hh:mm:ss con los segundos pasados
     * @param segundos
     * @return hh:mm:ss
     */
    public static String sec_to_time(int segundos) {
        // Example: 3725 s gives hours 1, remainder 125, mins 2 and secs 5, printed as "01:02:05".
        // Each part is padded to two digits only, so 100 hours or more print with three or more
        // digits.
        int hours = segundos / 3600,
                remainder = segundos - hours * 3600,
                mins = remainder / 60;
        remainder = remainder - mins * 60;
        int secs = remainder;
        String h="";
        if (hours < 10)
            h = "0" + hours + ":";
        else h = hours + ":";
        if (mins < 10)
            h += "0" + mins + ":";
        else h += mins + ":";
        if (secs < 10)
            h += "0" + secs;
        else h += String.valueOf(secs);
        return h;
    }    
    
    /**
     * Formatea una fecha Eng a partir de fecha UTC
     * @param fecha
     * @return 
     */
    public static String formateaFechaHoraEngFromGMT(String fecha){
        // Reads the text as GMT wall-clock time and formats that instant in the default zone. For
        // example, "2024-05-15 08:58:29" becomes "2024/05/15 10:58:29" when the default zone is
        // two hours ahead.
        return formateaFechaHoraEng(convierteFechaHoraEngCalendar(fecha,TimeZone.getTimeZone("GMT")).getTime());
    }
    
  public static boolean fechaValida(int dia,int mes,int anio) {        
        try {
     
            // LocalDate.of throws for impossible dates, so 29/2/2023 gives false and 29/2/2024
            // gives true. The month here runs from 1 to 12, unlike Calendar's zero-based months.
            LocalDate.of(anio, mes, dia);
            return true;
        }
        catch (Exception e) {
        }
        return false;
    } 
  
  public static boolean fechaValidaEng(String fecha) {
      int dia, mes, anio;

        // Accepts yyyyMMdd (length 8) or yyyy?MM?dd (length 10) and keeps the month one-based for
        // fechaValida. Non-numeric input gives false.
        try {
            if (fecha.length() == 8) {
                anio = Integer.parseInt(fecha.substring(0, 4));
                mes = Integer.parseInt(fecha.substring(4, 6));
                dia = Integer.parseInt(fecha.substring(6));
            } else if (fecha.length() == 10) {
                anio = Integer.parseInt(fecha.substring(0, 4));
                mes = Integer.parseInt(fecha.substring(5, 7));
                dia = Integer.parseInt(fecha.substring(8));
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
      
        return fechaValida(dia, mes, anio);
  }
  
    /**
     * Devuelve la diferencia de dias entre dos fechas en formato yyyy-MM-dd
     * @param ini
     * @param fin 
     * @return Diferencia de dias entre las dos fechas
     */
    public static long diferenciaDias(String ini,String fin) {
        // Both strings go through convierteFechaEngCalendar, which defines the accepted formats,
        // and then through the calendar version below.
        return diferenciaDias(Fecha.convierteFechaEngCalendar(ini), 
                            Fecha.convierteFechaEngCalendar(fin));

    }
    
    /**
     * Devuelve la diferencia de dias entre dos fechas
     * @param ini
     * @param fin 
     * @return Diferencia de dias entre las dos fechas
     */
    public static long diferenciaDias(Date ini,Date fin) {
        GregorianCalendar gc=new GregorianCalendar();
        // Wraps each Date in a calendar only to reuse the millisecond difference below.
        gc.setTime(ini);
        GregorianCalendar gc2=new GregorianCalendar();
        gc2.setTime(fin);
        return diferenciaDias(gc, gc2);

    }
    
    /**
     * Devuelve la diferencia de dias entre dos fechas
     * @param ini
     * @param fin
     * @return Diferencia de dias entre las dos fechas
     */
    public static long diferenciaDias(GregorianCalendar ini,GregorianCalendar fin) {
        // Each time counts with its zone offset, so a daylight-saving change does not cut a day
        // short. TimeUnit conversion truncates toward zero, so 36 hours gives 1 and -36 hours
        // gives -1.
        long diffMs = fin.getTimeInMillis() + fin.getTimeZone().getOffset(fin.getTimeInMillis())
                - ini.getTimeInMillis() - ini.getTimeZone().getOffset(ini.getTimeInMillis());
        return TimeUnit.DAYS.convert(diffMs, TimeUnit.MILLISECONDS);
    }
      
    public static String fechaISOZulu() {
        // ISO_INSTANT writes UTC with a Z suffix and shows fractional seconds when there are any,
        // such as "2024-05-15T06:58:29.123Z".
        return  ZonedDateTime.now( ZoneOffset.UTC ).format( DateTimeFormatter.ISO_INSTANT ) ;
        
    }    
    public static String fechaISO() {
        return fechaISO(new GregorianCalendar(),TimeZone.getTimeZone("Europe/Madrid"));
    }
    
    public static String fechaISO(GregorianCalendar calendar) {
        return fechaISO(calendar,TimeZone.getTimeZone("Europe/Madrid"));
    }
    
    public static String fechaISO(GregorianCalendar calendar,TimeZone timeZone) {
        // XXX prints the offset as "+02:00", or as "Z" when the offset is zero, and the time is
        // shown in the given zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        sdf.setTimeZone(timeZone); 
        return sdf.format(calendar.getTime());        
    }
    
    
    public static String fechaZulu(GregorianCalendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(calendar.getTime());
    }
    
    public static String timeOffSet() {
        // Gives the offset of Europe/Madrid at this moment, "+01:00" or "+02:00", which
        // diferenciaHoraria reads as 1 or 2.
        ZoneId z = ZoneId.of( "Europe/Madrid" ) ;
        ZoneRules rules = z.getRules();
        ZoneOffset offset = rules.getOffset(Instant.now());
        return offset.toString();
    }
    
    public static GregorianCalendar hoy() {
        // Midnight of today in the default zone.
        GregorianCalendar hoy=Fecha.convierteDateIniCalendar(new GregorianCalendar().getTime());
        return hoy;
    }
    
    public static int diferenciaHoraria(String offset) {
        // Reads the two digits after the sign and applies the sign, so "+02:00" gives 2 and
        // "-06:00" gives -6. Minutes are ignored, so "+05:30" gives 5. Null or text shorter than 3
        // characters gives 0.
        if (offset!=null && offset.length()>=3) {
            int factor=1;
            if (offset.startsWith("-"))
                factor=-1;
            return Cadenas.parseInteger(offset.substring(1, 3))*factor;
        }
        return 0;
    }
    
    public static GregorianCalendar fechaIni(GregorianCalendar fecha) {
        // Copies the instant by milliseconds into a new calendar in the default zone. The argument
        // is not changed, and the day boundary is that of the default zone, not the argument's
        // zone.
        GregorianCalendar gc=new GregorianCalendar();
        gc.setTimeInMillis(fecha.getTimeInMillis());
        gc.set(Calendar.HOUR_OF_DAY,0);
        gc.set(Calendar.MINUTE,0);
        gc.set(Calendar.SECOND,0);
        gc.set(Calendar.MILLISECOND,0);
        return gc;
    }
    
    public static GregorianCalendar fechaFin(GregorianCalendar fecha) {
        // Same copy as fechaIni, but it moves to the last millisecond of that day.
        GregorianCalendar gc=new GregorianCalendar();
        gc.setTimeInMillis(fecha.getTimeInMillis());
        gc.set(Calendar.HOUR_OF_DAY,23);
        gc.set(Calendar.MINUTE,59);
        gc.set(Calendar.SECOND,59);
        gc.set(Calendar.MILLISECOND,999);
        return gc;
    }   
    
    public static GregorianCalendar getCalendarFromEpochSec(long epoch) {
        // The result uses the system default zone, so epoch 0 reads as 1970-01-01 01:00 in a UTC+1
        // zone.
        Instant instant=Instant.ofEpochSecond(epoch);
        ZoneId zoneid=ZoneId.systemDefault();
        ZonedDateTime zdt=ZonedDateTime.ofInstant(instant, zoneid);
        return GregorianCalendar.from(zdt);
    }        
    
}
