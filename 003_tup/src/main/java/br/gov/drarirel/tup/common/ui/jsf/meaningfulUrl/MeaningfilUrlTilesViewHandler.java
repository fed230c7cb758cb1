/*
 * JSF view handler that renders views through Tiles definitions after rewriting the requested view
 * id with the meaningful-URL list kept in application scope. renderView takes the current view id
 * and replaces it with the target of the first matching MeaningfulUrl. It then swaps the extension
 * for .tiles and looks up a Tiles definition, retrying without a leading slash. Next it copies the
 * definition's attributes into the request's Tiles context and dispatches to the definition's
 * page, or to the .tiles id itself when no definition is found. All other ViewHandler calls go
 * unchanged to the wrapped handler. MeaningfulUrlContextListener must have stored the list before
 * the first render.
 */
package br.gov.drarirel.tup.common.ui.jsf.meaningfulUrl;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.ComponentDefinition;
import org.apache.struts.tiles.DefinitionsFactory;
import org.apache.struts.tiles.DefinitionsFactoryConfig;
import org.apache.struts.tiles.DefinitionsFactoryException;
import org.apache.struts.tiles.NoSuchDefinitionException;
import org.apache.struts.tiles.TilesUtil;

public class MeaningfilUrlTilesViewHandler extends ViewHandler {
    
    /**
     * Application-scope key under which the context listener stores the MeaningfulUrl list and
     * renderView reads it back.
     */
    public static final String SERVLET_ATT_NAME = 
        "org.example.util.gui.jsf.meaningfulUrl.MeaningfilUrlTilesViewHandler.SERVLET_ATT_NAME";
    
    /**
     * The handler that was in place before this one; every method not overridden here delegates to
     * it.
     */
    private ViewHandler _viewHandler;
    
    public MeaningfilUrlTilesViewHandler(ViewHandler viewHandler) {
        _viewHandler = viewHandler;
    }
    
    /**
     * logger
     */
    private static final Logger log = Logger.getLogger(MeaningfilUrlTilesViewHandler.class);
    
    /**
     * Name of tiles-definition param in the Servlet API's init 
     * parameters
     */
    private static final String TILES_DEF_ATTR = "tiles-definitions";
    
    /**
     * The extension of Tiles definitions
     */
    private static final String TILES_EXT = ".tiles";
    
    /**
     * The tiles definitions factory
     */
    private DefinitionsFactory _definitionsFactory;
    
    /**
     * Lazy-load Tiles definitions
     */
    private DefinitionsFactory getDefinitionsFactory() {
        // Built on the first render and cached; when the init parameter is missing or the
        // definitions fail to load, null is returned and nothing is cached, so the next call tries
        // again.
        if(_definitionsFactory == null) {
            if(log.isDebugEnabled()) {
                log.debug("MeaningfilUrlTilesViewHandler init");
            }
            ExternalContext context = 
                FacesContext.getCurrentInstance().getExternalContext();
            String tilesDefinitions =
                context.getInitParameter(TILES_DEF_ATTR);
            if(tilesDefinitions == null) {
                log.fatal("No Tiles definition found. Specify Definition files by "
                        +"adding tiles-definitions param in your web.xml");
                return null;
            }
            DefinitionsFactoryConfig factoryConfig =
                new DefinitionsFactoryConfig();
            factoryConfig.setDefinitionConfigFiles(tilesDefinitions);

            try {
                if(log.isDebugEnabled()) {
                    log.debug("Reading tiles definitions");
                }
                // The ExternalContext's context object is cast to ServletContext, so this handler
                // works only inside a servlet container.
                _definitionsFactory = TilesUtil.createDefinitionsFactory(
                        (ServletContext)context.getContext(), factoryConfig);
            } catch(DefinitionsFactoryException e) {
                log.fatal("Error reading tiles definitions", e);
                return null;
            }
        }
        return _definitionsFactory;
    }
    
    /**
     * If the rendered view is a TileDefinition, find it. If not, render the view
     * directly by passing the JSP name to the dispatcher
     * @see ViewHandler#renderView(javax.faces.context.FacesContext, javax.faces.component.UIViewRoot)
     */
    public void renderView(FacesContext facesContext, UIViewRoot viewToRender)
        throws IOException, FacesException {
        
        // Checked first because its locale is read later in dispatch.
        if (viewToRender == null) {
            
            log.fatal("viewToRender must not be null");
            throw new NullPointerException("viewToRender must not be null");
            
        }
        
        ExternalContext externalContext = facesContext.getExternalContext();
        try {
            
            // The id comes from the context's current view root, not from viewToRender, which is
            // used only for its locale.
            String viewId = facesContext.getViewRoot().getViewId();
            // For example, with a pattern /forum/#{topic.id} mapped to /topic.jsp, a view id
            // /forum/42 binds 42 into topic.id and becomes /topic.jsp, then /topic.tiles on the
            // next line; an id that matches no pattern passes through unchanged.
            viewId = matchMeaningfulUrlConfiguration(facesContext, externalContext, viewId);
            viewId = applyTilesExtension(viewId);
            
            ServletRequest request = (ServletRequest) externalContext.getRequest();
            ServletContext servletContext = (ServletContext) externalContext.getContext();
            
            if(log.isDebugEnabled()) {
                log.debug("Asked for " + viewId);
            }
            ComponentDefinition definition = 
                findTilesDefinition(viewId, request, servletContext);
    
            if (definition != null) {
                
                // The attributes are loaded before dispatch so that the page being included can
                // read them from the request.
                loadTilesContext(request, definition);
                viewId = definition.getPage();
                
            }
            
            dispatch(externalContext, viewToRender, viewId);
        
        } catch (DefinitionsFactoryException e) {
            
            // Tiles lookup failures are rethrown wrapped in a FacesException.
            throw new FacesException(e);
            
        } catch (MeaningfulUrlException e) {
            
            // Raised when a URL piece converts to null, which is answered with 404;
            // responseComplete stops JSF from going on with the lifecycle for this request.
            HttpServletResponse response = (HttpServletResponse) externalContext.getResponse();
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            
            facesContext.responseComplete();
            
        }
        
    }

    /**
     * Applies the .tiles extension to the View ID
     * @param tilesId The View ID
     * @return The View ID with the .tiles extension in place of its own
     */
    private String applyTilesExtension(String tilesId) {
        
        // The last dot is used, so only the final extension is replaced: /a/b.faces becomes
        // /a/b.tiles, and /a/b.x.faces becomes /a/b.x.tiles.
        int idx = tilesId.lastIndexOf('.');
        
        // An index of 0 (a name starting with a dot) or -1 (no dot) appends the extension instead,
        // so /a/b becomes /a/b.tiles.
        if (idx > 0) {
            tilesId = tilesId.substring(0, idx) + TILES_EXT;
        } else {
            tilesId = tilesId + TILES_EXT;
        }
        
        return tilesId;
        
    }
    
    /**
     * Try to match the viewId against the patterns registered and returns
     * a new viewId mapping the one found
     * @param viewId The requested viewId
     * @return The mapped viewId, or the given one if no pattern matched
     */
    @SuppressWarnings("unchecked")
    private String matchMeaningfulUrlConfiguration(FacesContext facesContext,
            ExternalContext externalContext, String viewId) throws MeaningfulUrlException {
        
        Map applicationMap = externalContext.getApplicationMap();
        // Read on every render; the first pattern that matches wins, so the configuration order
        // decides between overlapping patterns.
        List<MeaningfulUrl> murls = (List<MeaningfulUrl>) applicationMap.get(SERVLET_ATT_NAME);
        
        for (MeaningfulUrl murl : murls) {
            
            String toViewId;
            
            // match returns null both when the pattern fails and when an action's outcome has no
            // navigation case, and in either case the next pattern is tried.
            if ((toViewId = murl.match(viewId, facesContext)) != null) {
                
                viewId = toViewId;
                break;
                
            }
            
        }
        
        return viewId;
        
    }
    
    /**
     * Add tile attributes to the request
     * @param request Servlet request
     * @param definition Tiles definition
     */
    private void loadTilesContext(ServletRequest request,
            ComponentDefinition definition) {

        // An existing Tiles context on the request keeps its values, and addMissing adds only the
        // attributes it lacks.
        ComponentContext tileContext = ComponentContext.getContext(request);
        if(tileContext == null) {
            tileContext = new ComponentContext(definition.getAttributes());
            ComponentContext.setContext(tileContext, request);
        } else {
            tileContext.addMissing(definition.getAttributes());
        }
        
    }
    
    /**
     * Find the Tiles definification that matches viewId
     * @param tilesId tiles definition key
     * @param request Servlet request
     * @param servletContext Servlet context
     * @return A Tiles definition that mathes tilesId or null if no one
     * @throws NoSuchDefinitionException If no definition was found 
     * @throws DefinitionsFactoryException If a generic error occurred
     */
    private ComponentDefinition findTilesDefinition(String tilesId,
            ServletRequest request, ServletContext servletContext) 
        throws NoSuchDefinitionException, DefinitionsFactoryException {
        
        // Looked up first with the id as given, such as /topic.tiles.
        DefinitionsFactory factory = getDefinitionsFactory();
        if (factory == null) {
            throw new DefinitionsFactoryException("Tiles definitions are not available; "
                    + "check the tiles-definitions param in your web.xml");
        }
        ComponentDefinition definition = 
            factory.getDefinition(tilesId, request, servletContext);

        if (definition == null) {
            
            int slashIndex = tilesId.indexOf("/");
            
            // Definitions may be named without the leading slash, so /topic.tiles is retried as
            // topic.tiles; ids that do not start with a slash get no second try.
            if (slashIndex == 0) {
                
                tilesId = tilesId.substring(1);
                definition = 
                    getDefinitionsFactory().getDefinition(tilesId, request, servletContext);
                
            }
            
        }
        
        return definition;
        
    }
    
    private void dispatch(ExternalContext externalContext,
            UIViewRoot viewToRender, String viewId) throws IOException {
        
        // The locale is set before dispatching so that the dispatched page renders with it.
        ServletResponse response = (ServletResponse) externalContext.getResponse();
        response.setLocale(viewToRender.getLocale());
        externalContext.dispatch(viewId);
        
        HttpServletRequest request = (HttpServletRequest) externalContext.getRequest();
        // getSession(false) avoids creating a session just to record the encoding, so the value is
        // stored only when a session already exists, after the page has been written.
        HttpSession session = request.getSession(false);
        if (session != null) {
            session.setAttribute("javax.faces.request.charset", response.getCharacterEncoding());
        }
        
    }

    @Override
    public Locale calculateLocale(FacesContext context) {
        return _viewHandler.calculateLocale(context);
    }

    @Override
    public String calculateRenderKitId(FacesContext context) {
        return _viewHandler.calculateRenderKitId(context);
    }

    @Override
    public UIViewRoot createView(FacesContext context, String viewId) {
        return _viewHandler.createView(context, viewId);
    }

    @Override
    public String getActionURL(FacesContext context, String viewId) {
        return _viewHandler.getActionURL(context, viewId);
    }

    @Override
    public String getResourceURL(FacesContext context, String path) {
        return _viewHandler.getResourceURL(context, path);
    }

    @Override
    public UIViewRoot restoreView(FacesContext context, String viewId) {
        return _viewHandler.restoreView(context, viewId);
    }

    @Override
    public void writeState(FacesContext context) throws IOException {
        _viewHandler.writeState(context);
    }
    
}
