package lr.utiles;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

public class Ficheros {

	/**
	 * Obtiene listado de ficheros contenidos en una ruta.
	 * Si la recursividad es true obtiene tambien los ficheros dentro de los subdirectorios.
	 * 
	 * @param folder Ruta/carpeta desde donde leer los ficheros
	 * @param recursivity true si se buscan ficheros en subcarpetas y false en caso contrario
	 * @param patternFileFilter filtro para obtener los ficheros.
	 * @return listado de ficheros de la carpeta aplicando el filtro.
	 */
	public static ArrayList<File> listFilesForFolder(final File folder, boolean recursivity, String patternFileFilter) {
		boolean filteredFile = false;
		ArrayList<File> output = new ArrayList<File>();

		// listFiles() returns null when folder is not a readable directory, so this loop then
		// throws NullPointerException; the filter must be non-null for the same reason.
		for (final File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {
				// Subdirectories themselves are never added to the result, only the files found
				// inside them.
				if (recursivity) // leemos el directorio aplicando la recursividad
					output.addAll(listFilesForFolder(fileEntry, recursivity, patternFileFilter));
			} else {
				// An empty filter accepts every file; otherwise the regex must match the whole
				// name, not just a part of it.
				if (patternFileFilter.length() == 0)
					filteredFile = true;
				else
					filteredFile = Pattern.matches(patternFileFilter, fileEntry.getName());

				if (filteredFile)
					output.add(fileEntry); // cumple con el criterio del filtro de rutas
			}
		}

		return output;
	}

	/**
	 * Mueve un fichero a otro directorio
	 * 
	 * @param srcFile fichero origen
	 * @param dstFile fichero destino
	 * @return true si se ha podido mover el fichero a destino y false en caso contrario
	 */
	public static boolean moveFile(String srcFile, String dstFile) {
		try {
			File sFile = new File(srcFile);
			File dFile = new File(dstFile);
			// si no existe el directorio de destino entonces se crea
			try {
				// getParent() is null for a bare file name, and the resulting exception is only
				// printed, so the rename is still attempted.
				File parentDir = new File(dFile.getParent());
				// mkdirs also creates any missing parent levels.
				parentDir.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// mueve el fichero de origen a destino
			if (!sFile.renameTo(dFile)) {
				return false;
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Crea un directorio
	 * @param srcDir Directorio a crear.
	 * @return true si el directorio ha sido creado correctamente o ya existia y false en caso contrario.
	 */
	public static boolean createDirectory(String srcDir) {
		boolean creado = false;
		try {
			File dir = new File(srcDir);
			// An existing plain file with this name also counts as success, even though it is not
			// a directory.
			if (!dir.exists()) {
				creado = dir.mkdir();
			}
			else {
				creado = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return creado;
	}	
	
    /**
     * Archiva el fichero con la fecha y hora en el nombre si llega a superar el tamano maximo
     * @param fichero nombre del fichero
     * @param megas megas maximos antes de archivar (20 por defecto si no es positivo)
     */	
	public static void ArchivarSiSupera(String fichero, int megas) {
		File file;
		
		file = new File(fichero);
		// Zero or negative sizes fall back to 20 MB, so the file is archived once it is larger
		// than 20971520 bytes.
		if (megas <= 0) megas = 20;// 20 megas por defecto
		if (file.exists()) {
			double bytes = file.length();
			double kilobytes = (bytes / 1024);
			double megabytes = (kilobytes / 1024);
			// The comparison is strict: a file of exactly 20 MB is not archived.
			if (megabytes > megas) {
				// Backup the file
				moveFile(fichero, fichero + "_" + Fecha.FechaHoraActual());				
			}
		}
	}
	
	
    /**
     * Archiva y borra con los valores por defecto: 20 megas y 30 dias.
     * @param fichero nombre del fichero
     */	
	public static void archiva_borra(String fichero) {
		archiva_borra(fichero, 20, 30);
	}
	
	/**
	 * Archiva y borra ficheros del directorio de los que hayan excedido los megas
	 * y borra los que tengan mas tiempo de "dias".
	 * @param fichero nombre del fichero a archivar
	 * @param megas megas maximos antes de ser archivado
	 * @param dias dias maximo desde su ultima actualizacion antes de ser borrados
	 */
	public static void archiva_borra(String fichero, int megas, int dias) {
		File file;
		File directorio;
		String dir = "";
		String nombreFichero;
		
		// fichero de log actual
		file = new File(fichero);
		if (megas <= 0) megas = 20;// 20 megas por defecto

		if (file.exists()) {
			double bytes = file.length();
			double kilobytes = (bytes / 1024);
			double megabytes = (kilobytes / 1024);

			if (megabytes > megas) {
				nombreFichero = file.getName();
				try {
					// Strips the file name from the absolute path and keeps the trailing
					// separator, e.g. "/var/log/app.txt" gives "/var/log/".
					dir = file.getAbsolutePath().substring(0, file.getAbsolutePath().length()-nombreFichero.length());
					
				}catch (Exception exDir) {}
				
				GregorianCalendar gc = new GregorianCalendar();
		        // The cutoff is "now minus dias days"; with dias 30 only copies last modified more
		        // than 30 days ago are deleted.
		        gc.add(GregorianCalendar.DATE, -dias);// borramos los pasados "dias" 
		        
				//Backup del fichero
				moveFile(fichero, fichero + "_" + Fecha.FechaHoraActual());
			    
				// Old copies are cleaned up only when the current file has just exceeded the size
				// limit, never on every call.
				if (!dir.isEmpty()) {
					directorio = new File(dir);
					File[] archivos = directorio.listFiles();
					if(archivos != null) {
						for (File archivo : archivos) {
					        // Prefix matching also takes the live file and any other file whose
					        // name starts with the same text, if they are old enough.
					        if (archivo.getName().startsWith(nombreFichero) && archivo.lastModified() < gc.getTimeInMillis()) {
					        	archivo.delete();
					        }
						}
					}				
				}
				
			}
		}
	}		
	
	
	/** 
	 * Obtiene la extension de un fichero 
	 * @param filename nombre del fichero
	 * @return extension del fichero
	 * */
	public static String getFileExtension(String filename) {
		String ext = "";
		
		if (filename == null || filename.isEmpty())  return ext;
		
		int posicion = filename.lastIndexOf('.');

		// A dot at position 0 is not treated as an extension, so ".bashrc" gives an empty
		// extension; the dot is kept, e.g. "a.txt" gives ".txt".
		if (posicion > 0)
			ext = filename.substring(posicion);

		return ext;
	}		
	
	/** 
	 * Obtiene el nombre de un fichero sin extension 
	 * @param filename nombre del fichero
	 * @return nombre del fichero sin extension
	 * */
	public static String getFileNameWithOutExtension(String filename) {
		
		if (filename == null || filename.isEmpty())  return "";
		
		String ext = getFileExtension(filename);  
		// With no extension, lastIndexOf("") returns the length, so the whole name comes back
		// unchanged.
		int extPos = filename.lastIndexOf(ext);  
		return filename.substring(0, extPos);
	}
	
}
