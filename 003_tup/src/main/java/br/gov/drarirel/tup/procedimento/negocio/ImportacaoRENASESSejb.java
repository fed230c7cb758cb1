/*
 * Reads procedure-to-RENASES code lines from the classpath resource renases.txt and attaches the
 * matching RENASES entities to each listed procedure, republishing it under a given publication
 * document. carregaMapaRenases turns the selected line range into a map from procedure code to its
 * RENASES, resolved through a cache of all RENASES loaded once. importar then looks up each
 * procedure, skips those with a pending edit, and for the rest reopens, extends, saves and
 * publishes a new history.
 */
package br.gov.drarirel.tup.procedimento.negocio;

import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Esta sejb se baseia no arquivo renases.txt, para a incorporacao de procedimentos.
 * O arquivo tem o seguinte formato:
 * <br>
 * CODIGO_PROCEDIMENTO;CODIGO_RENASES[;CODIGO_RENASES][;CODIGO_RENASES][;...]<br>
 */
@Stateless
public class ImportacaoRENASESSejb implements ImportacaoRENASES {

    private final Logger log = Logger.getLogger(ImportacaoRENASESSejb.class);
    private final CompetenciaManager cm =
        (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager/");
    private final ProcedimentoManager procedimentoManager =
        (ProcedimentoManager) LocatorFactory.getLocator().locate("service://procedimentoManager");
    /**
     * Located once per instance at construction like the other services, but visible to
     * subclasses.
     */
    protected final PersistenceManager persistenceManager =
        (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");

    /**
     * Rejects a negative start index with InvalidParameterException, which is unchecked, and a
     * missing document with the ProcedimentoException of publication, before anything is read or
     * reopened. It then reads the resource with the platform default charset, builds the
     * code map for the requested lines and processes each procedure code in HashMap order, not
     * file order. IO, persistence and not-found failures become ProcedimentoException.
     */
    @Override
    public void importar(int primeiraLinha, int ultimaLinha, DocumentoPublicacao documentoPublicacao) throws ProcedimentoException {
        if (primeiraLinha < 0) {
            throw new InvalidParameterException("inidice nao pode ser menor que zero");
        }
        if (documentoPublicacao == null) {
            throw new ProcedimentoException("erro.procedimento.publicar.documentoPublicacao.nula");
        }
        BufferedReader reader = null;
        try {
            log.debug(new StringBuilder("importando pra procedimentos a partir do indice").append(primeiraLinha).toString());
            InputStream inputStream = ImportacaoRENASESSejb.class.getResourceAsStream("/renases.txt");
            InputStreamReader isr = new InputStreamReader(inputStream);
            reader = new BufferedReader(isr);
            Map<String, Object> mapaRenases = carregaMapaRenases(primeiraLinha, ultimaLinha, reader);
            for (Map.Entry<String, Object> entry : mapaRenases.entrySet()) {
                String codigoProcedimento = entry.getKey();
                Procedimento p = consultaProcedimento(codigoProcedimento);
                if (p.isTemPendente()) {
                    log.info(new StringBuilder("N\u00c3\u00a3o processando o procedimento pendente ")
                                      .append(codigoProcedimento).toString());
                } else {
                    // The reopened history is re-read by id before and after saving, so the
                    // additions and the publication act on the stored state.
                    HistoricoProcedimento procedimentoPendente = procedimentoManager.reabrirProcedimento(p);
                    procedimentoPendente = consultarHistorico(procedimentoPendente.getId());
                    adicionaRenases(procedimentoPendente, entry.getValue());
                    procedimentoManager.alterarHistoricoProcedimento(procedimentoPendente);
                    procedimentoPendente = consultarHistorico(procedimentoPendente.getId());
                    procedimentoManager.registrarPublicacaoDeProcedimento(procedimentoPendente, documentoPublicacao);
                }
            }
        } catch (IOException e) {
            throw new ProcedimentoException(e, "erro ao tentar ler arquivo");
        } catch (PersistenceManagerException e) {
            throw new ProcedimentoException(e, "erro ao tentar consultar competencia ou procedimento");
        } catch (ObjectNotFoundException e) {
            throw new ProcedimentoException(e, "erro ao tentar consultar procedimento");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    log.warn("erro ao tentar fechar arquivo", e);
                }
            }
        }
    }

    private Procedimento consultaProcedimento(String codigoProcedimento) throws PersistenceManagerException {
        FiltroProcedimento f = new FiltroProcedimento();
        f.setCodigo(codigoProcedimento);
        return (Procedimento) persistenceManager.findUniqueByFilter(f);
    }

    private Collection<ProcedimentoRENASES> carregarRenases() throws PersistenceManagerException {
        return persistenceManager.findAll(ProcedimentoRENASES.class);
    }

    private HistoricoProcedimento consultarHistorico(Integer id) throws PersistenceManagerException, ObjectNotFoundException {
        return (HistoricoProcedimento) persistenceManager.findByKey(id, HistoricoProcedimento.class);
    }

    private Map<String, Object> carregaMapaRenases(int primeiraLinha, int ultimaLinha,
                                                   BufferedReader reader) throws IOException, PersistenceManagerException {
        Map<String, ProcedimentoRENASES> cacheRenases = montarCacheRenases();
        Map<String, Object> mapaRenases = new HashMap<String, Object>();
        String codigoRenases = null;
        String codigoProcedimento = null;
        String linha = "";
        int indiceLinha = 0;
        while ((linha = reader.readLine()) != null) {
            indiceLinha++;
            if (indiceLinha < primeiraLinha) continue;
            if (indiceLinha > ultimaLinha) break;
            log.debug(new StringBuilder("processando linha n. ").append(indiceLinha).toString());
            // Field 0 is the procedure code and every later field is one RENASES code;
            // String.split drops trailing empty fields, so P;R1; yields two fields, and a line
            // with no semicolon adds nothing to the map.
            String[] campos = linha.split(";");
            codigoProcedimento = campos[0];
            for (int i = 1; i < campos.length; i++) {
                codigoRenases = campos[i];
                adicionaNoMapa(cacheRenases, mapaRenases, codigoProcedimento, codigoRenases);
            }
        }
        return mapaRenases;
    }

    /**
     * All RENASES are read in one query and keyed by code, so each code from the file costs only a
     * map lookup; a later entity with a repeated code replaces the earlier one.
     */
    private Map<String, ProcedimentoRENASES> montarCacheRenases() throws PersistenceManagerException {
        Map<String, ProcedimentoRENASES> cache = new HashMap<String, ProcedimentoRENASES>();
        Collection<ProcedimentoRENASES> renases = carregarRenases();
        for (ProcedimentoRENASES procedimentoRENASES : renases) {
            cache.put(procedimentoRENASES.getCodigo(), procedimentoRENASES);
        }
        return cache;
    }

    /**
     * Stores a single RENASES as the bare value for a procedure and switches to a LinkedList on
     * the second one. Example: for the line P;R1;R2 the first call stores R1, and the second finds
     * R1 is not a Collection, wraps it in a new list and appends R2, leaving [R1, R2]; a later
     * line for P appends to that list.
     */
    private void adicionaNoMapa(Map<String, ProcedimentoRENASES> cacheRenases, Map<String, Object> mapa,
                                String chave, String codigoRenases) {
        ProcedimentoRENASES renases = cacheRenases.get(codigoRenases);
        if (renases == null) {
            log.warn(new StringBuilder("RENASES nao encontrado: ").append(codigoRenases)
                              .append(" para o procedimento ").append(chave).toString());
            return;
        }
        Object valorExistente = mapa.get(chave);
        if (valorExistente == null) {
            mapa.put(chave, renases);
        } else {
            Collection<Object> colecao;
            if (valorExistente instanceof Collection) {
                colecao = (Collection<Object>) valorExistente;
            } else {
                colecao = new LinkedList<Object>();
                colecao.add(valorExistente);
                mapa.put(chave, colecao);
            }
            colecao.add(renases);
        }
    }

    /**
     * Undoes the single-or-list encoding from adicionaNoMapa: any non-single value is cast to
     * List, which holds because adicionaNoMapa only creates LinkedList, and each element is added
     * to the history's RENASES collection.
     */
    private void adicionaRenases(HistoricoProcedimento procedimentoPendente, Object value) {
        if (!(value instanceof ProcedimentoRENASES)) {
            List<Object> listaRenases = (List<Object>) value;
            for (Object object : listaRenases) {
                ProcedimentoRENASES renases = (ProcedimentoRENASES) object;
                procedimentoPendente.getProcedimentosRenases().add(renases);
            }
        } else {
            ProcedimentoRENASES renases = (ProcedimentoRENASES) value;
            procedimentoPendente.getProcedimentosRenases().add(renases);
        }
    }
}
