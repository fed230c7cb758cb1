/*
 * Age scale for a lower bound: index 0 is null, indices 1 to 12 are months, and later indices are
 * whole years from two years on.
 */
package br.gov.drarirel.tup.common.util.ui.swing;

public class IdadeMinimaCombo extends IdadeCombo {

    public IdadeMinimaCombo() {
        super(new IdadeComboModel() {
            @Override
            protected int idade2index(Number idade) {
                if (idade == null) {
                    return 0;
                } else {
                    int idadeInt = idade.intValue();
                    // Example: 30 gives 30 / 12 + 11 = 13, and index 13 gives back (13 - 11) * 12
                    // = 24, so ages round down to a whole year.
                    return idadeInt <= 12 ? idadeInt : (idadeInt / 12) + 11;
                }
            }

            @Override
            protected Integer index2idade(int index) {
                return index == 0 ? null : (index <= 12 ? index : (index - 11) * 12);
            }
        });
    }

}
