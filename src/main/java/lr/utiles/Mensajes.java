package lr.utiles;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Mensajes {

	// El nombre del fichero de log se habra de pasar en el constructor
	private final String nombreFichero;
	// maximo tamano de megas del fichero y dias por defecto
	private int megas; 
	private int dias; 
	
	/**
	 * Constructor que se ha de inicializar siempre con el nombre del fichero para el log.
	 * Por defecto aplica 20 megas y 30 dias.
	 * @param nombreFichero nombre y ruta del fichero para el log
	 */
	public Mensajes(String nombreFichero) {
		// A null or empty name falls back to a default file in the working directory.
		if (nombreFichero == null || nombreFichero.isEmpty()) nombreFichero = "ejemplo_log";
		this.nombreFichero = nombreFichero;
		this.megas = 20;// 20 megas por defecto
		this.dias = 30;// 30 dias por defecto		
	}
	
	/**
	 * Constructor que se ha de inicializar siempre con el nombre del fichero para el log.
	 * @param nombreFichero nombre y ruta del fichero para el log
	 * @param megas megas a aplicar previo archivado.
	 * @param dias dias que se aplica tras archivado para borrar.
	 */
	public Mensajes(String nombreFichero, int megas, int dias) {
		// Values given here are used as they are; Ficheros.archiva_borra applies the 20 MB default
		// only when megas is not positive.
		this(nombreFichero);
		this.megas = megas;
		this.dias = dias;
	}	

	/**
	 * Mensaje mostrado en consola y registrado en un log con su fecha y hora.
	 * Si el nombre del fichero para el log finaliza en "_errores" entonces se 
	 * envia a System.err.
	 * @param nombreFichero nombre y ruta del fichero para el output.
	 * @param mensaje cadena con el mensaje a registrar.
	 */
	private void mensaje(String nombreFichero, String mensaje) {
		try {
			// The "_errores" suffix picks both stderr and a separate log file.
			if (nombreFichero.endsWith("_errores")) 
				System.err.println(mensaje);
			else 
				System.out.println(mensaje);
			
			// Archiving runs before each write, so the message that follows always starts a new
			// file once the limit was passed.
			Ficheros.archiva_borra(nombreFichero + ".txt", this.megas, this.dias);

			// Opened in append mode; ".txt" is always added, so the stored name never includes the
			// extension.
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(nombreFichero + ".txt", true)));
			out.println(Fecha.FechaHoraActual() + ": " + mensaje);
			out.close();
		} catch (IOException e) {
		}
	}

	// Registra el mensaje pasado en el fichero log con la fecha y hora actuales.
	public void log(String mensaje) {
		mensaje(this.nombreFichero, mensaje);
	}	

	/**
	 * Registra en el log de esta clase el mensaje y devuelve el mismo mensaje
	 * @param mensaje cadena a registrar
	 * @return mensaje
	 */
	public String logr(String mensaje) {
		mensaje(this.nombreFichero, mensaje);
		return mensaje;
	}
	
	// Registra el mensaje pasado en un log diferente con la fecha y hora actuales.
	public void error(String mensaje) {
		mensaje(this.nombreFichero + "_errores", mensaje);
	}	

	/**
	 * Registra en el log -_errores de esta clase el mensaje y devuelve el mismo mensaje
	 * @param mensaje cadena a registrar
	 * @return mensaje
	 */
	public String errorr(String mensaje) {
		mensaje(this.nombreFichero + "_errores", mensaje);
		return mensaje;
	}
	
	/**
	 * Registra el mensaje en el log ittws_log
	 * @param mensaje cadena que contiene el mensaje
	 */
	public static void log_ittws(String mensaje) {
		Mensajes mensajes = new Mensajes("ittws_log");
		mensajes.log(mensaje);
	}	

	/**
	 * Registra el mensaje de error en el log ittws_errores.
	 * @param nombreFichero no se utiliza
	 * @param mensaje cadena que contiene el mensaje
	 */
	public static void error_ittws(String nombreFichero, String mensaje) {
		// The base name "ittws" plus "_errores" gives the file ittws_errores.txt.
		Mensajes mensajes = new Mensajes("ittws");
		mensajes.error(mensaje);
	}	
	
	// devuelve el nombre y ruta del log
	public String getNombreFichero() {
		return this.nombreFichero;
	}
	
	
}
