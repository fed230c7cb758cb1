/*
 * Builds the downloadable zip for a competência. GeradorFileBuilder writes the text files into a
 * temp directory, the entries of the classpath resource material-extra.zip are extracted into that
 * same directory, and ZipUtils packs it into a second temp directory whose file path is returned.
 * Both directory paths are fixed under java.io.tmpdir and shared by every call, and execute always
 * runs buildFiles before zipa.
 */
package br.gov.drarirel.tup.gerador.ui.jsf;

import br.gov.drarirel.commons.io.ZipUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.log4j.Logger;

public class GeradorBuilder {

    private static final String DIRETORIO_GERACAO_ZIP = System.getProperty("java.io.tmpdir") + File.separator + "____temp_sigtap_output_txt";
    private static final String DIRETORIO_GERACAO_TXTS = System.getProperty("java.io.tmpdir") + File.separator + "____temp_sigtap_txt";
    private static String FILE_TYPE_ZIP = ".zip";
    private String fileName;
    private Competencia competencia;
    private static final Logger log = Logger.getLogger(GeradorBuilder.class);

    /**
     *
     * @param competencia
     * @return Caminho do arquivo zip gerado.
     */
    public static synchronized String execute(Competencia competencia) throws IOException, SQLException {
        GeradorBuilder builder = new GeradorBuilder(competencia);
        builder.buildFiles();
        return builder.zipa();
    }

    private GeradorBuilder(Competencia competencia) {
        // The name is computed once here, so its timestamp marks when generation started rather
        // than when zipping ended.
        this.fileName = GeradorBuilder.convertToFileName(competencia.toString());
        this.competencia = competencia;
    }

    /**
     * For an input shaped like MM/AAAA the result is TabelaUnificada_AAAAMM_v plus the current
     * time as yyMMddHHmm; the character at index 2 is skipped, and an input shorter than three
     * characters throws StringIndexOutOfBoundsException.
     */
    private static String convertToFileName(String competencia) {
        Format format = new SimpleDateFormat("yyMMddHHmm");
        StringBuffer buffer = new StringBuffer();
        buffer.append("TabelaUnificada_");
        buffer.append(competencia.substring(3));
        buffer.append(competencia.substring(0, 2));
        buffer.append("_v");
        buffer.append(format.format(new Date()));
        return buffer.toString();
    }

    private void buildFiles() throws IOException, SQLException {
        File tempDir = new File(DIRETORIO_GERACAO_TXTS);
        // The result of mkdir is ignored, so an existing directory is reused; GeradorFileBuilder
        // rejects it if it is not a writable directory.
        tempDir.mkdir();
        GeradorFileBuilder gerador = new GeradorFileBuilder(tempDir);
        gerador.gerar(competencia);
    }

    private void dezipa(ZipInputStream zis, File localOndeDezipar) throws IOException {
        int BUFFER = 2048;

        try {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                int count;
                byte data[] = new byte[BUFFER];

                // write the files to the disk
                File outputFile = new File(localOndeDezipar, entry.getName());
                // Each entry goes directly under the target directory by its own name, and the
                // inner loop stops at the end of the current entry, not of the whole archive.
                FileOutputStream fos = new FileOutputStream(outputFile);
                BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
                try {
                    while ((count = zis.read(data, 0, BUFFER)) != -1) {
                        dest.write(data, 0, count);
                    }
                    dest.flush();
                } finally {
                    dest.close();
                }
            }
        } catch (IOException e) {
            // The error is logged and passed on, so zipa does not pack a partial extraction.
            log.error("erro ao dezipar", e);
            throw e;
        } finally {
            zis.close();
        }
    }

    private String zipa() throws IOException {
        File tempDir = new File(DIRETORIO_GERACAO_TXTS);
        File outPutTempDir = new File(DIRETORIO_GERACAO_ZIP);
        // File.delete removes only an empty directory, so the text files from buildFiles stay in
        // place and are zipped together with the extracted entries.
        tempDir.delete();
        tempDir.mkdir();
        outPutTempDir.delete();
        outPutTempDir.mkdir();

        ZipInputStream zins = new ZipInputStream(this.getClass().getResourceAsStream("/material-extra.zip"));

        dezipa(zins, tempDir);

        String outputZipFilePath = outPutTempDir + File.separator + fileName + FILE_TYPE_ZIP;

        ZipUtils.zip(tempDir.getAbsolutePath(), outputZipFilePath, false);
        return outputZipFilePath;
    }

}
