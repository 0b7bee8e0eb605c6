package com.seltezo.webconsole;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.util.Locale;

/**
 * Redireciona as mensagens de console da {@link android.webkit.WebView} para o {@link Logger2}.
 */
public class ConsoleLogChromeClient extends WebChromeClient {
	private final String tag;

	@SuppressWarnings("unused")
	public ConsoleLogChromeClient() {
		this(ConsoleLogChromeClient.class.getSimpleName());
	}

	public ConsoleLogChromeClient(String tag) {
		this.tag = tag;
	}

	private int toLogPriority(ConsoleMessage consoleMessage) {
		switch (consoleMessage.messageLevel()) {
			case DEBUG:
				return Log.DEBUG;
			case LOG:
				return Log.INFO;
			case WARNING:
				return Log.WARN;
			case ERROR:
				return Log.ERROR;
			default:
				return Log.VERBOSE;
		}
	}
	
	/**
	 * Formata a mensagem para o formato: {@code file line: message}.
	 * @param consoleMessage console messasge
	 * @return formated message
	 */
	private String formatMessage(ConsoleMessage consoleMessage) {
		return String.format(Locale.US, "%s line %d: %s", consoleMessage.sourceId(), consoleMessage.lineNumber(), consoleMessage.message());
	}
	
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		super.onConsoleMessage(consoleMessage);

		int priority = toLogPriority(consoleMessage);
		
		if (Logger2.isLoggable(tag, priority)) {
			Logger2.log(priority, tag, formatMessage(consoleMessage));
		}
		
		return true;
	}
}
