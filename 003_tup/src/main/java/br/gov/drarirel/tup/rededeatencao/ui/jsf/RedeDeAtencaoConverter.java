/*
 * JSF converter for RedeDeAtencao; the generic conversion lives in the base class, which takes the
 * target type from getKlass.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

import br.gov.drarirel.tup.common.ui.jsf.AbstractObjetoConverter;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;

public class RedeDeAtencaoConverter extends AbstractObjetoConverter<RedeDeAtencao> {

    @Override
    protected Class<RedeDeAtencao> getKlass() {
        return RedeDeAtencao.class;
    }
}
