package br.gov.drarirel.tup.categoriacid.modelo;

import br.gov.drarirel.tup.capitulocid.modelo.CapituloCid;
import br.gov.drarirel.tup.common.core.modelo.FiltroObjeto;

public class FiltroCategoriaCid extends FiltroObjeto<CategoriaCid> {

    private Integer codigo;
    private CapituloCid capituloCid;

    public FiltroCategoriaCid() {
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public CapituloCid getCapituloCid() {
        return capituloCid;
    }

    public void setCapituloCid(CapituloCid capituloCid) {
        this.capituloCid = capituloCid;
    }
}
