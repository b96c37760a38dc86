/*
 * Static helper that reads a URL's reply as UTF-8 text, giving up after ten seconds to connect or
 * ten seconds without data.
 */
package com.dalneto.fnafsisterlocationquus;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class CHMNew_request {
	//GET-запрос: тело ответа, или "none" при любой ошибке.
	public static String GetResponse(String url) {
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder respond = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line ends, so a reply of several lines comes back joined into
				// one string.
				respond.append(line);
			}
			reader.close();
			return respond.toString();
		} catch (Exception e) {
			return "none";
		}
	}
}
