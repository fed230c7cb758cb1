/*
 * JSF converter for Sexo, built on EnumConverter over all its constants.
 */
package br.gov.drarirel.tup.common.core.ui.jsf;

import br.gov.drarirel.commons.web.jsf.util.EnumConverter;
import br.gov.drarirel.tup.common.core.modelo.Sexo;

public class SexoConverter extends EnumConverter<Sexo> {
	public SexoConverter() {
		super(Sexo.values());
	}
}
