/*
 * Reads the classpath resource importacao.xml through SAX callbacks into a list of
 * ImportacaoConfig. startElement, characters and endElement share per-import state fields. An
 * importacao element resets the column list and reads table, file, cacheBy and version range.
 * Nested id, coluna, ref and query elements fill that list, and the closing importacao tag turns
 * it into one config. A coluna becomes a QUERY column when a query child gave text, otherwise a
 * COLUNA column reading from origem or its own name. ref elements are added at their start tag,
 * coluna elements at their end tag.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby.importador;

import br.gov.drarirel.commons.general.xml.XMLSimpleConfigLoader;
import br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby.importador.ImportacaoConfig.ColunaImportacao;
import br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby.importador.ImportacaoConfig.ColunaImportacao.TipoValor;
import br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby.importador.ImportacaoConfig.Referencia;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Carrega um arquivo xml de configuracao para se poder processar uma importacao de competencia.
 * 
 */
public class ImportacaoConfigLoader extends XMLSimpleConfigLoader
{
    /**
     * Element and attribute names recognised in the XML.
     */
    private static final String           ELEMENT_IMPORTACOES   = "importacoes";
    private static final String           ELEMENT_IMPORTACAO    = "importacao";
    private static final String           ELEMENT_ID            = "id";
    private static final String           ELEMENT_COLUNA        = "coluna";
    private static final String           ELEMENT_REF           = "ref";
    private static final String           ELEMENT_QUERY         = "query";
    private static final String           ATT_TABELA            = "tabela";
    private static final String           ATT_ARQUIVO           = "arquivo";
    private static final String           ATT_NOME              = "nome";
    private static final String           ATT_ORIGEM            = "origem";
    private static final String           ATT_CHAVE             = "chave";
    private static final String           ATT_CHAVE_NO_ARQUIVO  = "chaveNoArquivo";
    private static final String           ATT_CASAS_DECIMAIS    = "casasDecimais";
    private static final String           ATT_NULL_VALUE        = "nullValue";
    private static final String           ATT_CACHE_BY          = "cacheBy";
    /**
     * Missing version attributes default to 0 and Float.MAX_VALUE.
     */
    private static final String            ATT_VALIDO_DESDE        = "desdeVersao";
    private static final String            ATT_VALIDO_ATE            = "ateVersao";

    // Variaveis de estado
    private String                        nomeTabelaAtual;
    private String                        nomeArquivoAtual;
    private String                        idAtual;
    /**
     * Holds the coluna being read between its start and end tags.
     */
    private ColunaImportacao              colunaAtual;
    private List<ColunaImportacao>        colunas;
    private ColunaImportacao              colunaCache;
    /**
     * Compared to each coluna name, case-sensitive and before lowercasing.
     */
    private String                        nomeColunaCache;
    private String                        origemAtual;
    /**
     * Non-null only when the current coluna contains a query element.
     */
    private StringBuffer                  queryAtual;
    private float validoDesde;
    private float validoAte;

    /**
     * True only between query tags, so other text is ignored.
     */
    private boolean                       pegarQuery;
    private List<ImportacaoConfig> importacoes;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        if (qName.equals(ELEMENT_IMPORTACOES))
        {
            importacoes = new LinkedList<ImportacaoConfig>();
        }
        else if (qName.equals(ELEMENT_IMPORTACAO))
        {
            this.nomeTabelaAtual = attributes.getValue(ATT_TABELA);
            this.nomeArquivoAtual = attributes.getValue(ATT_ARQUIVO);
            // A fresh list per import, so a finished config keeps its own columns.
            this.colunas = new LinkedList<ImportacaoConfig.ColunaImportacao>();
            this.nomeColunaCache = attributes.getValue(ATT_CACHE_BY);

            String strDesde = attributes.getValue(ATT_VALIDO_DESDE);
            String strAte = attributes.getValue(ATT_VALIDO_ATE);

            this.validoDesde = strDesde != null ? Float.parseFloat(strDesde) : 0;
            // With no attributes the import is valid for any version from 0 upward.
            this.validoAte = strAte != null ? Float.parseFloat(strAte) : Float.MAX_VALUE;

        }
        else if (qName.equals(ELEMENT_ID))
        {
            this.idAtual = attributes.getValue(ATT_NOME);
        }
        else if (qName.equals(ELEMENT_COLUNA))
        {
            String nome = attributes.getValue(ATT_NOME);
            colunaAtual = new ColunaImportacao(nome);
            String nullValue = attributes.getValue(ATT_NULL_VALUE);
            if (nullValue != null) colunaAtual.setNullValue(nullValue);
            String casasDecimais = attributes.getValue(ATT_CASAS_DECIMAIS);
            if (casasDecimais != null)
            {
                int numeroDeCasasDecimais = Integer.parseInt(casasDecimais);
                colunaAtual.setNumeroDeCasasDecimais(numeroDeCasasDecimais);
            }

            setaValidade(colunaAtual, attributes);

            // The last coluna whose name equals cacheBy becomes the cache column.
            if (nome.equals(nomeColunaCache)) colunaCache = colunaAtual;
            String origem = attributes.getValue(ATT_ORIGEM);

            // Without origem, the file field has the column's own name.
            origemAtual = (origem != null) ? origem : nome;
        }
        else if (qName.equals(ELEMENT_QUERY))
        {
            this.pegarQuery = true;
            this.queryAtual = new StringBuffer("");
        }
        else if (qName.equals(ELEMENT_REF))
        {
            String nome = attributes.getValue(ATT_NOME);
            String tabela = attributes.getValue(ATT_TABELA);
            String chave = attributes.getValue(ATT_CHAVE);
            String chaveNoArquivo = attributes.getValue(ATT_CHAVE_NO_ARQUIVO);
            Referencia ref = new Referencia(tabela, nome, chave, chaveNoArquivo);

            setaValidade(ref, attributes);

            // References take effect immediately, because ref has no body to wait for.
            colunas.add(ref);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        if (qName.equals(ELEMENT_IMPORTACAO))
        {
            ImportacaoConfig importacaoConfig = new ImportacaoConfig(nomeTabelaAtual, nomeArquivoAtual, idAtual, colunas, colunaCache, validoDesde, validoAte);
            importacoes.add(importacaoConfig);
            // Cleared so the next import does not inherit an id or cache column. The other fields
            // are reassigned at each importacao start.
            idAtual = null;
            colunaCache = null;
        }
        else if (qName.equals(ELEMENT_COLUNA))
        {
            if (queryAtual != null)
            {
                // normaliza os espacos em branco da query atual
                String query = queryAtual.toString().replaceAll("\\s+", " ");
                colunaAtual.setvalor(TipoValor.QUERY, query);
            }
            else
            {
                colunaAtual.setvalor(TipoValor.COLUNA, origemAtual);
            }
            colunas.add(colunaAtual);
            colunaAtual = null;
            // Cleared so a following coluna without a query becomes a file column.
            origemAtual = null;
            queryAtual = null;
        }
        else if (qName.equals(ELEMENT_QUERY))
        {
            this.pegarQuery = false;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        // SAX may split the text into several calls, so the pieces are appended.
        if (pegarQuery) this.queryAtual.append(ch, start, length);
    }

    private void setaValidade(ColunaImportacao colunaImportacao, Attributes attributes)
    {
        String strDesde = attributes.getValue(ATT_VALIDO_DESDE);
        String strAte = attributes.getValue(ATT_VALIDO_ATE);

        // Same defaults as the table-level range: 0 and Float.MAX_VALUE.
        float validoDesde = strDesde != null ? Float.parseFloat(strDesde) : 0;
        float validoAte = strAte != null ? Float.parseFloat(strAte) : Float.MAX_VALUE;
        colunaImportacao.setValidoDesde(validoDesde);
        colunaImportacao.setValidoAte(validoAte);
    }

    public static List<ImportacaoConfig> load()
    {
        ImportacaoConfigLoader importacaoConfigLoader = new ImportacaoConfigLoader();
        Class<?> klass = ImportacaoConfigLoader.class;
        String importacaoConfigResource = "/importacao.xml";
        // Loaded from the classpath root.
        InputStream xmlConfigFileStream = klass.getResourceAsStream(importacaoConfigResource);
        importacaoConfigLoader.process(xmlConfigFileStream);
        // Returns the list the callbacks built while processing.
        return importacaoConfigLoader.importacoes;
    }

    @Override
    protected void reset()
    {

    }
}
