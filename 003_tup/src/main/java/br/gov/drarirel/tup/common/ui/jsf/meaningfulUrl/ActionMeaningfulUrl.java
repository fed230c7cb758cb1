/*
 * Maps a URL pattern to a view chosen at request time: the base class binds the URL's pieces, then
 * this class invokes an action expression and looks its String outcome up in a table of navigation
 * cases filled by addNavigationCase. The method binding is built lazily on the first resolution,
 * so a current FacesContext must exist then, not at construction.
 */
package br.gov.drarirel.tup.common.ui.jsf.meaningfulUrl;

import java.util.HashMap;
import java.util.Map;

import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

import org.apache.log4j.Logger;

public class ActionMeaningfulUrl extends MeaningfulUrl {
    
    private static final Logger log = Logger.getLogger(ActionMeaningfulUrl.class);

    /**
     * MethodBinding that resolves navigation
     */
    private MethodBinding methodBinding;
    
    /**
     * The navigation expression
     */
    private String actionExpression;
    
    /**
     * The navigation cases
     */
    private Map<String, String> navigationCases;

    public ActionMeaningfulUrl(String viewPattern, String actionExpression) {
        super(viewPattern);
        this.actionExpression = actionExpression;
        this.navigationCases = new HashMap<String, String>();
    }

    /**
     * A repeated outcome replaces the earlier view id, and an outcome never added resolves to
     * null.
     */
    public void addNavigationCase(String outcome, String viewId) {
        navigationCases.put(outcome, viewId);
    }
    
    /* (non-Javadoc)
     * @see br.gov.drarirel.tup.common.ui.jsf.meaningfulUrl.MeaningfulUrl#resolveToViewId(javax.faces.context.FacesContext)
     */
    @Override
    protected String resolveToViewId(FacesContext facesContext) {
        // The action is invoked with no arguments, and the cast to String relies on
        // getMethodBinding having checked the binding's return type.
        String outcome = (String) getMethodBinding().invoke(facesContext, null);
        return navigationCases.get(outcome);
    }
    
    /**
     * Create a method binding from the action expression
     * @return The MethodBinding
     */
    private MethodBinding getMethodBinding() {
        
        // Created on first use and kept for every later request.
        if (methodBinding == null) {
        
            FacesContext facesContext = FacesContext.getCurrentInstance();
            Application application = facesContext.getApplication();
            methodBinding = application.createMethodBinding(actionExpression, null);
            if (methodBinding.getType(facesContext) != String.class) {
                throw new IllegalArgumentException(actionExpression + " should return a String");
            }
            
        }
        
        return methodBinding;
        
    }
    
}
