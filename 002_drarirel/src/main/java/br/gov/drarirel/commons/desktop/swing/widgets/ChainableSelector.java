/*
 * Selector contract in which a chained selector's input type matches this selector's output type.
 */
package br.gov.drarirel.commons.desktop.swing.widgets;

public interface ChainableSelector<In, Out> {

    void chain(ChainableSelector<Out, ?> newSelector);

    void warnChange(In o);

    Out getValue();

}
