/*
 * Searches ExigenciaCbo records with a FiltroExigenciaCbo, using only the behaviour inherited from
 * SimpleSearchBB.
 */
package br.gov.drarirel.tup.classificacaocbo.ui.jsf;

import br.gov.drarirel.commons.web.jsf.SimpleSearchBB;
import br.gov.drarirel.tup.classificacaocbo.modelo.ExigenciaCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.FiltroExigenciaCbo;

public class ClassificacaoCboSearchBB extends SimpleSearchBB<ExigenciaCbo, Integer, FiltroExigenciaCbo>{

}
