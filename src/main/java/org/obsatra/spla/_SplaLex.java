package org.obsatra.spla;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Turns source text into tokens by trying every keyword at each position in list order; text
 * matching no keyword becomes an UNKNOWN token.
 */
public class _SplaLex {
	public class Keyword {
		/**
		 * name of the keyword
		 */
		String name = "";
		
		/**
		 * keyword this keyword depends on
		 */
		String dependOn = null;
		
		/**
		 * sequence value stored in the token created for this keyword
		 */
		int sequence;
		
		/**
		 * if true the value following the keyword is collected into the token, like "'"
		 */
		boolean haveValue = false;
		
		/**
		 * Token matched with keyword 
		 */
		String t;
		
		/**
		 * command of the keyword, defaults to the keyword name
		 */
		String command;
		
		/**
		 * whether the value after the keyword is read only once
		 */
		boolean oneTime = true;
		
		/**
		 * characters allowed in the value
		 */
		String charAllowed;
		
		/**
		 * characters which end the value
		 */
		String endWith;
		
		/**
		 * The default ends a value at newline, carriage return or ";"; the commas in the string
		 * also count as end characters.
		 */
		Keyword(String name, boolean haveValue, String t, int sequence) {
			this(name, null, haveValue, t, name, true, sequence, "", "\n,\r,;");
		}

		Keyword(String name, boolean haveValue, String t, int sequence , String charAllowed, String endWith) {
			this(name, null, haveValue, t, name, true, sequence, charAllowed, endWith);
		}
		
		Keyword(String name, String dependOn, boolean haveValue, String t, String command, boolean oneTime, int sequence, String charAllowed, String endWith) {
			this.name = name;
			this.dependOn = dependOn;
			this.haveValue = haveValue;
			this.t = t;
			this.command = command;
			this.oneTime = oneTime;
			this.sequence = sequence;
			this.charAllowed = charAllowed;
			this.endWith = endWith;
		}
	}
	
	/**
	 * reads the value starting at position i until a character of the keyword's endWith is found
	 * @param s
	 * @param i
	 * @param keyword
	 * @return
	 */
	public String getValue(String s, int i, Keyword keyword) {
		int j;
		for (j = i; j < s.length(); j++) {
			//letters and digits always belong to the value
			if(Character.isLetter(s.charAt(j)) || Character.isDigit(s.charAt(j))) {
				
			}
			// checking for end characters
			else if(keyword.endWith.contains(s.charAt(j)+"")){
				// An end character at the very start is taken as a one-character value, so
				// progress is always made.
				if(i==j)
					j++;
            	return s.substring(i,j).trim();
			}
		}
		// Reaching the end of input returns the rest untrimmed.
		return s.substring(i, j);
	}

	/**
	 * splits the input into tokens
	 * @param input
	 * @return
	 */
	public List<_Token> lex(String input) {
		List<Keyword> keywordL = new LinkedList<Keyword>();
		
		// Comments are listed first and collect text up to the line end; "ALL" is stored but
		// getValue never reads charAllowed.
		keywordL.add(new Keyword("!!", true, "COMMENT", 1, "ALL", "\n\r;"));
		
		keywordL.add(new Keyword("->", false, "SEPERATOR", 3));
		
		keywordL.add(new Keyword("<-", false, "RETURN", 3));
		
		keywordL.add(new Keyword("%%", false, "PACKAGE", 4));

		keywordL.add(new Keyword("##", false, "IMPORT", 4));
		
		keywordL.add(new Keyword("***", false, "PUBLIC", 5));

		keywordL.add(new Keyword("$", false, "CLASS", 6 ,"", "\n,\r,;,:"));
		
		keywordL.add(new Keyword("\t", false, "TAB", 7));

		keywordL.add(new Keyword("var", false, "VAR", 9));

		keywordL.add(new Keyword("=", false, "EQUAL", 10));
		
		keywordL.add(new Keyword(";", false, "SEMICOLON", 11));
		
		keywordL.add(new Keyword("??", false, "IF", 11));
		
		keywordL.add(new Keyword("start", false, "START", 14));
		
		keywordL.add(new Keyword("str", false, "STRING", 15));

		keywordL.add(new Keyword(">>", false, "PRINT", 15, "" , "\n,\r,;,:,\',+"));

		keywordL.add(new Keyword("//", false, "ELSE", 15));

		keywordL.add(new Keyword("@@", false, "FOR", 15));
		
		keywordL.add(new Keyword("/", false, "DIVIDE", 16));
		
		keywordL.add(new Keyword("\'", true, "COTE", 16, "" , "\n,\r,;:,>,+"));
		
		keywordL.add(new Keyword("<", false, "GREATER", 16));
		
		keywordL.add(new Keyword(">", false, "LESS", 17));
		
		keywordL.add(new Keyword("arr", false, "ARRAY", 18));
		
		keywordL.add(new Keyword("#", false, "METHOD", 19));
		
		keywordL.add(new Keyword("int", false, "INT", 20));
		
		// All matching keywords at one position are tried one after another, so the order here
		// decides which tokens come out when names overlap, as "<" and "<=" do.
		keywordL.add(new Keyword("<=", false, "RETURN", 21));
		
		keywordL.add(new Keyword(",", false, "COMMA", 22));
		
		keywordL.add(new Keyword("+", false, "PLUS", 23));
		
		keywordL.add(new Keyword(":", false, "COLLON", 23));
		
		
		
		// Every keyword name is an end character for UNKNOWN text, so a name stops at the next
		// keyword character or a space.
		String keyWards = "\n,\r,;";
		for(Keyword k: keywordL) {
			keyWards += ","+k.name;
		}
		
		List<_Token> result = new ArrayList<_Token>();
		boolean found = false;
		for (int i = 0; i < input.length();) {
			found = false;
			// Only one whitespace character is skipped per pass; the rest are dealt with in later
			// passes.
			if (Character.isWhitespace(input.charAt(i))) {
				i++;
			}
			for (Keyword syntax : keywordL) {
				// A keyword made of letters only matches a whole word, so "variable" stays one name.
				if ((input.length() - i) >= syntax.name.length() 
						&& input.substring(i, i + syntax.name.length()).equals(syntax.name)
						&& !(Character.isLetter(syntax.name.charAt(0)) && input.length() > i + syntax.name.length()
								&& Character.isLetterOrDigit(input.charAt(i + syntax.name.length())))) {
					if (syntax.haveValue) {
						String collection = getValue(input, i, syntax);
						if (collection.length() != 0) {
							result.add(new _Token(syntax.t, collection.trim(), syntax.sequence));
							i += collection.length();
							found = true;
						}
					} else {
						result.add(new _Token(syntax.t, syntax.name, syntax.sequence));
						// Advancing by the trimmed length makes the tab keyword take up zero
						// characters, so it is added to the output in every pass until some other
						// token moves i forward.
						i += syntax.name.trim().length();
						found = true;
					}
				}
			}
			if (!found) {
				// no keyword matched, read the text up to the next keyword or space
				Keyword kw = new Keyword(" ", true, "UNKNOWN", 24 ,"", keyWards+" ");
				String collection = getValue(input, i, kw);
				if (collection.length() != 0) {
					// UNKNOWN tokens get sequence 999, not the 24 set on the helper keyword.
					result.add(new _Token("UNKNOWN", collection, 999));
					i += collection.length();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Drops the first and last character; strings shorter than two characters throw.
	 */
	public static String removeBrackets(String str) {
		return str.substring(1,str.length() - 1);
	}
}
