/*
 * SAX handler that turns the meaningful-URL configuration XML into an ordered list of
 * MeaningfulUrl objects. Text of view-id, to-view-id and to-action elements is gathered through
 * characters while buffering is on. endElement then keeps a view-id as the pending pattern, and a
 * closing to-view-id or to-action builds a SimpleMeaningfulUrl or an ActionMeaningfulUrl from it.
 * navigation elements add outcome cases to the latest ActionMeaningfulUrl, so they must follow its
 * to-action, and within a mapping the view-id must come before its target.
 */
package br.gov.drarirel.tup.common.ui.jsf.meaningfulUrl;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class MUrlDefaultHandler extends DefaultHandler {
    
    /**
     * Kept in document order, which is the order in which the view handler tries the mappings.
     */
    private List<MeaningfulUrl> meaningfulUrls;
    /**
     * The action URL still open in the current mapping; navigation cases go into it, and it is
     * cleared when the mapping ends.
     */
    private ActionMeaningfulUrl actionMeaningfulUrl;
    private StringBuffer buffer;
    private String viewPattern;
    private String to;
    private boolean buffering = false;
    
    private static final String ELEMENT_MAPPING = "mapping";
    private static final String ELEMENT_VIEW_ID = "view-id";
    private static final String ELEMENT_TO_VIEW_ID = "to-view-id";
    private static final String ELEMENT_TO_ACTION = "to-action";
    private static final String ELEMENT_NAVIGATION = "navigation";
    private static final String ATT_OUTCOME = "outcome";
    private static final String ATT_TO_VIEW_ID = "to-view-id";

    public MUrlDefaultHandler() {
        meaningfulUrls = new LinkedList<MeaningfulUrl>();
    }
    
    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void startElement(String uri, String localName, String qName, 
            Attributes attributes) throws SAXException {
        
        if (qName.equals(ELEMENT_VIEW_ID) || qName.equals(ELEMENT_TO_VIEW_ID) ||
                qName.equals(ELEMENT_TO_ACTION)) {
            
            // A fresh buffer per element, because SAX may deliver one text node over several
            // characters calls.
            buffer = new StringBuffer();
            buffering = true;
            
        } else if (qName.equals(ELEMENT_NAVIGATION)) {
            
            String outcome = attributes.getValue(ATT_OUTCOME);
            String toViewId = attributes.getValue(ATT_TO_VIEW_ID);
            actionMeaningfulUrl.addNavigationCase(outcome, toViewId);
            
        }
        
    }
    
    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        
        String bufferedString = buffer.toString();
        
        // Turning buffering off keeps whitespace and text outside the three value elements out of
        // the buffer.
        buffering = false;
        
        if (qName.equals(ELEMENT_VIEW_ID)) {
            
            viewPattern = bufferedString;
            
        } else {
            
            boolean isViewIdEnd = qName.equals(ELEMENT_TO_VIEW_ID);
            boolean isActionEnd = qName.equals(ELEMENT_TO_ACTION);
            
            if (isActionEnd || isViewIdEnd) {
                
                to = bufferedString;
            
                if (isActionEnd) {
                    
                    // Created when to-action ends and also added to the list below, so later
                    // navigation cases in the same mapping reach the listed object.
                    actionMeaningfulUrl = new ActionMeaningfulUrl(viewPattern, to);
                    
                }
                
                MeaningfulUrl meaningfulUrl = isViewIdEnd ? 
                    new SimpleMeaningfulUrl(viewPattern, to) :
                        actionMeaningfulUrl;
                        
                meaningfulUrls.add(meaningfulUrl); 
                // Cleared so that each target needs its own view-id; a second target without one
                // reaches the MeaningfulUrl constructor with a null pattern and fails there.
                viewPattern = null;
                to = null;
                
            } else if (qName.equals(ELEMENT_MAPPING)) {
                
                actionMeaningfulUrl = null;
                
            }
            
        }
        
    }
    
    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
     */
    @Override
    public void characters(char[] ch, int start, int length)  throws SAXException {

        if (buffering) {
            
            String value = new String(ch, start, length);
            buffer.append(value);
            
        }
        
    }
    
    public List<MeaningfulUrl> getMeaningfulUrls() {
        return meaningfulUrls;
    }

    public void setMeaningfulUrls(List<MeaningfulUrl> meaningfulUrls) {
        this.meaningfulUrls = meaningfulUrls;
    }
    
}
