/*
 * Maps logical service names to target URIs read from the classpath resource
 * /service-locator.conf, then resolves a request by passing the target URI to the shared locator
 * from LocatorFactory. The constructor loads the properties once; a missing or unreadable file is
 * logged and leaves the map empty, so every later lookup fails as unknown. Lookups take the
 * service name from the URI authority and turn its query into parameters for the delegated call.
 */
package br.gov.drarirel.commons.general.locator;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ServiceLocator extends Locator {

	public static final String SERVICE_LOCATOR_CONFIG_FILE = "/service-locator.conf";

	private static final Logger log = Logger.getLogger(ServiceLocator.class);

	private Map<String,URI> urlServicos = new HashMap<String, URI>();
	
	public ServiceLocator() {
		InputStream stream = ServiceLocator.class.getResourceAsStream(SERVICE_LOCATOR_CONFIG_FILE);
		Properties properties = new Properties();
		try {
			if (stream == null) {
				throw new IOException("Arquivo de configuração não encontrado: " + SERVICE_LOCATOR_CONFIG_FILE);
			}
			properties.load(stream);
			urlServicos = loadUris(properties);
		} catch (IOException e) {
			log.error("Não foi possivel carregar a configuração do ServiceLocator. Nenhum serviço será encontrado.", e);
		}finally{
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {
				log.warn("Erro ao finalizar a configuração do ServiceLocator. O serviço pode apresentar instabilidades. Ou não.",e);
			}
		}
		
	}
	
	private Map<String, URI> loadUris(Properties properties) {
		Map<String, URI> mapaUris = new HashMap<String, URI>();
		for(Map.Entry<Object , Object> entry : properties.entrySet() ){
			String serviceName = entry.getKey().toString();
			try {
				// Entries whose value is not a valid URI are logged and skipped, so one bad line
				// does not drop the rest.
				URI serviceUri = new URI(entry.getValue().toString());
				mapaUris.put(serviceName,serviceUri);
			} catch (URISyntaxException e) {
				log.warn("Ignorando uri de mal formada para o serviço "+serviceName+": "+entry.getValue(),e);
			}
		}
		return mapaUris;
	}
	
	@Override
	public Object locate(URI uri, Map<String, ? extends Object> param) throws LocatorException {
		String serviceName = uri.getAuthority();
		URI serviceUri = urlServicos.get(serviceName);
		if(serviceUri == null) {
			throw new LocatorException("Serviço desconhecido: {0}",serviceName);
		}else{
			Map<String, ? extends Object> params = Locator.buildParams(uri.getQuery());
			return LocatorFactory.getLocator().locate(serviceUri, params);
		}
	}

}
