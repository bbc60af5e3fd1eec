/*
 * One parsed statement: type tells the executor how to read it, casting object to _If for IF, _For
 * for FOR and _Object for PARAMETER.
 */
package org.obsatra.spla;

import java.util.ArrayList;

public class _Expression {

	enum Type {
		CLASS, VARIABLE, METHOD, PARAMETER, IF, FOR, PRINT, METHOD_CALL, VALUE, IMPORT_CLASS, EXPRESSION, RETURN_EXPRESSION
	};

	Type type;
	Object object;
	/**
	 * Left null by the two-argument constructor; EXPRESSION and RETURN_EXPRESSION entries are read
	 * from this token list.
	 */
	ArrayList<_Token> espressions;

	_Expression(Type type, Object object) {
		this.type = type;
		this.object = object;
	}

	_Expression(Type type, Object object, ArrayList<_Token> espressions) {
		this.type = type;
		this.object = object;
		this.espressions = espressions;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public ArrayList<_Token> getEspressions() {
		return espressions;
	}

	public void setEspressions(ArrayList<_Token> espressions) {
		this.espressions = espressions;
	}
}
