/*
 * Maps a URL pattern to one fixed target view; once the base class has bound the URL's pieces,
 * resolveToViewId always returns that target.
 */
package br.gov.drarirel.tup.common.ui.jsf.meaningfulUrl;

import javax.faces.context.FacesContext;

public class SimpleMeaningfulUrl extends MeaningfulUrl {
    
    /**
     * The toViewId
     */
    private String toViewId;

    public SimpleMeaningfulUrl(String viewPattern, String toViewId) {
        
        super(viewPattern);
        
        // A null target is rejected, so this mapping always ends the view handler's search when it
        // matches.
        if (viewPattern == null || toViewId == null) {
            
            throw new NullPointerException();
            
        }
        
        this.toViewId = toViewId;
        
    }
    
    /* (non-Javadoc)
     * @see br.gov.drarirel.tup.common.ui.jsf.meaningfulUrl.MeaningfulUrl#resolveToViewId(javax.faces.context.FacesContext)
     */
    @Override
    protected String resolveToViewId(FacesContext facesContext) {
        
        return toViewId;
        
    }
    
}
