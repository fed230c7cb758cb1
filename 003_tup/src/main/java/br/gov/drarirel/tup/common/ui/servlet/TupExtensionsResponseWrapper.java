/*
 * Response wrapper that captures the body in memory while the content type is HTML or XML, and
 * otherwise passes writes straight to the wrapped response. setContentType picks the mode through
 * isValidContentType, and getWriter, getOutputStream and flushBuffer then go to the byte buffer or
 * to the real response. After the chain, finishResponse closes the writer so buffered text reaches
 * the buffer, and getBytes, toString or getInputSource read it. getBytes and getInputSource throw
 * IllegalStateException in pass-through mode.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.xml.sax.InputSource;

/*
 * Essa classe protege seu acesso caso o response não esteja sendo bufferizado, jogando
 * uma ISE caso esse seja o caso. Essa classe permite escrever sob varios modos, determinando
 * ao final se o buffer deve ser aproveitado ou não.
 */
public class TupExtensionsResponseWrapper extends HttpServletResponseWrapper {

	private ByteArrayOutputStream stream = null;
	private PrintWriter printWriter = null;

	private String contentType;
	/**
	 * True until a content type outside the accepted list is set; because it starts true, output
	 * written before any content type is set is captured.
	 */
	boolean useBuffer = true;
	
	public TupExtensionsResponseWrapper(HttpServletResponse response) {
		super(response);
		stream = new ByteArrayOutputStream();
	}

	public byte[] getBytes() {
		if (!useBuffer){
			throw new IllegalStateException("Response nÃ£o estÃ¡ sendo bufferizado. NÃ£o Ã© possÃ­vel chamar getBytes().");
		}
		return stream.toByteArray();
	}

	public String toString() {
		
		String str;
		if (useBuffer){
			try {
				// Decodes the captured bytes with the response's character encoding.
				str = stream.toString(getCharacterEncoding());
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException("Response accepted invalid character encoding " + getCharacterEncoding());
			}
		}
		else{
			str = "[TupExtensionsResponseWrapper<sem buffer>]";
		}
		return str;
	}

	public PrintWriter getWriter() throws IOException {

		// The writer is created once, so a later setContentType does not switch a writer already
		// handed out. The buffered writer's autoflush pushes text into the buffer on println,
		// printf and format.
		if (printWriter == null) {

			if (useBuffer){
				OutputStreamWriter streamWriter = new OutputStreamWriter(stream, Charset.forName(getCharacterEncoding()));	
				printWriter = new PrintWriter(streamWriter, true);				
			}
			else{
				printWriter = getResponse().getWriter();
			}				
		}

		return printWriter;
	}

	public ServletOutputStream getOutputStream() throws IOException {
		
		ServletOutputStream out;
		if (useBuffer){
			// Each call returns a new stream object, but all of them write into the same byte
			// buffer.
			out = new MyServletOutputStream(stream);			
		}
		else {
			out = getResponse().getOutputStream();
		}
			
		return out;
	}

	public InputSource getInputSource() {
		if (!useBuffer){
			throw new IllegalStateException("Response nÃ£o estÃ¡ sendo bufferizado. NÃ£o Ã© possÃ­vel chamar getInputSource().");			
		}		
		
		ByteArrayInputStream bais = new ByteArrayInputStream(stream
				.toByteArray());
		return new InputSource(bais);
	}

	/**
	 * Ignored, so no content length is passed to the wrapped response.
	 */
	public void setContentLength(int contentLength) {
		// intencionalmente vazio
	}

    @Override
	public void setContentType(String contentType) {
		super.setContentType(contentType);
		this.contentType = contentType;

		useBuffer = isValidContentType(contentType);
	}

	/**
	 * Prefix match, so parameters are allowed: "text/html; charset=UTF-8" is accepted and
	 * "application/json" is not.
	 */
	public boolean isValidContentType(String contentType) {
		if (contentType.startsWith("text/html")
				|| contentType.startsWith("text/xml")
				|| contentType.startsWith("application/xhtml+xml")
				|| contentType.startsWith("application/xml")) {
			return true;
		}

		return false;
	}

	public String getContentType() {
		return contentType;
	}

	public void flushBuffer() throws IOException {
		if (useBuffer){
			stream.flush();
		}
		else {
			getResponse().flushBuffer();
		}
	}
	
	/**
	 * Closing the PrintWriter also flushes its encoder into the stream; the byte stream is closed
	 * directly only when no writer was taken. Call this before reading the buffer.
	 */
	public void finishResponse() {
		
		try {
			if (printWriter != null) {
				printWriter.close();
			}
			else if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private class MyServletOutputStream extends ServletOutputStream {

		private ByteArrayOutputStream outputStream;

		public MyServletOutputStream(ByteArrayOutputStream outputStream) {
			this.outputStream = outputStream;
		}

		@Override
		public void write(int b) {
			outputStream.write(b);
		}

		@Override
		public void write(byte b[]) throws IOException {
			outputStream.write(b);
		}

		@Override
		public void write(byte b[], int off, int len) {
			outputStream.write(b, off, len);
		}
	}

    public boolean isUseBuffer() {
        return useBuffer;
    }
	
}
