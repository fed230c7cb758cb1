/*
 * Translates a FiltroProcedimento into restrictions on a Hibernate Criteria for Procedimento. Text
 * fields become LIKE matches and scalar fields become equalities. Numeric fields each get an
 * optional minimum, exact value and maximum. The modality, record and detail collections are
 * matched either by "contains any" through a join, or by "exactly this set" through a raw SQL
 * sum-of-powers-of-two comparison. An optional SIASIH code/name search is expressed as an id IN
 * subquery over the procedure's origins.
 */
package br.gov.drarirel.tup.procedimentosimples.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimentosimples.modelo.Procedimento;
import br.gov.drarirel.tup.siasih.modelo.TipoOrigem;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.Type;

public class ProcedimentoDaoHibernate extends AbstractDAOCriteriaTUP<Procedimento, Integer> {

    public ProcedimentoDaoHibernate(Map<String, String> params) {
        super(params);
    }

    @Override
    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends Procedimento> f) {
        final FiltroProcedimento filtro = (FiltroProcedimento) f;

        // Code is compared case-sensitively and name case-insensitively, using the same LIKE modes
        // as the compatible-procedure DAO.
        likeIfNotNull(criteria, "codigo", filtro.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
        likeIfNotNull(criteria, "nome", filtro.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

        equalsIfNotNull(criteria, "financiamento", filtro.getFinanciamento());
        equalsIfNotNull(criteria, "rubrica", filtro.getRubrica());

        equalsIfNotNull(criteria, "tipoComplexidade", filtro.getTipoComplexidade());
        equalsIfNotNull(criteria, "sexo", filtro.getSexo());

        // Each numeric property can be bounded below, bounded above and pinned exactly at once.
        // All given parts are ANDed, so an exact value outside the bounds returns nothing.
        entre(criteria, "valorSA", filtro.getValorAmbulatorialMinimo(), filtro.getValorAmbulatorial(), filtro.getValorAmbulatorialMaximo());
        entre(criteria, "valorHospitalar", filtro.getValorHospitalarMinimo(), filtro.getValorHospitalar(), filtro.getValorHospitalarMaximo());

        entre(criteria, "idadeMinima", filtro.getIdadeMinimaMinima(), filtro.getIdadeMinima(), filtro.getIdadeMinimaMaxima());
        entre(criteria, "idadeMaxima", filtro.getIdadeMaximaMinima(), filtro.getIdadeMaxima(), filtro.getIdadeMaximaMaxima());

        entre(criteria, "qtdMaximaExecucao", filtro.getQtdMaximaExecucaoMinima(), filtro.getQtdMaximaExecucao(), filtro.getQtdMaximaExecucaoMaxima());
        entre(criteria, "qtdDiasPermanencia", filtro.getQtdDiasPermanenciaMinima(), filtro.getQtdDiasPermanencia(), filtro.getQtdDiasPermanenciaMaxima());
        entre(criteria, "qtdPontos", filtro.getQtdPontosMinima(), filtro.getQtdPontos(), filtro.getQtdPontosMaxima());

        // Modalities and records honour the filter's "exclusively" flag. Details always use the
        // "contains any" match because false is passed.
        tratarColecao(criteria, filtro.getModalidades(), filtro.isFiltrarExclusivamenteModalidade(), "modalidades", "TB_MODALIDADE", "SQ_MODALIDADE", "RL_PROCEDIMENTO_MODALIDADE");
        tratarColecao(criteria, filtro.getRegistros(), filtro.isFiltrarExclusivamenteRegistro(), "registros", "TB_REGISTRO", "SQ_REGISTRO", "RL_PROCEDIMENTO_REGISTRO");
        tratarColecao(criteria, filtro.getDetalhes(), false, "detalhes", "TB_DETALHE", "SQ_DETALHE", "RL_PROCEDIMENTO_DETALHE");

        String codigoSIASIH = filtro.getCodigoSIASIH();
        String nomeSIASIH = filtro.getNomeSIASIH();
        TipoOrigem tipoOrigem = filtro.getTipoSIASIH();

        // The SIASIH block is entered only when code or name has non-whitespace text. The origin
        // type alone does not trigger it.
        if (!StringUtils.isBlank(codigoSIASIH) || !StringUtils.isBlank(nomeSIASIH)) {

            // A separate detached query on a second Procedimento alias keeps the origin join out
            // of the main query, so the main result gets no duplicate rows per matching origin.
            DetachedCriteria criteriaExisteComSia = DetachedCriteria.forClass(Procedimento.class, "proc2");
            criteriaExisteComSia.createAlias("origensSiaSih", "siasih");

            if (!StringUtils.isBlank(nomeSIASIH)) {
                // The name may appear anywhere in the origin name and is matched ignoring case;
                // the code must be a prefix.
                criteriaExisteComSia.add(Restrictions.like("siasih.nome", "%" + nomeSIASIH + "%").ignoreCase());
            }

            if (!StringUtils.isBlank(codigoSIASIH)) {
                criteriaExisteComSia.add(Restrictions.like("siasih.codigo", codigoSIASIH + "%"));
            }

            if (tipoOrigem != null) {
                criteriaExisteComSia.add(Restrictions.eq("siasih.tipo", tipoOrigem));
            }

            // Projecting only the id lets the subquery feed the "id IN (…)" restriction below.
            criteriaExisteComSia.setProjection(Projections.id());

            criteria.add(Property.forName("id").in(criteriaExisteComSia));
        }
    }

    /**
     * Order of the three calls does not affect the result, since each adds an independent ANDed
     * restriction.
     */
    private void entre(Criteria criteria, String nomePropriedade, Object valorMinimo, Object valor, Object valorMaximo) {
        greaterEqualIfNotNull(criteria, nomePropriedade, valorMinimo);
        lessEqualsIfNotNull(criteria, nomePropriedade, valorMaximo);
        equalsIfNotNull(criteria, nomePropriedade, valor);
    }

    /**
     * A null or empty collection adds no restriction at all, whatever the exclusive flag says.
     */
    private void tratarColecao(Criteria criteria, Collection<? extends Objeto<?>> objetos, boolean filtrarExclusivamente, String propriedadeColecao, String tabelaEntidade, String chaveEntidade, String tabelaRelacionamento) {

        if ((objetos != null) && (!objetos.isEmpty())) {

            if (filtrarExclusivamente) {
                tratarFiltroExclusivo(criteria, objetos, tabelaEntidade, chaveEntidade, tabelaRelacionamento);
            } else {
                contem(criteria, propriedadeColecao, objetos);
            }
        }
    }

    private void tratarFiltroExclusivo(Criteria criteria, Collection<? extends Objeto<?>> objetos, String tabelaEntidade, String chaveEntidade, String tabelaRelacionamento) {
        /* Cada chave é convertida em um bit (2^(chave-1)); a soma dos bits das entidades do filtro
         deve ser igual à soma dos bits das entidades associadas ao procedimento, de modo que o
         procedimento contenha exatamente as entidades filtradas.
         */

        StringBuffer sql = new StringBuffer(
                "(SELECT sum((EXP(LOG(2) * (ALIAS_TB_ENTIDADE.")
                .append(chaveEntidade)
                .append(" - 1)))) FROM ")
                .append(tabelaEntidade)
                .append(" ALIAS_TB_ENTIDADE WHERE ");

        // Parallel arrays: position i holds the key and type for the i-th "?" appended in the loop
        // below.
        Object[] values = new Object[objetos.size()];
        Type[] types = new Type[objetos.size()];

        int i = 0;
        for (Objeto<?> objeto : objetos) {
            sql.append("ALIAS_TB_ENTIDADE.").append(chaveEntidade).append(" = ? OR ");
            // Every key is bound as an integer, which the arithmetic on the key column also
            // assumes.
            types[i] = Hibernate.INTEGER;
            values[i++] = objeto.getTheKey();
        }

        // Removes the " OR " left after the last key. The caller guarantees at least one key, so
        // the WHERE is never left empty.
        sql.setLength(sql.length() - " OR ".length());
        // The second subquery is correlated to the outer row via criteria.getAlias() plus "_",
        // which relies on Hibernate's SQL alias for the root table. Example: filter keys 1 and 3
        // give 1+4=5; a procedure linked to 1 and 3 sums to 5 and matches, while one linked to 1,
        // 2 and 3 sums to 7 and does not.
        sql.append(") = ( SELECT SUM(EXP(LOG(2) * (ALIAS2_TB_ENTIDADE.").append(chaveEntidade).append(" - 1))) FROM ")
                .append(tabelaRelacionamento)
                .append(" ALIAS_TB_RELACIONAMENTO, ")
                .append(tabelaEntidade)
                .append(" ALIAS2_TB_ENTIDADE WHERE ALIAS_TB_RELACIONAMENTO.").append(chaveEntidade).append(" = ALIAS2_TB_ENTIDADE.").append(chaveEntidade).append(" ")
                .append("AND ALIAS_TB_RELACIONAMENTO.SQ_PROCEDIMENTO = ").append(criteria.getAlias()).append("_.SQ_PROCEDIMENTO)");

        // The first subquery reads from the entity table, so a key repeated in the filter still
        // counts once. A procedure with no linked rows yields a NULL sum and never matches.
        criteria.add(Restrictions.sqlRestriction(sql.toString(), values, types));
    }

    /**
     * Matches procedures linked to at least one of the given objects, as opposed to the exact-set
     * match above.
     */
    private void contem(Criteria criteria, final String propriedadeColecao, Collection<? extends Objeto<?>> objetosFiltro) {
        final Collection<Comparable<?>> ids = new LinkedList<>();

        for (Objeto<?> objeto : objetosFiltro) {
            ids.add(objeto.getTheKey());
        }

        // createCriteria joins the collection, so each further restriction here applies to its
        // elements.
        Criteria criteriaContem = criteria.createCriteria(propriedadeColecao);
        criteriaContem.add(Restrictions.in("id", ids));
        // The join returns one row per matching element. DISTINCT_ROOT_ENTITY collapses these so a
        // procedure linked to two filtered modalities appears once.
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
    }
}
