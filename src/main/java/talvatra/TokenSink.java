package talvatra;

import org.antlr.v4.runtime.Token;

/**
 * Receives the tokens a language classifies, in text order.
 */
interface TokenSink
{
	/**
	 * Tokens must arrive in text order, which keeps TokenizedLanguage's offset walk moving
	 * forward.
	 */
	void emit(Token token, TokenStyle style);
}
