/*
 * Carries the optional search values for Compatibilidade queries: the codes of the principal and
 * secondary registros and a tipo. CompatibilidadeDaoHibernate reads these getters to build its
 * restrictions, and a null code adds no condition there.
 */
package br.gov.drarirel.tup.compatibilidade.modelo;

import br.gov.drarirel.tup.common.core.modelo.FiltroObjeto;

public class FiltroCompatibilidade extends FiltroObjeto<Compatibilidade> {

	private String codigoRegistroPrincipal;
	private String codigoRegistroSecundario;
	private TipoCompatibilidade tipoCompatibilidade;

	public String getCodigoRegistroPrincipal() {
		return codigoRegistroPrincipal;
	}

	public void setCodigoRegistroPrincipal(final String codigoRegistroPrincipal) {
		this.codigoRegistroPrincipal = codigoRegistroPrincipal;
	}

	public String getCodigoRegistroSecundario() {
		return codigoRegistroSecundario;
	}

	public void setCodigoRegistroSecundario(final String codigoRegistroSecundario) {
		this.codigoRegistroSecundario = codigoRegistroSecundario;
	}

	public TipoCompatibilidade getTipoCompatibilidade() {
		return tipoCompatibilidade;
	}

	public void setTipoCompatibilidade(final TipoCompatibilidade tipoCompatibilidade) {
		this.tipoCompatibilidade = tipoCompatibilidade;
	}
}
