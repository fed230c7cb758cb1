/*
 * Turns a log of Start and End request lines into a per-second list of the URLs running in each
 * second. Each line is parsed into currentLine, processLine records starts and marks matching
 * ends, and once a line is at least one second after lastLog, flushBuffer writes every running URL
 * stamped with lastLog and drops ended entries. parseLine must run before processLine and
 * nextSecond, because both read currentLine.
 */
package br.gov.drarirel.commons.analyser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class LogConverter {
	/**
	 * Requests started and not yet dropped, keyed by the log id; a repeated start id replaces the
	 * earlier entry.
	 */
	private Map<String, StructLine> executando = new HashMap<String, StructLine>();
	private Date lastLog;
	private BufferedReader br;
	private BufferedWriter bw;
	private StructLine currentLine;
	private DateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss,SSS");
	private Calendar cal = Calendar.getInstance();

	class StructLine{
		boolean start;
		Date time;
		String url;
		String id;
		boolean terminated;
		boolean printed;
	}

	public LogConverter(String fonte, String destino) throws IOException {
		br = new BufferedReader(new FileReader(fonte));
		bw = new BufferedWriter(new FileWriter(destino));
	}

	public static void main(String[] args) {
		// Converts each file in the directory whose name starts with memoria_ and does not end in
		// .proc into a sibling .proc file.
		File dir = new File("/home/usuario");
		File[] files = dir.listFiles();
		for (File file : files) {
			String name = file.getName();
			if (name.startsWith("memoria_") && ! name.endsWith(".proc")){
				System.out.println("PRocessando Arquivo:"+name);
				LogConverter logConverter;
				try {
					logConverter = new LogConverter(file.getCanonicalPath(), file.getCanonicalPath()+".proc");
					logConverter.converter();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void converter(){
		String line;
		try {
			do{
				line = br.readLine();
				if (line != null){
					parseLine(line);
					if (currentLine.time == null) continue;
					processLine();
					// Example: lastLog 10:00:00 and a line at 10:00:01 give a gap of 1000 ms, so
					// the flush is stamped 10:00:00 and lastLog then moves to 10:00:01.
					if (nextSecond()){
						flushBuffer();
						lastLog = currentLine.time;
					}
				}
			}while(line != null);
			flushBuffer();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try { br.close(); } catch (IOException e) { e.printStackTrace(); }
			try { bw.close(); } catch (IOException e) { e.printStackTrace(); }
		}
	}

	private void processLine() {
		if (currentLine.start){
			executando.put(currentLine.id, currentLine);
		}else{
			StructLine structLine = executando.get(currentLine.id);
			if (structLine != null)
				structLine.terminated = true;
		}
	}

	private void flushBuffer() throws IOException{
		Set<Map.Entry<String, StructLine>> entrySet = executando.entrySet();
		Collection<String> toRemove = new LinkedList<String>();
		for (Map.Entry<String, StructLine> entry : entrySet) {
			StructLine value = entry.getValue();
			if ("null".equals(value.url)) continue;
			// Entries that started after lastLog are not written yet; they appear in a later
			// flush.
			if (lastLog.getTime() >= value.time.getTime()){
				bw.write(sdf.format(lastLog)+";"+value.url+"\n");
			}
			if (value.terminated){
				toRemove.add(entry.getKey());
			}
		}
		for (String key : toRemove) {
			executando.remove(key);
		}
		bw.flush();
	}

	private boolean nextSecond(){
		if (lastLog == null){
			lastLog = currentLine.time;
		}
		if (currentLine.time.getTime()-lastLog.getTime() >= 1000)
			return true;
		return false;
	}

	/**
	 * Splits on [ and ] and uses tokens one, three, four and six as date, type, id and URL; any
	 * type containing End marks an end.
	 */
	private void parseLine(String line) {
		StructLine sl = new StructLine();
		StringTokenizer st = new StringTokenizer(line,"[]");
		String date = st.nextToken();
		st.nextToken();
		String type = st.nextToken();
		String id = st.nextToken();
		st.nextToken();
		String url = st.nextToken();
		sl.id = id;
		sl.url = url;
		sl.start = !type.contains("End");

		try {
			sl.time = sdf.parse(date);
			cal.setTime(sl.time);
			// Clearing milliseconds makes the one-second check in nextSecond compare whole
			// seconds.
			cal.set(Calendar.MILLISECOND, 0);
			sl.time = cal.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		currentLine = sl;
	}
}
