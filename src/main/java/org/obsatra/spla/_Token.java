/*
 * Pairs two final strings, t and c, with a mutable sequence number; the parser matches t against
 * kind names such as TAB.
 */
package org.obsatra.spla;

public class _Token {
	public final String t,c;
	int sequence;
	
	public _Token(String t, String c, int sequence) {
		this.t = t;
		this.c = c;
		this.sequence = sequence;
	}

	
	public String toString(){
		return t+" <"+c+">";
	}
	
	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public String getT() {
		return t;
	}
	public String getC() {
		return c;
	}
	
}
