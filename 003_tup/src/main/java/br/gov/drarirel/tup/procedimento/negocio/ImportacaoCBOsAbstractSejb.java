/*
 * Replaces old CBO occupation codes with new ones across procedure histories, and inserts new
 * occupation and family rows into the database, leaving the code pairs and row data to subclasses.
 * For association, a subclass fills an old-to-new code map through preencheComDados. Both code
 * sets are then resolved to Cbo entities, and every history of the next competence to release that
 * holds an old CBO is reopened, given the mapped new CBOs and republished. Procedures with a
 * pending edit have that edit copied aside and rebuilt afterwards. For insertion, insereNovosCbos
 * opens a JDBC connection and lets addFamilias and addCbos fill two batches through
 * addToFamiliaBatch and addToCboBatch.
 */
package br.gov.drarirel.tup.procedimento.negocio;

import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCbo;
import br.gov.drarirel.tup.common.core.dal.Competencia2Int;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

/**
 * Super classe para a atualização de cbos
 * Possui duas responsabilidades: associar cbos novos aos procedimentos pendentes e publicados
 * e inserir os cbos novos na tabela unificada
 */
public abstract class ImportacaoCBOsAbstractSejb implements ImportacaoCBOs {
    private final static Logger log = Logger.getLogger(ImportacaoCBOsAbstractSejb.class);
    /**
     * Service references are located once per instance when it is constructed, and every method
     * below shares them.
     */
    private PersistenceManager persistenceManager = (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager/");
    private ProcedimentoManager procedimentoManager = (ProcedimentoManager) LocatorFactory.getLocator().locate("service://procedimentoManager/");
    private CompetenciaManager competenciaManager = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager/");

    /**
     * Loads the code pairs, resolves them to entities, then handles every history of the next
     * competence to release that holds one of the old CBOs. Published-only procedures are
     * republished at once with the new CBOs added, while procedures with a pending edit are
     * gathered and handled afterwards by tratarCbosHistoricoPendente. Persistence failures and
     * procedure failures are both rethrown as a new ProcedimentoException wrapping the cause.
     */
    @Override
    public void associaCbosNovosAProcedimentos(DocumentoPublicacao documentoPublicacao) throws ProcedimentoException {
        Map<String, String> mapaCodigoVelhoCodigoNovo = new HashMap<String, String>();
        Map<String, Cbo> mapaCodigoVelhoCboNovo = new HashMap<String, Cbo>();
        Map<String, Cbo> mapaCodigoNovoCboNovo = new HashMap<String, Cbo>();
        Collection<String> listaCodigosVelhos = new LinkedList<String>();
        Collection<String> listaCodigosNovos = new LinkedList<String>();
        try {
            preencheComDados(mapaCodigoVelhoCodigoNovo, listaCodigosVelhos,
                             listaCodigosNovos);
            // These checks run only when assertions are enabled; otherwise nothing here stops an
            // empty result from the subclass.
            assert !mapaCodigoVelhoCodigoNovo.isEmpty();
            assert !listaCodigosVelhos.isEmpty();
            assert !listaCodigosNovos.isEmpty();
            // The competence is fetched before the queries and later narrows the history search to
            // that period.
            Competencia competencia = competenciaManager.proximaCompetenciaALiberar();
            FiltroCbo filtroCbos = new FiltroCbo();
            filtroCbos.setCodigos(listaCodigosVelhos.toArray(new String[listaCodigosVelhos.size()]));
            Collection<Cbo> listaCbosVelhos = persistenceManager.findByFilter(filtroCbos);
            log.debug(new StringBuilder("cbos velhos procurados/encontrados: ")
                              .append(listaCodigosVelhos)
                              .append("/")
                              .append(listaCbosVelhos.size()).toString());
            // The same filter object is reused: only its codes are replaced, and the flag that
            // also returns CBOs not marked associable is turned on, so the new codes are found
            // even when flagged that way while the old-code query ran without it.
            filtroCbos.setCodigos(listaCodigosNovos.toArray(new String[listaCodigosNovos.size()]));
            filtroCbos.setIncluirNaoAssociaveis(true);
            Collection<Cbo> listaCbosNovos = persistenceManager.findByFilter(filtroCbos);
            log.debug(new StringBuilder("cbos novos procurados/encontrados: ")
                              .append(listaCodigosNovos)
                              .append("/")
                              .append(listaCbosNovos.size()).toString());
            // Indexes the new CBOs by code so each old code resolves in two lookups: old code to
            // new code, then new code to entity.
            for (Cbo cboNovo : listaCbosNovos) {
                mapaCodigoNovoCboNovo.put(cboNovo.getCodigo(), cboNovo);
            }

            // Only old codes found as entities get an entry. Example: with the pair A1 to B1, if
            // both are found the map holds A1 to the Cbo for B1; if B1 was not found the entry is
            // A1 to null, which preencheCbosNovos later skips.
            for (Cbo cboVelho : listaCbosVelhos) {
                String codigoVelho = cboVelho.getCodigo();
                String codigoNovo = mapaCodigoVelhoCodigoNovo.get(codigoVelho);
                Cbo cboNovo = mapaCodigoNovoCboNovo.get(codigoNovo);
                mapaCodigoVelhoCboNovo.put(codigoVelho, cboNovo);
            }

            // Searches histories holding any of the old Cbo entities in the chosen competence;
            // each result is used only for its procedure.
            FiltroHistoricoProcedimento filtro = new FiltroHistoricoProcedimento();
            filtro.setCbos(listaCbosVelhos);
            filtro.setCompetencia(competencia);

            Collection<HistoricoProcedimento> historicos = persistenceManager.findByFilter(filtro);
            log.debug(new StringBuilder("historicosencontrados: ").append(historicos.size()).toString());
            Collection<Procedimento> procedimentosPendentesPraTratar =
                    new ArrayList<Procedimento>(historicos.size());
            log.debug("inciando tratamento dos publicados");
            for (HistoricoProcedimento historico : historicos) {
                Procedimento procedimento = historico.getProcedimento();
                // Pending procedures are only collected in this loop, so every published-only
                // procedure is republished before any pending edit is cancelled and rebuilt.
                if (procedimento.isTemPendente()) {
                    procedimentosPendentesPraTratar.add(procedimento);
                } else {
                    tratarCbosHistoricoPublicado(procedimento, mapaCodigoVelhoCboNovo,
                                                 documentoPublicacao);
                }
            }
            log.debug(new StringBuilder("inciando tratamento dos pendentes. quantidade: ")
                              .append(procedimentosPendentesPraTratar.size()).toString());
            for (Procedimento procedimento : procedimentosPendentesPraTratar) {
                tratarCbosHistoricoPendente(procedimento, mapaCodigoVelhoCboNovo, documentoPublicacao);
            }
            log.debug("terminado todo o tratamento");
        } catch (PersistenceManagerException e) {
            throw new ProcedimentoException(e, "erro na importacao cbo");
        } catch (ProcedimentoException e) {
            throw new ProcedimentoException(e, "erro na importacao cbo");
        }
    }

    /**
     * Six placeholders in order: 1 code, 2 name, 3 ST_SAUDE, 4 family code, 5 start competence, 6
     * ST_ASSOCIAVEL. The abbreviation is an empty literal, inclusion date and user are fixed, and
     * the exclusion and end columns are null.
     */
    private static final String SQL_INSERT_CBO = "INSERT INTO TB_CBO_OCUPACAO (" +
    "CO_CBO_OCUPACAO," +
    "SG_CBO_OCUPACAO," +
    "NO_CBO_OCUPACAO," +
    "ST_SAUDE," +
    "DT_INCLUSAO," +
    "NO_USUARIO_INCLUSAO," +
    "DT_EXCLUSAO," +
    "NO_USUARIO_EXCLUSAO," +
    "CO_CBO_FAMILIA," +
    "CO_INTERNO," +
    "DT_VIGENCIA_INICIO," +
    "DT_VIGENCIA_TERMINO," +
    "ST_ASSOCIAVEL" +
    ") VALUES (?,'',?,?,sysdate,'importacao',null,null,?,null,?,null,?)";
    /**
     * Four placeholders: 1 family code, 2 name, 3 description, 4 start competence; every family
     * row is written as associable with 'S'.
     */
    private static final String SQL_INSERT_FAMILIA = "INSERT INTO TB_CBO_FAMILIA (" +
    "CO_CBO_FAMILIA, " +
    "NO_CBO_FAMILIA, " +
    "DS_CBO_FAMILIA, " +
    "DT_INCLUSAO, " +
    "NO_USUARIO_INCLUSAO, " +
    "DT_VIGENCIA_INICIO, " +
    "ST_ASSOCIAVEL) VALUES (?, ?, ?, sysdate, 'importacao',?,'S')";

    /**
     * Opens a connection from the JNDI data source, fills and runs the family batch and then the
     * occupation batch, both stamped with the numeric form of the next competence to release. SQL
     * and naming errors are logged and rethrown as ProcedimentoException. The finally block closes
     * both statements and then the connection, logging but never rethrowing close errors, so the
     * original failure still reaches the caller.
     */
    @Override
    public void insereNovosCbos() throws ProcedimentoException {
        Connection conn = null;
        PreparedStatement psCbo = null;
        PreparedStatement psFamilia = null;
        try {
            Competencia competencia = competenciaManager.proximaCompetenciaALiberar();
            // Converted once and bound as the start-competence parameter of both statements.
            int competenciaNum = Competencia2Int.competencia2numero(competencia);
            log.debug("Vai abrir a conexao");
            Context ctx = new InitialContext();
            DataSource ds = (DataSource) ctx.lookup("java:/tabelaUnificadaDS");
            conn = ds.getConnection();
            psFamilia = conn.prepareStatement(SQL_INSERT_FAMILIA);
            // Bound before addFamilias runs; JDBC keeps a parameter value across addBatch calls
            // until it is changed, so every queued family row carries this competence while
            // addToFamiliaBatch sets only parameters 1 to 3.
            psFamilia.setInt(4, competenciaNum);
            log.info("adicionando familias");
            addFamilias(psFamilia);
            // The family batch is executed before the occupation statement is even prepared, so
            // family rows are written before any occupation row that names them in CO_CBO_FAMILIA.
            psFamilia.executeBatch();
            log.info("familias adicionadas");
            psCbo = conn.prepareStatement(SQL_INSERT_CBO);
            // Same pattern as parameter 4 of the family statement: addToCboBatch never sets
            // parameter 5, so this value applies to every occupation row.
            psCbo.setInt(5, competenciaNum);
            log.info("adicionando cbos");
            addCbos(psCbo);
            psCbo.executeBatch();
            log.info("cbos adicionados");
        } catch (SQLException e) {
            log.error("pau de sql na importacao de novos cbos",e);
            throw new ProcedimentoException(e,"erro na importacao cbo");
        } catch (NamingException e) {
            log.error("pau na hora de pegar a conexao na importacao de novos cbos",e);
            throw new ProcedimentoException(e,"erro na conexao");
        } catch (PersistenceManagerException e) {
            throw new ProcedimentoException(e,"erro na importacaode cbo");
        } finally {
            if (psCbo != null) {
                try {
                    psCbo.close();
                } catch (SQLException e) {
                    log.error("pau ao fechar statement",e);
                }
            }
            if (psFamilia != null) {
                try {
                    psFamilia.close();
                } catch (SQLException e) {
                    log.error("pau ao fechar statement",e);
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    log.error("pau ao fechar conexao",e);
                }
            }
        }
    }

    /**
     * Subclasses queue occupation rows here, normally through addToCboBatch, without executing;
     * insereNovosCbos runs the batch after this returns.
     */
    protected abstract void addCbos(PreparedStatement ps) throws SQLException;

    /**
     * Like addCbos but for family rows through addToFamiliaBatch; it is called first.
     */
    protected abstract void addFamilias(PreparedStatement ps) throws SQLException;

    /**
     * Binds one occupation row and queues it. stSaude fills both parameter 3 (ST_SAUDE) and
     * parameter 6 (ST_ASSOCIAVEL), so rows queued here get the same value in both columns;
     * parameter 5 stays as bound by insereNovosCbos.
     */
    protected void addToCboBatch(PreparedStatement ps, String codigoCbo, String nomeCbo, String stSaude, String codigoFamilia) throws
                                                                                                                              SQLException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("vai ").append(nomeCbo).toString());
        }
        ps.setString(1,codigoCbo);
        ps.setString(2,nomeCbo);
        ps.setString(3,stSaude);
        ps.setString(4,codigoFamilia);
        ps.setString(6,stSaude);
        ps.addBatch();
    }

    /**
     * Binds parameters 1 to 3 of a family row and queues it; parameter 4 keeps the competence
     * bound earlier.
     */
    protected void addToFamiliaBatch(PreparedStatement ps, String codigoFamilia, String nomeFamilia, String descricaoFamilia) throws SQLException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder("vai ").append(nomeFamilia).toString());
        }
        ps.setString(1, codigoFamilia);
        ps.setString(2, nomeFamilia);
        ps.setString(3, descricaoFamilia);
        ps.addBatch();
    }

    /**
     * Reloads the procedure's latest published history, maps its CBOs through
     * mapaCodigoVelhoCboNovo, reopens it as a pending history, adds the new CBOs, saves it and
     * publishes it under documentoPublicacao. Each manager call is followed by a reload by key, so
     * the next step works on the stored state rather than on the instance passed in.
     */
    private void tratarCbosHistoricoPublicado(Procedimento procedimento,
                                              Map<String, Cbo> mapaCodigoVelhoCboNovo,
                                              DocumentoPublicacao documentoPublicacao) throws ProcedimentoException {
        HistoricoProcedimento historico = procedimento.getUltimoPublicado();
        historico = recarregar(historico);
        log.debug(new StringBuilder("Tratando procedimento publicado ")
                          .append(historico.getCodigoProcedimento()).toString());
        Collection<Cbo> cbosVelhos = historico.getCbos();
        Collection<Cbo> novosCbos = preencheCbosNovos(mapaCodigoVelhoCboNovo,
                                                      cbosVelhos);
        assert !novosCbos.isEmpty();
        HistoricoProcedimento pendente = procedimentoManager.reabrirProcedimento(historico);
        pendente = recarregar(pendente);
        pendente.getCbos().addAll(novosCbos);
        procedimentoManager.alterarHistoricoProcedimento(pendente);
        pendente = recarregar(pendente);
        procedimentoManager.registrarPublicacaoDeProcedimento(pendente,
                                                              documentoPublicacao);
    }

    /**
     * Returns, in the order of cbosVelhos, the new Cbo mapped from each old one; old codes with no
     * entry or a null entry add nothing, so the result may be shorter than the input or empty.
     */
    private Collection<Cbo> preencheCbosNovos(Map<String, Cbo> mapaCodigoVelhoCboNovo,
                                              Collection<Cbo> cbosVelhos) {
        Collection<Cbo> novosCbos = new LinkedList<Cbo>();
        for (Cbo cboVelho : cbosVelhos) {
            String codigoVelho = cboVelho.getCodigo();
            Cbo cboNovo = mapaCodigoVelhoCboNovo.get(codigoVelho);
            if (cboNovo != null) {
                log.debug(new StringBuilder("Adicionando cbo ").append(
                        cboNovo.getCodigo()).append(
                        " pq procedimento tem o cbo velho ").append(codigoVelho).toString());
                novosCbos.add(cboNovo);
            }
        }
        return novosCbos;
    }

    /**
     * Rebuilds a procedure that has a pending edit. The edit's editable data is copied into a
     * detached backup, and the edit is cancelled so the published history can be reopened and
     * republished with the new CBOs. The newly published history is then reopened and the
     * backed-up data restored onto that new pending history. New CBOs mapped from the backup's CBO
     * list are added and the result is saved without publishing, so the procedure again ends with
     * a pending edit.
     */
    private void tratarCbosHistoricoPendente(Procedimento procedimento,
                                             Map<String, Cbo> mapaCodigoVelhoCboNovo,
                                             DocumentoPublicacao documentoPublicacao) throws
                                                                                      ProcedimentoException {
        HistoricoProcedimento backup = new HistoricoProcedimento();
        HistoricoProcedimento pendente = procedimento.getPendente();
        pendente = recarregar(pendente);
        pendente.copiaDadosEditaveisPara(backup);
        procedimentoManager.cancelarEdicaoDoProcedimento(procedimento);
        tratarCbosHistoricoPublicado(procedimento, mapaCodigoVelhoCboNovo,
                                     documentoPublicacao);
        // Reloaded so getUltimoPublicado is read from the stored procedure after
        // tratarCbosHistoricoPublicado published a new history.
        procedimento = recarregar(procedimento);
        HistoricoProcedimento ultimoPublicado = procedimento.getUltimoPublicado();
        pendente = procedimentoManager.reabrirProcedimento(ultimoPublicado);
        pendente = recarregar(pendente);
        restauraHistorico(backup, pendente);
        Collection<Cbo> cbosVelhosDoBackup = backup.getCbos();
        Collection<Cbo> cbosNovosDoBackup = preencheCbosNovos(mapaCodigoVelhoCboNovo,
                                                              cbosVelhosDoBackup);
        pendente.getCbos().addAll(cbosNovosDoBackup);
        procedimentoManager.alterarHistoricoProcedimento(pendente);
    }

    /**
     * Empties the listed collections of pendente, then copies the backup's editable data onto it.
     */
    private void restauraHistorico(HistoricoProcedimento backup,
                                   HistoricoProcedimento pendente) {
        pendente.getModalidades().clear();
        pendente.getRegistros().clear();
        pendente.getDetalhes().clear();
        pendente.getServicos().clear();
        pendente.getCids().clear();
        pendente.getCidsSecundarios().clear();
        pendente.getCidsDeCausasAssociadas().clear();
        pendente.getCbos().clear();
        pendente.getLeitos().clear();
        pendente.getHabilitacoes().clear();
        pendente.getGruposHabilitacao().clear();
        pendente.getIncrementos().clear();
        pendente.getComponentesDeRede().clear();
        backup.copiaDadosEditaveisPara(pendente);
    }

    /**
     * Subclasses supply the old-to-new code pairs here, typically one addColMap call per pair; all
     * three arguments arrive empty, and the caller asserts they are non-empty on return.
     */
    protected abstract void preencheComDados(Map<String, String> mapaCodigoVelhoCodigoNovo,
                                             Collection<String> listaCodigosVelhos,
                                             Collection<String> listaCodigosNovos);

    /**
     * Records one old-to-new pair in the map and both lists. A repeated old code overwrites the
     * earlier pair in the map but appears twice in the old-code list.
     */
    protected void addColMap(String codigoVelho, String codigoNovo,
                             Map<String, String> mapaCodigoVelhoCodigoNovo,
                             Collection<String> listaCodigosVelhos,
                             Collection<String> listaCodigosNovos) {
        mapaCodigoVelhoCodigoNovo.put(codigoVelho,codigoNovo);
        listaCodigosVelhos.add(codigoVelho);
        listaCodigosNovos.add(codigoNovo);
    }

    /**
     * Re-reads a history by its key. Both failures become UnexpectedException, which must be
     * unchecked because this method declares no checked exceptions, so it is not converted to
     * ProcedimentoException by the callers' catch blocks.
     */
    private HistoricoProcedimento recarregar(HistoricoProcedimento objeto) {
        try {
            return (HistoricoProcedimento) persistenceManager.findByKey(objeto.getTheKey(), HistoricoProcedimento.class);
        } catch (ObjectNotFoundException e) {
            throw new UnexpectedException(e, "erro.procedimento.reconsultar.notfound");
        } catch (PersistenceManagerException e) {
            throw new UnexpectedException(e, "erro.procedimento.reconsultar.notfound");
        }
    }

    /**
     * Same re-read for a Procedimento, with the same error conversion.
     */
    private Procedimento recarregar(Procedimento objeto) {
        try {
            return (Procedimento) persistenceManager.findByKey(objeto.getTheKey(), Procedimento.class);
        } catch (ObjectNotFoundException e) {
            throw new UnexpectedException(e, "erro.procedimento.reconsultar.notfound");
        } catch (PersistenceManagerException e) {
            throw new UnexpectedException(e, "erro.procedimento.reconsultar.notfound");
        }
    }
}
