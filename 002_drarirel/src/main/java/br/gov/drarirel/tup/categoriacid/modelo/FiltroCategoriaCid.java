/*
 * Holds the chapter and category code that CategoriaCidDaoHibernate passes to equalsIfNotNull for
 * the capituloCid and codigo properties. Both start out null.
 */
package br.gov.drarirel.tup.categoriacid.modelo;

import br.gov.drarirel.tup.capitulocid.modelo.CapituloCid;
import br.gov.drarirel.tup.common.core.modelo.FiltroObjeto;

public class FiltroCategoriaCid extends FiltroObjeto<CategoriaCid> {

    private String codigo;
    /**
     * Matched as an object against the category's capituloCid property.
     */
    private CapituloCid capituloCid;

    public FiltroCategoriaCid() {
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public CapituloCid getCapituloCid() {
        return capituloCid;
    }

    public void setCapituloCid(CapituloCid capituloCid) {
        this.capituloCid = capituloCid;
    }
}
