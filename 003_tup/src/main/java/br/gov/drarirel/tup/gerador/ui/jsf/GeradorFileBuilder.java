/*
 * Writes the unified-table export as fixed-width text files. gerar opens layout.txt, then for each
 * table buildFile runs its query with the competência number, appends the column layout to
 * layout.txt, writes the same layout to <name>_layout.txt and writes one row per line to
 * <name>.txt. Column widths come from JDBC metadata: numbers are zero-padded to precision plus
 * scale with the decimal separator removed, dates become six-character yyyyMM, and other values
 * are right-padded with spaces to their display size. All text is ISO-8859-1 with CRLF line ends.
 */
package br.gov.drarirel.tup.gerador.ui.jsf;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.tup.common.core.dal.Competencia2Int;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Responsável por construir os arquivos txt.
 *
 */
class GeradorFileBuilder {

    private static final Logger log = Logger.getLogger(GeradorFileBuilder.class);
    /**
     * Every text file, including versao, is encoded with this charset.
     */
    private static final String CHARSET = "ISO-8859-1";
    /**
     * Written verbatim into the versao file after all tables are generated.
     */
    private static final String VERSAO_ARQUIVO_EXPORTACAO = "1.1";
    private File diretorioOndeGerar;
    /**
     * Open only during gerar, where buildFile appends each table's section to it, so buildFile
     * must not run outside gerar.
     */
    private PrintWriter psLayout;

    /**
     * Construtor <br>
     *
     * @param diretorioOndeGerar Diretório onde serão gerados os txts.
     */
    public GeradorFileBuilder(File diretorioOndeGerar) {
        // Both checks run before any file is touched, so the directory must already exist and be
        // writable.
        if (diretorioOndeGerar == null) {
            throw new NullPointerException("Imposs\u00c3\u00advel gerar txts em diretorio null");
        }
        if (!diretorioOndeGerar.isDirectory() || !diretorioOndeGerar.canWrite()) {
            throw new UnexpectedException("Diret\u00c3\u00b3rio sugerido para gera\u00c3\u00a7\u00c3\u00a3o de txt \u00c3\u00a9 inv\u00c3\u00a1lido.",
                    new Object[]{diretorioOndeGerar});
        }
        this.diretorioOndeGerar = diretorioOndeGerar;
    }

    /**
     * Gera os arquivos da tabela unificada.
     *
     * @param comp Data de competência.
     * @throws IOException          Caso ocorra um erro de IO
     * @throws SQLException         Caso ocorra um erro de SQL
     */
    public void gerar(Competencia comp) throws IOException, SQLException {
        synchronized (diretorioOndeGerar.getAbsolutePath().intern()) {
            FileOutputStream foutLayout = null;
            try {
                // Competencia2Int gives the numeric form of the competência, which replaces every
                // "?" in each query.
                String competencia = String.valueOf(Competencia2Int.competencia2numero(comp));

                File fileLayout = new File(diretorioOndeGerar, "layout.txt");

                foutLayout = new FileOutputStream(fileLayout);
                psLayout = makeBufferedPrintWriter(foutLayout);

                // Each call appends one section to layout.txt, so this order is the section order
                // there; an exception in any call skips the remaining tables and the versao file.
                buildFile("tb_procedimento", competencia, Query.PROCEDIMENTO);
                buildFile("tb_financiamento", competencia, Query.FINANCIAMENTO);
                buildFile("tb_rubrica", competencia, Query.RUBRICA);
                buildFile("tb_detalhe", competencia, Query.DETALHE);
                buildFile("rl_procedimento_detalhe", competencia, Query.RL_PROCEDIMENTO_DETALHE);
                buildFile("tb_descricao_detalhe", competencia, Query.DESCRICAO_DETALHE);
                buildFile("tb_registro", competencia, Query.REGISTRO);
                buildFile("rl_procedimento_registro", competencia, Query.RL_PROCEDIMENTO_REGISTRO);
                buildFile("tb_servico", competencia, Query.SERVICO);
                buildFile("tb_servico_classificacao", competencia, Query.SERVICO_CLASSIFICACAO);
                buildFile("rl_procedimento_servico", competencia, Query.RL_PROCEDIMENTO_SERVICO);
                buildFile("tb_modalidade", competencia, Query.MODALIDADE);
                buildFile("rl_procedimento_modalidade", competencia, Query.RL_PROCEDIMENTO_MODALIDADE);
                buildFile("tb_tipo_leito", competencia, Query.TIPO_LEITO);
                buildFile("rl_procedimento_leito", competencia, Query.RL_PROCEDIMENTO_LEITO);
                buildFile("tb_cid", competencia, Query.CID);
                buildFile("rl_procedimento_cid", competencia, Query.RL_PROCEDIMENTO_CID);
                buildFile("tb_ocupacao", competencia, Query.OCUPACAO);
                buildFile("rl_procedimento_ocupacao", competencia, Query.RL_PROCEDIMENTO_OCUPACAO);
                buildFile("tb_habilitacao", competencia, Query.HABILITACAO);
                buildFile("rl_procedimento_habilitacao", competencia, Query.RL_PROCEDIMENTO_HABILITACAO);
                buildFile("rl_procedimento_incremento", competencia, Query.RL_PROCEDIMENTO_INCREMENTO);
                buildFile("rl_procedimento_compativel", competencia, Query.RL_PROCEDIMENTO_COMPATIVEL);
                buildFile("rl_excecao_compatibilidade", competencia, Query.RL_RESTRICAO_COMPATIVEL);
                buildFile("tb_grupo", competencia, Query.GRUPO);
                buildFile("tb_sub_grupo", competencia, Query.SUB_GRUPO);
                buildFile("tb_forma_organizacao", competencia, Query.FORMA_ORGANIZACAO);
                buildFile("rl_procedimento_sia_sih", competencia, Query.RL_PROCEDIMENTO_SIA_SIH);
                buildFile("tb_sia_sih", competencia, Query.SIA_SIH);
                buildFile("rl_procedimento_origem", competencia, Query.RL_PROCEDIMENTO_ORIGEM);

                buildFile("tb_grupo_habilitacao", competencia, Query.TB_GRUPO_HABILITACAO);

                buildFile("tb_descricao", competencia, Query.DESCRICAO);

                buildFile("tb_regra_condicionada", competencia, Query.TB_REGRA_CONDICIONADA);
                buildFile("rl_procedimento_regra_cond", competencia, Query.RL_PROCEDIMENTO_REGRA_COND);   
                
                buildFile("tb_rede_atencao", competencia, Query.TB_REDE_ATENCAO);
                buildFile("tb_componente_rede", competencia, Query.TB_COMPONENTE_REDE);
                
                buildFile("tb_tuss", competencia, Query.TB_TUSS);
                buildFile("tb_renases", competencia, Query.TB_RENASES);
                
                buildFile("rl_procedimento_comp_rede", competencia, Query.RL_PROCEDIMENTO_COMP_REDE);
                buildFile("rl_procedimento_renases", competencia, Query.RL_PROCEDIMENTO_RENASES);
                buildFile("rl_procedimento_tuss", competencia, Query.RL_PROCEDIMENTO_TUSS);
                
                
                
                // print never triggers autoflush, so this flush pushes the buffered layout text
                // out before closing.
                psLayout.flush();
                // Reached only after every table was written.
                FileUtils.writeStringToFile(new File(diretorioOndeGerar, "versao"), VERSAO_ARQUIVO_EXPORTACAO, CHARSET);
            } finally {
                // Closing the writer also closes foutLayout; the second call covers a failure
                // before the writer existed.
                IOUtils.closeQuietly(psLayout);
                IOUtils.closeQuietly(foutLayout);
            }
        }
    }

    /**
     * Gera o arquivo .txt.
     *
     * @param fileName o nome do arquivo sem extensão.
     * @param competenciaStr competência, em formato numérico, que substitui os parâmetros da consulta.
     * @param query consulta SQL que gera os dados do arquivo.
     */
    private void buildFile(String fileName, String competenciaStr, String query) throws SQLException, IOException {

        FileOutputStream fout = null;
        PrintWriter ps = null;
        GeradorDAO dao = null;
        ResultSet resultSet = null;

        try {
            // The per-table layout file is written and closed first, then the same fout and ps
            // variables are reused for the data file.
            File fileLayout = new File(diretorioOndeGerar, fileName + "_layout.txt");
            fout = new FileOutputStream(fileLayout);
            ps = makeBufferedPrintWriter(fout);


            // Each table gets its own connection, closed in the finally block.
            dao = new GeradorDAO();
            resultSet = dao.executeSQL(query, competenciaStr);

            // A section in layout.txt is the table name, CRLF, the block from buildLayout, and one
            // more CRLF that leaves a blank line between sections.
            psLayout.print(fileName);
            psLayout.print("\r\n");

            psLayout.print(buildLayout(resultSet.getMetaData()));

            psLayout.print("\r\n");

            // buildLayout is called a second time so the per-table file gets identical text.
            ps.print(buildLayout(resultSet.getMetaData()));
            ps.flush();
            // Closed here because fout and ps are reassigned below, and finally only closes the
            // data file pair.
            IOUtils.closeQuietly(ps);
            IOUtils.closeQuietly(fout);

            File fileDados = new File(diretorioOndeGerar, fileName + ".txt");
            fout = new FileOutputStream(fileDados);
            ps = makeBufferedPrintWriter(fout);


            // Rows keep the order the query returns, each ending in CRLF; an empty result leaves
            // an empty data file.
            while (resultSet.next()) {
                ps.print(buildLine(resultSet));
                ps.print("\r\n");
            }
            // Flushing here puts the data out before finally closes fout ahead of ps.
            ps.flush();

        } catch (SQLException e) {
            log.error("erro na geracao do txt", e);
            throw e;
        } catch (IOException e) {
            log.error("erro na geracao do txt", e);
            throw e;
        } finally {
            IOUtils.closeQuietly(fout);
            IOUtils.closeQuietly(ps);
            if (resultSet != null) {
                // The statement is reached through the result set because GeradorDAO does not keep
                // it, and it is closed before the result set and the connection.
                DbUtils.closeQuietly(resultSet.getStatement());
                DbUtils.closeQuietly(resultSet);
            }
            if (dao != null) {
                dao.closeConnection();
            }
        }
    }

    /**
     * Each layout row is name, width, start, end and SQL type name, with 1-based inclusive
     * positions laid end to end; with widths 10, 8 and 6 the rows read 10,1,10 then 8,11,18 then
     * 6,19,24.
     */
    private String buildLayout(ResultSetMetaData resultSetMetaData) throws SQLException {
        StringBuffer retorno = new StringBuffer();
        int columnSize = 0;
        int posicao = 1;
        // Holds the column count plus one so the loop runs over indexes 1 to the column count.
        int qtdColunas = resultSetMetaData.getColumnCount() + 1;

        retorno.append("Coluna,");
        retorno.append("Tamanho,");
        retorno.append("Inicio,");
        retorno.append("Fim,");
        retorno.append("Tipo");
        retorno.append("\r\n");

        for (int i = 1; i < qtdColunas; i++) {
            columnSize = validateColumnSize(resultSetMetaData, i);
            if (i == 1) {
                retorno.append(resultSetMetaData.getColumnName(i));
                retorno.append(",");
                // posicao is 1 here, so width and end both equal columnSize, matching the general
                // branch.
                retorno.append((columnSize - posicao) + 1);
                retorno.append(",");
                retorno.append(posicao);
                retorno.append(",");
                retorno.append(columnSize);
                retorno.append(",");
                retorno.append(resultSetMetaData.getColumnTypeName(i));

            } else {
                retorno.append(resultSetMetaData.getColumnName(i));
                retorno.append(",");
                // This reduces to columnSize, and the end below is start plus width minus one.
                retorno.append((columnSize + posicao - 1) - (posicao) + 1);
                retorno.append(",");
                retorno.append(posicao);
                retorno.append(",");
                retorno.append((columnSize + posicao - 1));
                retorno.append(",");
                retorno.append(resultSetMetaData.getColumnTypeName(i));
            }
            retorno.append("\r\n");
            posicao = posicao + columnSize;
        }
        return retorno.toString();
    }

    /**
     * Returns the width a column takes in the data file, which must match what buildLine writes:
     * NUMERIC with precision 7 and scale 2 gives 9, because convertToString writes seven integer
     * and two fraction digits without a separator; NUMERIC with precision 0 keeps the display
     * size; DATE is 6 for yyyyMM.
     */
    private int validateColumnSize(ResultSetMetaData rsmd, int index) throws SQLException {
        int columnSize = rsmd.getColumnDisplaySize(index);
        int columnType = rsmd.getColumnType(index);
        if (columnType == java.sql.Types.NUMERIC) {
            int precision = rsmd.getPrecision(index);
            if (precision != 0) {
                int scale = rsmd.getScale(index);
                columnSize = precision + scale;
            }
        } else if (columnType == java.sql.Types.DATE) {
            columnSize = 6;
        }
        return columnSize;

    }

    /**
     * Método que gera uma linha do arquivo.
     *
     * @param resultSet Resultado da consulta ao banco de dados.
     * @return Linha para ser escrita no arquivo de registro.
     * @throws SQLException
     */
    private String buildLine(ResultSet resultSet) throws SQLException {

        StringBuffer linha = new StringBuffer();
        String campo = "";
        int columnType = 0;
        int columnSize = 0;
        // Only NUMERIC and DATE columns get special formatting, and every other JDBC type is read
        // as a string.
        for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {

            // The display size is the width for text columns and for NUMERIC columns with
            // precision 0, the same value validateColumnSize reports.
            columnSize = resultSet.getMetaData().getColumnDisplaySize(i);
            columnType = resultSet.getMetaData().getColumnType(i);

            if (columnType == java.sql.Types.NUMERIC) {
                BigDecimal number = resultSet.getBigDecimal(i);

                String columnName = resultSet.getMetaData().getColumnName(i);
                if (number == null) {
                    // A null in one of these five columns becomes 9999, and a null in any other
                    // numeric column becomes 0.
                    if("VL_IDADE_MINIMA".equalsIgnoreCase(columnName) || 
                            "VL_IDADE_MAXIMA".equalsIgnoreCase(columnName)  ||
                            "QT_MAXIMA_EXECUCAO".equalsIgnoreCase(columnName)  ||
                            "QT_TEMPO_PERMANENCIA".equalsIgnoreCase(columnName)  ||
                            "QT_DIAS_PERMANENCIA".equalsIgnoreCase(columnName)){
                        number = new BigDecimal(9999);
                    }else{
                        number = new BigDecimal(0);
                    }
                }
                int precision = resultSet.getMetaData().getPrecision(i);
                int scale = resultSet.getMetaData().getScale(i);
                campo = convertToString(number, columnSize, precision, scale);
            } else if (columnType == java.sql.Types.DATE) {

                Date dt = resultSet.getDate(i);
                if (dt == null) {
                    // Six spaces keep a null date the same width as a yyyyMM value.
                    campo = "      ";
                } else {
                    // Only year and month are written, so the day is dropped.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
                    campo = simpleDateFormat.format(dt);
                }
            } else {
                campo = resultSet.getString(i);
                if (campo == null) {
                    campo = "";
                }
                // Pads on the right with spaces up to the display size; a value already that long
                // or longer gets no padding.
                int numZeros = columnSize - campo.length();
                for (int j = 0; j < numZeros; j++) {
                    campo += " ";
                }
            }
            linha.append(campo);
        }
        return linha.toString();
    }

    /**
     * Método que constroi uma string a partir da precisão e size de um campo.
     *
     * @param num Valor que será convertido para uma string que atenda as especificações de precisão
     * e scala já preenchidas com os zeros à esquerda.
     * @param size
     * @param precision
     * @param scale
     * @return Número formatado.
     */
    private String convertToString(BigDecimal num, int size, int precision, int scale) {

        // DecimalFormat uses the default locale's symbols, and the same symbols supply the
        // separator removed below.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setGroupingUsed(false);

        // With precision 0 only the integer digit count is fixed, at the display size.
        if (precision == 0) {
            decimalFormat.setMaximumIntegerDigits(size);
            decimalFormat.setMinimumIntegerDigits(size);
        } else {
            // Integer digits are zero-padded and cut to precision and fraction digits fixed to
            // scale, so 12.5 with precision 5 and scale 2 formats as 00012.50 and is returned as
            // 0001250; 123456 at precision 5 loses its leading digit and becomes 23456.
            decimalFormat.setMaximumIntegerDigits(precision);
            decimalFormat.setMinimumIntegerDigits(precision);
            decimalFormat.setMinimumFractionDigits(scale);
            decimalFormat.setMaximumFractionDigits(scale);
        }

        return StringUtils.remove(
                decimalFormat.format(num),
                decimalFormat.getDecimalFormatSymbols()
                .getDecimalSeparator());
    }

    private PrintWriter makeBufferedPrintWriter(OutputStream out)
            throws UnsupportedEncodingException {
        // Builds the ISO-8859-1 writer used for every text file.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(out, CHARSET);
        BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
        // The autoflush flag acts only on println, printf and format, and this class writes with
        // print, so the explicit flush calls are still needed.
        return new PrintWriter(bufferedWriter, true);
    }
}
