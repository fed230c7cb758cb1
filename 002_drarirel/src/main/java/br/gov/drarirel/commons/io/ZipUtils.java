/*
 * Extracts zip archives into a directory and builds them from a file or directory tree with
 * java.util.zip. unzip streams each entry to a file, creating parent directories on the way. zip
 * opens one ZipOutputStream and passes it to the recursive zipa pair, which add each regular file
 * under a slash-separated path built from the names walked. Directories get no entries of their
 * own, so empty folders are not archived.
 */
package br.gov.drarirel.commons.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

public class ZipUtils {
	public static void unzip(File file, File targetDirectory) throws IOException {
		ZipFile zip = new ZipFile (file);
		try {
			Enumeration<? extends ZipEntry> entradas = zip.entries();
			boolean hasTargetDirectory = targetDirectory != null;
			// impede que entradas com ".." escrevam fora do diretorio de destino (sem destino, o
			// diretorio de trabalho). The trailing separator keeps sibling names out: with target
			// /tmp/b, an entry resolving to /tmp/bx/f matches the bare prefix /tmp/b but fails
			// against /tmp/b/.
			String targetPath = (hasTargetDirectory ? targetDirectory : new File(".")).getCanonicalPath() + File.separator;
			while (entradas.hasMoreElements()){
				ZipEntry ze = entradas.nextElement();
				File destinationFile;
				if (hasTargetDirectory){
					destinationFile = new File (targetDirectory, ze.getName());
				}else{
					// With no target directory, entry names are resolved against the process's
					// working directory.
					destinationFile = new File (ze.getName());
				}
				if (!destinationFile.getCanonicalPath().startsWith(targetPath)){
					throw new IOException("Entry outside target directory: " + ze.getName());
				}
				
				if (ze.isDirectory()){
					if ( ! destinationFile.isDirectory() && ! destinationFile.mkdirs()){
						throw new IOException("Error creating directory: " + destinationFile);						
					}
				}else{

					File parent = destinationFile.getParentFile();					
					if ((parent != null) && ! parent.exists()){
						if (! parent.mkdirs()){
							throw new IOException("Error creating directory: " + parent);
						}
					}

					InputStream in = zip.getInputStream(ze);
					try{
						// An existing file at the destination is overwritten.
						OutputStream out = new FileOutputStream (destinationFile);
						try{
							IOUtils.copy(in, out);
						}finally{
							out.close();
						}
					}finally{
						in.close();	
					}						
				}
			}
		}finally{
			zip.close();
		}
	}
	

	public static void unzip (String filePath, String targetPath) throws IOException{
		unzip (new File (filePath), new File (targetPath));
	}
	
	
	public static void zip(String source, String target) throws IOException{
		zip(new File (source), new File (target));
	}
	
	public static void zip(String source, String target, boolean recursive) throws IOException{
		zip(new File (source), new File(target), recursive);
	}
	
	public static void zip(File source, File dest) throws IOException{
		zip(source, dest, true);
	}
	
	public static void zip(String sourcePah, File dest) throws IOException{
		zip(new File (sourcePah), dest);
	}
	
	public static void zip(File source, File dest, boolean recursive) throws IOException{
		FileOutputStream fout = new FileOutputStream (dest);
		BufferedOutputStream bfout = new BufferedOutputStream(fout, 8*1024);
		ZipOutputStream zout = new ZipOutputStream(bfout);
		boolean ok = false;
		try {
		// The recursive flag only decides whether the top folder's name prefixes the entries,
		// since subfolders are walked either way. For /data holding a.txt and sub/b.txt, true
		// yields data/a.txt and data/sub/b.txt, while false yields a.txt and sub/b.txt.
		if (source.isDirectory() && ! recursive){
			File[] subfiles = source.listFiles();
			zipa (subfiles, zout, "");
		}else{
			zipa (source, zout, "");
		}
		
		bfout.flush();
		ok = true;
		} finally {
		// Closing the zip stream writes the archive's central directory and closes the buffered
		// and file streams beneath it.
		try {
			zout.close();
		} finally {
			if (!ok) dest.delete();
		}
		}
	}
	
	
	private static void zipa (File[] subfiles, ZipOutputStream zout, String path) throws IOException {
		for (File subfile : subfiles) {
			zipa (subfile, zout, path);
		}
		
	}

	private static void zipa (File current, ZipOutputStream zout, String path) throws IOException {
		String caminho = path + "" + current.getName();

		if (current.isDirectory()){
			zipa(current.listFiles(), zout, caminho + "/");
		}else if (current.isFile()){
			ZipEntry ze = new ZipEntry (caminho);
			zout.putNextEntry(ze);
			FileInputStream input = new FileInputStream(current);
			try {
				IOUtils.copy(input, zout);
				zout.flush();
				zout.closeEntry();
			} finally {
				input.close();
			}
		}
		
	}


	
	public static void main(String[] args) {
		try {			
			ZipUtils.unzip("/tmp/022009.zip", "/tmp/b");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
