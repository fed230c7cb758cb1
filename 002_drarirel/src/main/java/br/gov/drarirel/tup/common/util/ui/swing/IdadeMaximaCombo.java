/*
 * Age scale for an upper bound: index 0 is null, indices 1 to 12 are months, and each later index
 * adds a year ending at 11 months.
 */
package br.gov.drarirel.tup.common.util.ui.swing;

public class IdadeMaximaCombo extends IdadeCombo {

    public IdadeMaximaCombo() {
        super(new IdadeComboModel() {
            @Override
            protected int idade2index(Number idade) {
                if (idade == null) {
                    return 0;
                } else {
                    int idadeInt = idade.intValue();
                    // Example: 35 gives (35 - 11) / 12 + 11 = 13, and index 13 gives back (13 -
                    // 11) * 12 + 11 = 35. Ages in between round down, so 30 gives index 12.
                    return idadeInt <= 12 ? idadeInt : ((idadeInt - 11) / 12) + 11;
                }
            }

            @Override
            protected Integer index2idade(int index) {
                return index == 0 ? null : (index <= 12 ? index : (index - 11) * 12 + 11);
            }
        });
    }
}
