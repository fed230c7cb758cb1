/*
 * Lets JSF convert ComponenteDeRede values, leaving the conversion logic to
 * AbstractObjetoConverter; getKlass names the handled class.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

import br.gov.drarirel.tup.common.ui.jsf.AbstractObjetoConverter;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;

public class ComponenteDeRedeConverter extends AbstractObjetoConverter<ComponenteDeRede> {

	@Override
	protected Class<ComponenteDeRede> getKlass() {
		return ComponenteDeRede.class;
	}
}
