/*
 * Base class for a URL mapping. The constructor turns a slash-separated view pattern into a
 * regular expression, makes each piece written as an EL expression a capturing group, and
 * remembers those expressions in order. match tests a view id against that expression, converts
 * each captured piece to the type of its bound property and stores it. It then asks the subclass
 * for the target view through resolveToViewId.
 */
package br.gov.drarirel.tup.common.ui.jsf.meaningfulUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.application.Application;
import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.el.ValueBinding;

import org.apache.log4j.Logger;

public abstract class MeaningfulUrl {
    
    private static final Logger log = Logger.getLogger(MeaningfulUrl.class);
    
    /**
     * A captured piece may hold only letters, digits, hyphens and dots, so it never spans a slash.
     */
    private static final String PIECE_RE = "([A-Za-z0-9\\-\\.]+)";
    /**
     * A piece counts as a binding only when the whole piece is a single #{...} expression of
     * letters, digits and dots.
     */
    private static final String EL_RE = "#\\{[a-zA-Z0-9\\.]+\\}";
    private Pattern viewPattern;
    private List<String> bindings;
    
    /**
     * Creates a MeaningfulUrl setting up its viewPattern and resolving 
     * view to go depending on the toViewId
     * @param viewPattern The viewPattern. Accepts parameters through EL 
     * expressions. For example: /forum/topic-6-123896.page forum can be 
     * a #{topic.forum.name} and topic can be #{topic.name} and nameId can 
     * be #{topic.id}. Order is important, nameId, topic and forum should 
     * match the sequence in the viewPattern
     */
    protected MeaningfulUrl(String viewPattern) {
        
        if (viewPattern == null) throw new NullPointerException();
        
        bindings = new ArrayList<String>();        
        String regExp = createViewPattern(viewPattern);
        this.viewPattern = Pattern.compile(regExp);
        
    }
    
    /**
     * Creates a view pattern (using regexp mechanism) for URLs matching
     * @param viewPattern The view pattern, split into pieces by "/"
     * @return A string reprensenting the viewPattern
     */
    private String createViewPattern(String viewPattern) {
        
        StringBuffer re = new StringBuffer();
        // Empty pieces are dropped, so /a//b and a/b both give /a/b/?; /forum/#{topic.id} gives
        // /forum/([A-Za-z0-9\-\.]+)/? with one binding. Literal pieces are appended without
        // quoting, so characters such as the dot act as regular-expression syntax.
        StringTokenizer tokenizer = new StringTokenizer(viewPattern, "/");
        
        while (tokenizer.hasMoreTokens()) {
            
            String piece = tokenizer.nextToken();
            re.append("/");
            
            if (isExpression(piece)) {
                
                re.append(PIECE_RE);
                bindings.add(piece);
                
            } else {
                
                re.append(piece);
                
            }
            
        }
        
        // The optional trailing slash lets /forum/42/ match as well as /forum/42.
        re.append("/?");
        
        return re.toString();
        
    }
    
    private boolean isExpression(String piece) {
        
        return Pattern.matches(EL_RE, piece);
        
    }
    
    /**
     * Try to match the whole viewPattern, setting bindings if any and 
     * then resolving to toViewId
     * @param viewId The viewId to be resolved 
     * @param facesContext FacesContext
     * @return the toViewId or null if no match occurred
     */
    public String match(String viewId, FacesContext facesContext) throws MeaningfulUrlException {
        
        Matcher matcher = viewPattern.matcher(viewId);
        
        // matches requires the whole view id to fit, not just a prefix.
        if (!matcher.matches()) {
            
            return null;
            
        }
        
        int qtdBindings = bindings.size();
        
        // each binding contributes exactly one capturing group
        assert (qtdBindings == matcher.groupCount()); 
        
        Application application = facesContext.getApplication();
        
        for (int i = 0; i < qtdBindings; i++) {
            
            String bindingExpression = bindings.get(i);
            // Group i + 1 pairs with binding i because groups are numbered from 1 in pattern
            // order.
            String bindingValue = matcher.group(i + 1);
            
            if (log.isDebugEnabled())
                log.debug("binding " + bindingExpression + " to " + bindingValue);
            
            ValueBinding vb = application.createValueBinding(bindingExpression);
            Class<?> vbType = vb.getType(facesContext);
            // The converter is chosen by the property's type; with none registered, the raw string
            // is stored.
            Converter converter = application.createConverter(vbType);
            Object vbValue;
            try {
                vbValue = converter == null ? 
                        bindingValue : converter.getAsObject(facesContext, new UIOutput(), bindingValue);
            } catch (ConverterException | NumberFormatException e) {
                throw new MeaningfulUrlException();
            }
            
            // A null value aborts the match, and bindings already set for earlier pieces stay set.
            if (vbValue == null) {

                throw new MeaningfulUrlException();
                
            } else {
                
                vb.setValue(facesContext, vbValue);
                
            }
            
        }
        
        // Reached only after every binding has been stored, so the subclass can read the bound
        // values.
        return resolveToViewId(facesContext);
        
    }

    /**
     * Returns the target view id, or null to let the next mapping be tried.
     */
    protected abstract String resolveToViewId(FacesContext facesContext);
    
}
