/*
 * Label that shows Competencia values through a CompetenciaFormat built from a pattern. The
 * no-argument constructor uses MM/yyyy.
 */
package br.gov.drarirel.tup.common.util.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.util.FormatLabel;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.CompetenciaFormat;

public class CompetenciaLabel extends FormatLabel<Competencia> {

    public CompetenciaLabel() {
        this("MM/yyyy");
    }

    public CompetenciaLabel(String format) {
        super(new CompetenciaFormat(format));
    }
}
