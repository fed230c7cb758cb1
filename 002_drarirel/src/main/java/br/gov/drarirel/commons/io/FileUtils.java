/*
 * Reads classpath text resources into one string and performs file copy and delete operations,
 * handing the actual I/O to Apache Commons IO and zip work to ZipUtils. The string-based copy
 * feeds the File-based one, which picks a Commons IO call from whether the source and target are
 * directories. All methods are static and share only the logger.
 */
package br.gov.drarirel.commons.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

public class FileUtils {
	private static final Logger log = Logger.getLogger(FileUtils.class);
	
	/**
	 * Resolves fileName with Class.getResourceAsStream, so a leading slash means the classpath
	 * root; returns null when the resource is missing or reading fails, and an empty string for an
	 * empty resource.
	 */
	public static String readFile (String fileName){		
		BufferedReader reader = null;
		InputStream is = null;
		String line = null;
		String content = null;
		
		try {
			is = FileUtils.class.getResourceAsStream(fileName);
			if (is != null){
				reader = new BufferedReader (new InputStreamReader(is));
				if (reader != null){
					content = "";
					// readLine strips line terminators and nothing is added back, so a resource
					// holding the lines "a" and "b" comes back as "ab".
					while ((line = reader.readLine()) != null){
						content += line;
					}
					reader.close();
				}
			}
		} catch (IOException e) {
			log.error("Erro ao ler arquivo ", e);			
		} finally {
			try {
				if (reader != null){
					reader.close();
				} else if (is != null){
					is.close();
				}
			} catch (IOException e) {
				log.error("Erro ao fechar arquivo ", e);
			}
		}
		
		return content;
	}
	
	@Deprecated
	public static void zip(String source, String target) throws IOException{
		ZipUtils.zip(source, target);
	}
	
	@Deprecated
	public static void zip(String source, String target, boolean recursive) throws IOException{
		ZipUtils.zip(source, target, recursive);
	}

	@Deprecated
	public static void zip(File source, File target) throws IOException{
		ZipUtils.zip(source, target);	
	}
	
	@Deprecated
	public static void zip(File source, File target, boolean recursive) throws IOException{
		ZipUtils.zip(source, target, recursive);
	}	
	
	
	
	/**
	 * Removes plain files as well as whole directory trees; deleteQuietly reports failure by
	 * returning false instead of throwing.
	 */
	public static boolean rmdir (File target){
		return org.apache.commons.io.FileUtils.deleteQuietly(target);
	}
	
	/**
	 * Se o destino for uma pasta, mantem o nome original.
	 */
	public static void copy (String source, String target) throws IOException{
		File theSource = new File (source);
		File theTarget = new File (target);
		copy(theSource, theTarget);
	}

	
	/**
	 * A target that does not exist yet is not a directory, so a file source goes to copyFile while
	 * a directory source falls through to the exception.
	 */
	public static void copy (File source, File target) throws IOException{
		boolean sourceEhDir = source.isDirectory();
		boolean sourceEhFile = ! sourceEhDir;
		boolean targetEhDir = target.isDirectory();
		boolean targetEhFile = ! targetEhDir;
		
		boolean caseFileToFile = sourceEhFile && targetEhFile;
		boolean caseFileToDir = sourceEhFile && targetEhDir;
		boolean caseDirToDir = sourceEhDir && targetEhDir;
		// copyDirectoryToDirectory places the source inside the target, so copying /x/d into /y
		// yields /y/d.
		if (caseDirToDir){
			org.apache.commons.io.FileUtils.copyDirectoryToDirectory(source, target);
		}else if (caseFileToFile){
			org.apache.commons.io.FileUtils.copyFile(source, target);
		}else if (caseFileToDir){
			org.apache.commons.io.FileUtils.copyFileToDirectory(source, target);
		}else {
			throw new IllegalArgumentException ("Não posso copiar um diretorio pra um arquivo");
		}
	}
	
	public static void main(String[] args) {
		try {
			FileUtils.copy("/tmp/a/ccc", "/tmp/b/ccc2");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
