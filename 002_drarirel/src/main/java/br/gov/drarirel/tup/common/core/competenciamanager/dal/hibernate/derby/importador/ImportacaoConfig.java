/*
 * Describes how one table is imported: it builds a parameterized INSERT whose columns and
 * placeholders depend on the import file's version, then binds each row's file values into a
 * PreparedStatement. The INSERT is built once and stored, so the version and other configurations
 * passed on the first getInsert call fix the query for later calls. setValores walks the columns
 * in the same order and with the same version filter, returning the next parameter index from each
 * column so the bindings line up with the placeholders. Reference columns decide during getInsert
 * whether they read a cached id, so getInsert must run before setValores. A cache column records
 * each of its values against the id given to that row, so later tables can look the id up.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby.importador;

import br.gov.drarirel.commons.exceptions.ConfigurationException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @see ImportacaoConfigLoader
 */
public class ImportacaoConfig
{

    private String                        nomeTabela;
    private String                        nomeArquivo;
    private String                        id;
    private List<ColunaImportacao>        colunas;
    /**
     * Inclusive version range for the whole table, tested by isValidoEm.
     */
    private float                         validoDesde;
    private float                         validoAte;
    /**
     * Column whose file values are mapped to row ids. Other configurations read it through
     * getCachedValue and getCachedColumnName.
     */
    private ColunaImportacao              colunaCache;
    /**
     * Filled on the first getInsert call and reused afterwards.
     */
    private String                        insertQuery;
    private String                        deleteQuery;
    
    public ImportacaoConfig(String nomeTabela, String nomeArquivo, String id, List<ColunaImportacao> colunas, ColunaImportacao colunaCache, float validoDesde, float validoAte)
    {
        this.nomeTabela = nomeTabela;
        this.nomeArquivo = nomeArquivo;
        this.id = id;
        this.colunas = colunas;
        this.colunaCache = colunaCache;
        // Enabling the cache creates its map, so each row bound by this column stores value to id.
        if (this.colunaCache!=null) this.colunaCache.setUseCache(true);
        // Default file name, for example table "PESSOA" gives "pessoa.txt". nomeTabela must be
        // non-null when no file name is given.
        if (this.nomeArquivo ==null) this.nomeArquivo = this.nomeTabela.toLowerCase() + ".txt";
        this.validoDesde = validoDesde;
        this.validoAte = validoAte;
    }

    /**
     * Produz o insert para determinada importacao
     */
    public String getInsert(Map<String, ImportacaoConfig> outrasConfiguracoes, float versaoArquivoImportacao)
    {
        // Later calls return the stored query and ignore their arguments, even if the version
        // differs.
        if (insertQuery == null) insertQuery = buildInsertQuery(outrasConfiguracoes, versaoArquivoImportacao);
        return insertQuery;
    }

    /**
     * Produz uma instrucao delete
     */
    public String getDelete()
    {
        if (deleteQuery==null) deleteQuery = "DELETE FROM " + nomeTabela;
        return deleteQuery;
    }

    public Integer getCachedValue(String value)
    {
        // Null when this table has no cache column, or when the value has not been seen yet in
        // this run.
        return (colunaCache==null) ? null : colunaCache.getCachedValue(value);
    }
    
    public String getCachedColumnName()
    {
        return (colunaCache==null) ? null : colunaCache.getNome();
    }

    /**
     * Produz um select, onde a coluna especificada eh filtrada via ? e o valor da pk eh retornado
     */
    protected String getSelectPK(String colunaChave)
    {
        // For example, id "ID", table "T" and key "cod" give "SELECT ID FROM T WHERE cod = ?".
        // Referencia embeds this as a subquery.
        StringBuffer query = new StringBuffer("SELECT ").append(id).append(" FROM ").append(nomeTabela).append(" WHERE ").append(colunaChave).append(" = ?");
        return query.toString();
    }

    private String buildInsertQuery(Map<String, ImportacaoConfig> outrasConfiguracoes, float versionArquivoImportacao)
    {
        StringBuffer insertQueryBuffer = new StringBuffer("INSERT INTO ");
        insertQueryBuffer.append(nomeTabela);
        insertQueryBuffer.append("(");
        // The id comes first so it matches parameter 1, which setValores binds to the sequence
        // value.
        if (id != null) insertQueryBuffer.append(id).append(",");
        for (ColunaImportacao coluna : colunas){
            if (coluna.isValidoEm(versionArquivoImportacao))
                insertQueryBuffer.append(coluna.nome).append(",");
        }
        // Overwrites the trailing comma with the closing parenthesis. For example, id ID and
        // columns a and b give "INSERT INTO T(ID,a,b" followed by ")".
        insertQueryBuffer.setCharAt(insertQueryBuffer.length() - 1, ')');
        insertQueryBuffer.append(" VALUES (");
        if (id != null) insertQueryBuffer.append("?,");

        for (ColunaImportacao colunaImportacao : colunas)
        {
            if (colunaImportacao.isValidoEm(versionArquivoImportacao)) {
                // A "?" for a file column, or a parenthesized subquery for a query or reference
                // column, possibly holding several "?".
                insertQueryBuffer.append(colunaImportacao.getReferenciaPreparedStatement(outrasConfiguracoes));
                insertQueryBuffer.append(",");
            }
        }
        // Completes, for example, "VALUES (?,?,(select x from y where z = ?))".
        insertQueryBuffer.setCharAt(insertQueryBuffer.length() - 1, ')');
        return insertQueryBuffer.toString();
    }

    /**
     * Binds the same placeholders getInsert produced, in the same order. The version passed here
     * must equal the one used to build the INSERT, or the parameter counts will not match.
     */
    public void setValores(PreparedStatement pstmt, Map<String, String> mapaValores, int nextFromSequence, Map<String, ImportacaoConfig> outrasConfiguracoes, float versaoArquivoImportacao) throws SQLException
    {
        int count = 1;
        // The same sequence value is handed to every column, so a cache column maps its value to
        // this row's id.
        if (id != null) pstmt.setInt(count++, nextFromSequence);
        for (ColunaImportacao coluna : colunas)
        {
            if (coluna.isValidoEm(versaoArquivoImportacao))
                count = coluna.setValorPreparedStatement(pstmt, count, mapaValores, nextFromSequence, outrasConfiguracoes);
        }
    }

    public String getNomeArquivo()
    {
        return nomeArquivo;
    }

    public String getNomeTabela()
    {
        return nomeTabela;
    }

    /**
     * Describes one target column. Its value comes either from a named field of the file line
     * (COLUNA) or from an SQL subquery with $name markers (QUERY), with optional decimals, null
     * marker, cache and version range.
     */
    public static class ColunaImportacao
    {

        public enum TipoValor
        {
            COLUNA, QUERY;
        }

        private String                       nome;
        private String                       colunaArquivo;
        private Integer                      numeroDeCasasDecimais;
        private String                       nullValue;
        private String                       query;
        private TipoValor                    tipoValor;
        private boolean                      useCache;
        /**
         * Maps each file value seen to the id of the row written with it. It exists only after
         * setUseCache(true).
         */
        private Map<String, Integer>         cache;

        /**
         * Both bounds stay 0 unless set, which would make the column valid only at version 0. The
         * loader always sets them.
         */
        private float validoDesde;

        private float validoAte;

        public ColunaImportacao(String nome)
        {
            // The lowercase name is what the INSERT uses and what getCachedColumnName compares
            // against.
            this.nome = nome.toLowerCase();
        }

        public String getNome()
        {
            return nome;
        }

        public void setvalor(TipoValor tipoValor, String valor)
        {
            this.tipoValor = tipoValor;
            if (tipoValor == TipoValor.COLUNA)
            {
                // Lowercased, so the per-line value map must use lowercase keys to be found.
                this.colunaArquivo = valor.toLowerCase();
            }
            else
            {
                this.query = valor;
            }
        }

        public void setNullValue(String nullValue)
        {
            this.nullValue = nullValue;
        }

        public void setNumeroDeCasasDecimais(int numeroDeCasasDecimais)
        {
            this.numeroDeCasasDecimais = numeroDeCasasDecimais;
        }

        protected String getReferenciaPreparedStatement(Map<String, ImportacaoConfig> outrasConfiguracoes)
        {
            String result = null;
            if (tipoValor == TipoValor.QUERY)
            {
                // For example, "select id from t where c = $COD" becomes "(select id from t where
                // c = ?)". The whole query is lowercased by buildQuery.
                result = "(" + buildQuery(query) + ")";
            }
            else
            {
                result = "?";
            }
            return result;
        }

        protected int setValorPreparedStatement(PreparedStatement pstmt, int count, Map<String, String> valoresArquivo, int id, Map<String, ImportacaoConfig> outrasConfiguracoes) throws SQLException
        {
            // valoresArquivo eh um mapa da referencia para o arquivo em determinada linha, onde a chave eh o nome da coluna no arquivo
            switch (tipoValor)
            {
                case COLUNA:
                {
                    // The map must contain this column, since equals is called on the looked-up
                    // value.
                    String valorCalculado = valoresArquivo.get(colunaArquivo);
                    // A file value equal to the configured marker is written as SQL NULL.
                    if (valorCalculado.equals(nullValue)) valorCalculado = null;
                    // Caches after the null substitution, so a null value is stored under a null
                    // key.
                    if (useCache) cache.put(valorCalculado, id);
                    if (numeroDeCasasDecimais != null && valorCalculado != null)
                    {
                        // For example, "12345" with 2 decimals binds 123.45.
                        double valorNumerico = parseValorNumerico(valorCalculado, numeroDeCasasDecimais);
                        pstmt.setDouble(count++, valorNumerico);
                    }
                    else if (numeroDeCasasDecimais != null)
                    {
                        // A decimal column with no value is bound as a typed NULL DOUBLE.
                        pstmt.setNull(count++, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        pstmt.setString(count++, valorCalculado);
                    }
                    break;
                }
                case QUERY:
                {
                    // Uses the same \w+ marker pattern as buildQuery, so each "?" it produced gets
                    // one string, bound in order of appearance.
                    Pattern p = Pattern.compile("\\$([\\w]+)");
                    Matcher m = p.matcher(query);
                    while (m.find())
                    {
                        // Marker names are lowercased to match the lowercase keys of the file map.
                        String coluna = m.group(1).toLowerCase();
                        String valorCalculado = valoresArquivo.get(coluna);
                        pstmt.setString(count++, valorCalculado);
                    }
                    break;
                }
                default:
                    throw new ConfigurationException("Arquivo de configura\u00e7\u00e3o de importacao provavelmente incorreto", new Object[0]);
            }
            return count;
        }

        private String buildQuery(String query)
        {
            return query.toLowerCase().replaceAll("\\$[\\w]+", "?");
        }

        /**
         * Transforma numStr no numero que ela representa, para isto eh necessario o numero de casas decimais
         */
        private static double parseValorNumerico(String numStr, Integer numeroDeCasasDecimais)
        {
            int length = numStr.length();
            // Splits at length minus decimals, so numStr must have at least that many characters.
            // For example, "12345" with 2 gives "123" and "45", then 123 + 45/100 = 123.45. With 0
            // decimals the decimal part is empty and the result is 12345.
            int indiceSeparador = length - numeroDeCasasDecimais;
            String strParteInteira = numStr.substring(0, indiceSeparador);
            String strParteDecimal = numStr.substring(indiceSeparador, length);
            boolean temParteDecimal = strParteDecimal.length() > 0;
            double res = Integer.parseInt(strParteInteira);
            if (temParteDecimal)
            {
                int parteDecimal = Integer.parseInt(strParteDecimal);
                double divisor = Math.pow(10, numeroDeCasasDecimais);
                double quebrado = parteDecimal / divisor;
                res += quebrado;
            }
            return res;
        }

        public void setUseCache(boolean useCache)
        {
            this.useCache = useCache;
            // Disabling does not remove an existing map. Enabling always replaces it with an empty
            // one.
            if (useCache) this.cache = new HashMap<String, Integer>();
        }

        public Integer getCachedValue(String key)
        {
            // Requires the cache to be enabled, since the map is null otherwise.
            return cache.get(key);
        }

        public float getValidoDesde()
        {
            return validoDesde;
        }

        public void setValidoDesde(float validoDesde)
        {
            this.validoDesde = validoDesde;
        }

        public float getValidoAte()
        {
            return validoAte;
        }

        public void setValidoAte(float validoAte)
        {
            this.validoAte = validoAte;
        }

        public boolean isValidoEm(float version)
        {
            // Both bounds are inclusive.
            return validoDesde <= version && version <= validoAte;
        }
    }

    /**
     * A column holding another table's id. The id is found through that table's configuration by
     * the referenced table's key column (chaveUnica), using the value read from the file.
     */
    public static class Referencia extends ColunaImportacao
    {

        private String  nomeTabela;
        private String  chaveUnica;
        private String  chaveNoArquivo;
        private boolean valorEmCache;

        public Referencia(String nomeTabela, String nomeColuna, String chaveUnica, String chaveNoArquivo)
        {
            super(nomeColuna);
            this.nomeTabela = nomeTabela.toLowerCase();
            this.chaveUnica = chaveUnica.toLowerCase();
            // Without chaveNoArquivo, the file field has the same name as the referenced key
            // column.
            this.chaveNoArquivo = chaveNoArquivo == null ? this.chaveUnica : chaveNoArquivo.toLowerCase();
        }

        @Override
        protected String getReferenciaPreparedStatement(Map<String, ImportacaoConfig> outrasConfiguracoes)
        {
            // Looked up by the lowercased table name. The map must contain that table.
            ImportacaoConfig configTabelarReferenciada = outrasConfiguracoes.get(nomeTabela);
            String referencia;
            // If the referenced table caches by this same key, the id is bound directly from the
            // cache. Otherwise a subquery selecting its id by the key is embedded.
            if (chaveUnica.equals(configTabelarReferenciada.getCachedColumnName()))
            {
                referencia = "?";
                // Remembered here for setValorPreparedStatement, which is why the INSERT must be
                // built first.
                valorEmCache = true;
            }
            else
            {
                referencia = "("
                        + configTabelarReferenciada.getSelectPK(chaveUnica) + ")";
            }
            return referencia;
        }

        @Override
        protected int setValorPreparedStatement(PreparedStatement pstmt, int count, Map<String, String> mapaValores, int id,
                Map<String, ImportacaoConfig> outrasConfiguracoes) throws SQLException
        {
            String valor = mapaValores.get(chaveNoArquivo);
            if (valorEmCache)
            {
                ImportacaoConfig configTabelarReferenciada = outrasConfiguracoes.get(nomeTabela);
                // The referenced table's rows must already have been bound in this run, since a
                // missing value gives null and setInt then cannot unbox it.
                Integer valorRef = configTabelarReferenciada.getCachedValue(valor);
                pstmt.setInt(count++, valorRef);
            }
            else
            {
                // Bound as a string to the "?" of the subquery built by getSelectPK.
                pstmt.setString(count++, valor);
            }
            return count;
        }

    }

    public float getValidoAte()
    {
        return validoAte;
    }

    public void setValidoAte(float validoAte)
    {
        this.validoAte = validoAte;
    }

    public float getValidoDesde()
    {
        return validoDesde;
    }

    public void setValidoDesde(float validoDesde)
    {
        this.validoDesde = validoDesde;
    }

    public boolean isValidoEm(float version)
    {
        // Same inclusive range test as for single columns, applied to the whole table.
        return validoDesde <= version && version <= validoAte;
    }
}
