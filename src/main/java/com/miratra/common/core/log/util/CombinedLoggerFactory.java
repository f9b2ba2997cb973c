/*
 * Builds loggers that send every log call to two underlying loggers, one taken from each factory
 * under the same name. getLogger asks both factories and wraps the results in a private logger
 * that forwards each write to a, then b. The level checks combine both sides, so a caller that
 * guards message building with an is...Enabled check still builds the message when either target
 * wants that level.
 */
package com.miratra.common.core.log.util;

import talvatra.AppLogger;
import talvatra.AppLoggerFactory;

/** Hands out loggers that write to the loggers of both factories. */
public final class CombinedLoggerFactory implements AppLoggerFactory {
	private final AppLoggerFactory first;
	private final AppLoggerFactory second;

	public CombinedLoggerFactory(AppLoggerFactory first, AppLoggerFactory second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public AppLogger getLogger(String name) {
		// A new wrapper is made on every call; the first factory is asked before the second.
		return new CombinedLogger(first.getLogger(name), second.getLogger(name));
	}

	private static final class CombinedLogger implements AppLogger {
		private final AppLogger a;
		private final AppLogger b;

		CombinedLogger(AppLogger a, AppLogger b) {
			this.a = a;
			this.b = b;
		}

		/**
		 * Either side is enough: if a has trace off and b has it on, the result is true.
		 */
		@Override public boolean isTraceEnabled() { return a.isTraceEnabled() || b.isTraceEnabled(); }
		@Override public boolean isDebugEnabled() { return a.isDebugEnabled() || b.isDebugEnabled(); }
		@Override public boolean isInfoEnabled() { return a.isInfoEnabled() || b.isInfoEnabled(); }
		@Override public boolean isWarnEnabled() { return a.isWarnEnabled() || b.isWarnEnabled(); }
		@Override public boolean isErrorEnabled() { return a.isErrorEnabled() || b.isErrorEnabled(); }
		@Override public boolean isFatalEnabled() { return a.isFatalEnabled() || b.isFatalEnabled(); }
		/**
		 * Every write goes to a before b; an exception from a means b never sees the message.
		 */
		@Override public void trace(Object m) { a.trace(m); b.trace(m); }
		@Override public void trace(Object m, Throwable t) { a.trace(m, t); b.trace(m, t); }
		@Override public void debug(Object m) { a.debug(m); b.debug(m); }
		@Override public void debug(Object m, Throwable t) { a.debug(m, t); b.debug(m, t); }
		@Override public void info(Object m) { a.info(m); b.info(m); }
		@Override public void info(Object m, Throwable t) { a.info(m, t); b.info(m, t); }
		@Override public void warn(Object m) { a.warn(m); b.warn(m); }
		@Override public void warn(Object m, Throwable t) { a.warn(m, t); b.warn(m, t); }
		@Override public void error(Object m) { a.error(m); b.error(m); }
		@Override public void error(Object m, Throwable t) { a.error(m, t); b.error(m, t); }
		@Override public void fatal(Object m) { a.fatal(m); b.fatal(m); }
		@Override public void fatal(Object m, Throwable t) { a.fatal(m, t); b.fatal(m, t); }
	}
}
