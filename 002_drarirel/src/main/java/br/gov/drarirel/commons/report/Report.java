package br.gov.drarirel.commons.report;

import br.gov.drarirel.commons.model.Filter;

import java.awt.Image;
import java.io.OutputStream;

/**
 * Interface para relatorios
 */
public interface Report {

    /**
     * Seta o parametro do filtro para relatorio.
     *
     * @param filtro
     */
    void setFilter(Filter<?> filtro);

    /**
     * Retorna a pagina em numero como uma imagem.
     *
     * @param pageNum
     * @return Imagem
     * @throws ReportException
     */
    Image getAsImage(int pageNum) throws ReportException;

    /**
     * Retorna o numero de paginas que o relatorio tem
     *
     * @return
     */
    int getNumberOfPages();

    /**
     * Gera o relatorio em formato PDF no caminho indicado
     *
     * @param fileName
     * @throws ReportException
     */
    void printToPDF(String fileName) throws ReportException;
    
    /**
     * Gera o relatorio em formato PDF no stream indicado
     *
     * @param oOutputStream
     * @throws ReportException 
     */
    void printToPDF(OutputStream oOutputStream) throws ReportException;

    /**
     * Gera o relatorio em formato HTML no caminho indicado
     *
     * @param fileName
     * @throws ReportException
     */
    void printToHTML(String fileName) throws ReportException;

    /**
     * Gera o relatorio em formato Excel no caminho indicado
     *
     * @param fileName
     * @throws ReportException
     */
    void printToExcel(String fileName) throws ReportException;

    /**
     * Retorna o nome para o qual o report se refere
     *
     * @return
     */
    String getName();

    /**
     * Envia o relatorio para impressao
     * @throws ReportException 
     */
    void print() throws ReportException;
}
